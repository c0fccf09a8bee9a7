/*
 * Listener that receives an item together with its index.
 */
package ir.ixtavio.drdaroo.model.callbacks;

public interface ItemIndexCallback {

    public void onItem(Object item, int index);

}
