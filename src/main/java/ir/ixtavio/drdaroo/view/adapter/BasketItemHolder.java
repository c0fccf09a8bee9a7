/*
 * Holds the views of one basket_item row, found once in the constructor so that BasketAdapter and
 * its listeners can update them directly. The casts require the layout to use these exact widget
 * types for these ids.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

public final class BasketItemHolder extends RecyclerView.ViewHolder {
    public CardView card;
    public View removeButton;
    public View increaseButton;
    public View decreaseButton;
    public AppTextView nameView;
    public AppTextView priceView;
    public AppTextView totalPriceView;
    public AppTextView countView;
    public ImageView image;
    /**
     * bindItem shows this line only when the item's stock flag is false.
     */
    public View redLine;

    public BasketItemHolder(Context context, View view) {
        super(view);

        card = (CardView) view.findViewById(R.id.cv_container);
        removeButton = view.findViewById(R.id.rl_btnClose);
        increaseButton = view.findViewById(R.id.rl_btnIncrease);
        decreaseButton = view.findViewById(R.id.rl_btnDecrease);
        nameView = (AppTextView) view.findViewById(R.id.tv_name);
        priceView = (AppTextView) view.findViewById(R.id.tv_price);
        totalPriceView = (AppTextView) view.findViewById(R.id.tv_totalPrice);
        countView = (AppTextView) view.findViewById(R.id.tv_countNumber);
        image = (ImageView) view.findViewById(R.id.iv_image);
        redLine = view.findViewById(R.id.view_redLine);

        // Starts hidden; bindItem sets it again on every bind.
        redLine.setVisibility(View.GONE);
    }
}
