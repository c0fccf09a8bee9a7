/*
 * Lists information entries by title, using the navigation drawer row layout, and opens the tapped
 * entry through the host activity. The inflater is built once from the context in the constructor
 * and reused by createHolder. setItems copies new entries into the held list and redraws; a null
 * argument leaves the current list as it is.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InformationAdapter extends RecyclerView.Adapter {

    /**
     * Replaced in the constructor by the given list, or by a new empty list when that is null.
     */
    List<AnswerObject.Information> items = Collections.emptyList();
    Context context;
    private LayoutInflater inflater;

    /**
     * context must be a BaseActivity, because InformationClickListener casts it to one when a row
     * is tapped.
     */
    public InformationAdapter(Context context, ArrayList<AnswerObject.Information> items) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
        if (this.items == null)
            this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public InformationViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        return new InformationViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((InformationViewHolder) holder, position);
    }

    public void bindHolder(InformationViewHolder holder, int position) {
        AnswerObject.Information information = items.get(position);
        holder.title.setText(information.title);
        // Each bind makes a new listener holding the entry now shown in this row.
        holder.container.setOnClickListener(new InformationClickListener(this, information));
    }

    @Override
    public InformationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Copies the entries into the list the adapter already holds instead of keeping the given
     * reference; a null argument changes nothing and triggers no redraw.
     */
    public void setItems(ArrayList<AnswerObject.Information> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }


}
