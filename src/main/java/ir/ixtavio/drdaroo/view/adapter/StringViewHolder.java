/*
 * Holds the text view and clickable container of one string row, looked up by id once when the row
 * is created. StringAdapter sets the text and the click listener on them at every bind.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

public final class StringViewHolder extends RecyclerView.ViewHolder {

    public AppTextView title;
    public RelativeLayout container;

    public StringViewHolder(View v) {
        super(v);
        title = (AppTextView) v.findViewById(R.id.tv_title);
        container = (RelativeLayout) v.findViewById(R.id.rl_container);

    }

}
