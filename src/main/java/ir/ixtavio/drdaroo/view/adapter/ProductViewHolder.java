/*
 * Holds the card, container, square image, title and price views of one product row, plus the
 * RecyclerView passed in. The fields are package-private, so only classes in this package read
 * them, and the casts require matching widget types in the layout.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.view.widget.AppCardView;
import ir.ixtavio.drdaroo.view.widget.AppTextView;
import ir.ixtavio.drdaroo.view.widget.SquareImageView;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    AppCardView card;
    RelativeLayout container;
    SquareImageView image;
    AppTextView titleView;
    AppTextView priceView;
    /**
     * Kept as given; the constructor's context is not stored.
     */
    RecyclerView recyclerView;

    public ProductViewHolder(Context context, RecyclerView recyclerView, View view) {
        super(view);

        card = (AppCardView) view.findViewById(R.id.cv_container);
        container = (RelativeLayout) view.findViewById(R.id.rl_container);
        image = (SquareImageView) view.findViewById(R.id.iv_image);
        titleView = (AppTextView) view.findViewById(R.id.tv_title);
        priceView = (AppTextView) view.findViewById(R.id.tv_price);

        this.recyclerView = recyclerView;
    }
}
