/*
 * Holds the clickable container, title and cost views of one shipping_item_layout row, so
 * ShippingAdapter can fill them and show or hide them on each bind.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

public final class ShippingHolder extends RecyclerView.ViewHolder {
    public RelativeLayout container;
    public AppTextView title;
    public AppTextView cost;

    public ShippingHolder(View itemView) {
        super(itemView);

        container = (RelativeLayout) itemView.findViewById(R.id.rl_container);
        title = (AppTextView) itemView.findViewById(R.id.tv_title);
        cost = (AppTextView) itemView.findViewById(R.id.tv_cost);
    }
}
