/*
 * Holds the date, product, status and price text views and the state icon of one history_item row,
 * so BuyingHistoryAdapter can fill them on each bind.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

public class BuyingHistoryHolder extends RecyclerView.ViewHolder {

    public AppTextView date;
    public AppTextView count;
    public AppTextView status;
    public AppTextView price;
    /**
     * Set to one of two mipmaps or cleared, depending on the order status.
     */
    public ImageView stateIcon;

    public BuyingHistoryHolder(View view) {
        super(view);

        date = (AppTextView) view.findViewById(R.id.tv_date);
        count = (AppTextView) view.findViewById(R.id.tv_count);
        status = (AppTextView) view.findViewById(R.id.tv_orderStatus);
        price = (AppTextView) view.findViewById(R.id.tv_price);
        stateIcon = (ImageView) view.findViewById(R.id.iv_state);
    }
}
