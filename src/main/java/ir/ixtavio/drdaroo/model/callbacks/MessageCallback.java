/*
 * Single-method listener that receives a message string.
 */
package ir.ixtavio.drdaroo.model.callbacks;

public interface MessageCallback {

    public void onMessage(String message);

}
