/*
 * Keeps the card, square image, title and price views of one ProductAdapter row, each found by id
 * once when the row is created.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.view.widget.AppCardView;
import ir.ixtavio.drdaroo.view.widget.AppTextView;
import ir.ixtavio.drdaroo.view.widget.SquareImageView;

public final class ProductViewHolder2 extends RecyclerView.ViewHolder {

    SquareImageView image;
    AppTextView title;
    AppTextView price;
    AppCardView card;

    public ProductViewHolder2(Context context, View v) {
        super(v);
        // The card is the tap target: ProductAdapter.bindHolder attaches a ProductClickListener2
        // to it.
        card = (AppCardView) v.findViewById(R.id.cv_container);
        image = (SquareImageView) v.findViewById(R.id.iv_image);
        title = (AppTextView) v.findViewById(R.id.tv_title);
        price = (AppTextView) v.findViewById(R.id.tv_price);
    }

}
