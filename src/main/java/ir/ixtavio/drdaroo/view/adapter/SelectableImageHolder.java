/*
 * Holds the container, image and checkbox of one selectable_image row, and keeps a reference to
 * the SelectableImageAdapter that created it. The casts require these widget types in the layout.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.view.widget.AppCheckBox;

class SelectableImageHolder extends RecyclerView.ViewHolder {
    final SelectableImageAdapter owner;

    public RelativeLayout container;
    public ImageView image;
    public AppCheckBox checkBox;

    public SelectableImageHolder(SelectableImageAdapter owner, View view) {
        super(view);

        this.owner = owner;
        container = (RelativeLayout) view.findViewById(R.id.rl_container);
        image = (ImageView) view.findViewById(R.id.iv_image);
        checkBox = (AppCheckBox) view.findViewById(R.id.cb_check);
    }
}
