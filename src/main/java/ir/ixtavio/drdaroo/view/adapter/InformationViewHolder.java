/*
 * Keeps the title, separator and clickable container of one drawer row. They are looked up by id
 * once, when the row is created, and reused for every later bind.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

class InformationViewHolder extends RecyclerView.ViewHolder {

    final InformationAdapter adapter;
    AppTextView title;
    View separator;
    View container;

    public InformationViewHolder(InformationAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        title = (AppTextView) itemView.findViewById(R.id.tv_title);
        separator = itemView.findViewById(R.id.iv_separator);
        container = itemView.findViewById(R.id.rl_container);
    }

}
