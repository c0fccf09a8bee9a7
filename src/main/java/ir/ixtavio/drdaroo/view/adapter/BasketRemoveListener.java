/*
 * Removes the item at the captured position from the adapter, which rebinds every row, then
 * notifies the basket screen.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.view.View;

class BasketRemoveListener implements View.OnClickListener {
    final BasketAdapter adapter;
    final int position;

    BasketRemoveListener(BasketAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.removeItem(position);
        adapter.refreshBasket();
    }
}
