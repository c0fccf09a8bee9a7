/*
 * Shows a list of filter choices, each row reading "group name : filter name", and reports taps to
 * a callback supplied by the caller. Rows are inflated in createHolder and filled in bindHolder,
 * which gives each row a FilterClickListener holding the item and its position. setItem swaps one
 * entry and then redraws the whole list.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.model.callbacks.ItemIndexCallback;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Never null after construction: a null argument is replaced by an empty list, so getItemCount
     * returns 0 instead of failing.
     */
    ArrayList<FilterItem> items;
    /**
     * May be null; FilterClickListener checks it before calling it.
     */
    ItemIndexCallback listener;

    public FilterAdapter(Context context, ArrayList<FilterItem> items, ItemIndexCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        if (this.items == null)
            this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public FilterViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.filter_layout, parent, false);
        return new FilterViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FilterViewHolder) holder, position);
    }

    /**
     * position must be within 0..size-1, or ArrayList.set throws; the whole list is redrawn, not
     * only that row.
     */
    public void setItem(FilterItem obj, int position) {
        items.set(position, obj);
        notifyDataSetChanged();
    }

    public void bindHolder(FilterViewHolder holder, int position) {
        FilterItem item = items.get(position);
        // A negative filter_id marks the whole-group choice, which shows a fixed label instead of
        // a filter name; e.g. filter_id -1 in group "Color" shows "Color : " followed by that
        // label.
        String filterName = item.filter.filter_id < 0 ? "همه" : item.filter.name;
        holder.title.setText(item.group.name + " : " + filterName);
        // A new listener is made on every bind, so after a row is recycled its item and position
        // match the row's current content.
        holder.container.setOnClickListener(new FilterClickListener(this, item, position));
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


}
