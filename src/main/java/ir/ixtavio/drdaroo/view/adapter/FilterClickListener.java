/*
 * Passes a tap on a filter row to the adapter's callback, with the item and position captured when
 * the row was bound; if the adapter has no callback, nothing happens.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
    final FilterAdapter adapter;
    final FilterItem item;
    final int position;

    FilterClickListener(FilterAdapter adapter, FilterItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) adapter.listener.onItem(item, position);
    }
}
