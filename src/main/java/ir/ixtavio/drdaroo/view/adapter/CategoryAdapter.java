/*
 * Shows categories as tiles with a name and an image. Each bind attaches a CategoryClickListener
 * that holds the category object itself, so a tap opens that category's subcategories through the
 * host activity. setCategories clears the held list, which is the caller's list from the
 * constructor, refills it and redraws every tile.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.util.ImageLoader;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<AnswerObject.Category> categories;

    public CategoryAdapter(Context context, ArrayList<AnswerObject.Category> categories) {
        this.context = context;
        this.categories = categories;

        // A null argument becomes an empty list, so getItemCount returns 0.
        if (this.categories == null) this.categories = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public CategoryHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.category_item, null,
                false);
        return new CategoryHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CategoryHolder) holder, position);
    }

    public void bindItem(CategoryHolder holder, int position) {
        AnswerObject.Category category = categories.get(position);

        holder.title.setText(category.name);
        ImageLoader.loadImage(context, category.image, holder.image);
        // The listener is replaced on every bind, so a recycled tile never opens the category it
        // showed before.
        holder.container.setOnClickListener(new CategoryClickListener(this, category));
    }

    public void setCategories(ArrayList<AnswerObject.Category> categories) {
        this.categories.clear();
        this.categories.addAll(categories);

        notifyDataSetChanged();
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }
}
