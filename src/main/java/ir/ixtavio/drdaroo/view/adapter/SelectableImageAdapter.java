/*
 * Shows images with checkboxes, of which at most one is selected. selections runs parallel to
 * paths with one flag per path; checking any box goes through CheckChangeListener to selectOnly,
 * which sets that flag alone and redraws all rows so the other boxes are unchecked.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.util.ImageLoader;

import java.util.ArrayList;

public class SelectableImageAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Must stay the same size as paths, so initSelections rebuilds it after every change to paths.
     */
    ArrayList<Boolean> selections;
    ArrayList<String> paths;

    public SelectableImageAdapter(Context context, ArrayList<String> paths) {
        this.paths = paths;
        this.context = context;

        if (this.paths == null) this.paths = new ArrayList<>();

        initSelections();
    }

    private void initSelections() {
        selections = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++)
            selections.add(false);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public SelectableImageHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.selectable_image, parent,
                false);
        return new SelectableImageHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SelectableImageHolder) holder, position);
    }

    public void bindItem(SelectableImageHolder holder, int position) {
        String path = paths.get(position);

        ImageLoader.loadImage(context, path, holder.image);

        // Both branches are needed because a recycled holder keeps its last checked state.
        if (selections.get(position))
            holder.checkBox.setChecked(true);
        else
            holder.checkBox.setChecked(false);

        holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, position));
    }

    public void setItems(ArrayList<String> items) {
        this.paths.clear();
        this.paths.addAll(items);
        // Every selection is cleared, because the old flags would refer to different images.
        initSelections();

        notifyDataSetChanged();
    }

    @Override
    public SelectableImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    void selectOnly(int position) {
        // For 3 images, selectOnly(1) gives false, true, false; a position outside the list leaves
        // all of them false.
        for (int i = 0; i < selections.size(); i++) {
            if (i == position) selections.set(i, true);
            else selections.set(i, false);
        }

        notifyDataSetChanged();
    }
}
