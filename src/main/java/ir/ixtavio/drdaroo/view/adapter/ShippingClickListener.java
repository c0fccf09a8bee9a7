/*
 * Passes the shipping option at the captured position to the adapter's callback, and does nothing
 * when no callback was given.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.view.View;

class ShippingClickListener implements View.OnClickListener {
    final ShippingAdapter adapter;
    final int position;

    ShippingClickListener(ShippingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.callback != null)
            adapter.callback.onShipping(adapter.items.get(position));
    }
}
