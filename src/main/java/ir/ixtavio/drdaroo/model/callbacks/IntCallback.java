/*
 * Single-method listener that receives a single int value.
 */
package ir.ixtavio.drdaroo.model.callbacks;

public interface IntCallback {

    public void onInt(int n);

}
