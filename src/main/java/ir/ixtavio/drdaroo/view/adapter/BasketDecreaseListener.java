/*
 * Lowers the quantity of the item at the captured position by one, then redraws that row's totals
 * and notifies the basket screen.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.view.View;

class BasketDecreaseListener implements View.OnClickListener {
    final BasketAdapter adapter;
    final int position;
    final BasketItemHolder holder;

    BasketDecreaseListener(BasketAdapter adapter, int position, BasketItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // An item at quantity 1 is left unchanged, so this button cannot take a count of 1 any
        // lower.
        if (adapter.items.get(position).quantity != 1) {
            adapter.items.get(position).quantity--;
            adapter.bindTotals(holder, adapter.items.get(position));
            adapter.refreshBasket();
        }
    }
}
