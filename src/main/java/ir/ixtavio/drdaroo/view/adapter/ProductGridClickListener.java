/*
 * Handles a tap on a grid card by opening that product through the host activity and then storing
 * it in AppState.product. After that it passes the product and its position to the adapter's click
 * callback, if there is one. The product is read from adapter.items at tap time, using the
 * position captured when the card was bound.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.view.View;

import ir.ixtavio.drdaroo.model.store.AppState;
import ir.ixtavio.drdaroo.view.activity.BaseActivity;

class ProductGridClickListener implements View.OnClickListener {
    final ProductGridAdapter adapter;
    final int position;

    ProductGridClickListener(ProductGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity) adapter.context).openProduct(Integer.valueOf(adapter.items.get(position).product_id));
        AppState.product = adapter.items.get(position);
        if(adapter.clickListener != null)
            adapter.clickListener.onItem(adapter.items.get(position), position);
    }
}
