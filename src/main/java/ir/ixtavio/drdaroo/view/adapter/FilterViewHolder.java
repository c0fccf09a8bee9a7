/*
 * Holds the title text and the clickable container of one filter row. Both are found by id once,
 * when the row is inflated, so binding does not search the view tree again.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

class FilterViewHolder extends RecyclerView.ViewHolder {

    final FilterAdapter adapter;
    public AppTextView title;
    public RelativeLayout container;

    public FilterViewHolder(FilterAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        title = (AppTextView) v.findViewById(R.id.tv_title);
        container = (RelativeLayout) v.findViewById(R.id.rl_container);
    }

}
