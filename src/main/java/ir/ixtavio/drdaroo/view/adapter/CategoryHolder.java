/*
 * Holds the container, square image and title of one category_item tile.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.view.widget.AppTextView;
import ir.ixtavio.drdaroo.view.widget.CatRlBg;
import ir.ixtavio.drdaroo.view.widget.SquareImageView;

public final class CategoryHolder extends RecyclerView.ViewHolder {
    RelativeLayout container;
    SquareImageView image;
    AppTextView title;

    public CategoryHolder(Context context, View view) {
        super(view);

        // The container must be a CatRlBg, which is stored under its RelativeLayout type.
        container = (CatRlBg) view.findViewById(R.id.rl_container);
        image = (SquareImageView) view.findViewById(R.id.iv_image);
        title = (AppTextView) view.findViewById(R.id.tv_title);
    }
}
