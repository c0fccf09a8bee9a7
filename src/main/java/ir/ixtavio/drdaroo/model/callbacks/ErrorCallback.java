/*
 * Single-method listener that receives an error message string.
 */
package ir.ixtavio.drdaroo.model.callbacks;

public interface ErrorCallback {

    public void onError(String message);

}
