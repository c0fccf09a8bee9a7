/*
 * Converts the basket item at the captured position with BasketItem.toProduct, stores it in the
 * shared AppState.product and asks the host BaseActivity to open that productId.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.view.View;

import ir.ixtavio.drdaroo.model.basket.BasketItem;
import ir.ixtavio.drdaroo.model.store.AppState;
import ir.ixtavio.drdaroo.view.activity.BaseActivity;

class BasketDetailListener implements View.OnClickListener {
    final BasketAdapter adapter;
    final int position;

    BasketDetailListener(BasketAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The field is assigned before openProduct, so it already holds this item when that call
        // runs.
        AppState.product = BasketItem.toProduct(adapter.items.get(position));
        ((BaseActivity) adapter.context).openProduct(adapter.items.get(position).productId);
    }
}
