/*
 * Raises the quantity of the item at the captured position by one, redraws only that row's total
 * and count, then notifies the basket screen.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.view.View;

class BasketIncreaseListener implements View.OnClickListener {
    final BasketAdapter adapter;
    final int position;
    final BasketItemHolder holder;

    BasketIncreaseListener(BasketAdapter adapter, int position, BasketItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // No upper limit is checked here.
        adapter.items.get(position).quantity++;
        adapter.bindTotals(holder, adapter.items.get(position));
        adapter.refreshBasket();
    }
}
