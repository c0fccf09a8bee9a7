/*
 * Single-method listener that receives a single string value.
 */
package ir.ixtavio.drdaroo.model.callbacks;

public interface StringCallback {

    public void onString(String str);

}
