/*
 * Lists plain strings as tappable rows and reports the position of the tapped row to an
 * IntCallback. Each bind sets the row's text and attaches a StringClickListener that holds the
 * position. A null list becomes an empty one, and a null callback makes taps do nothing.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.model.callbacks.IntCallback;

import java.util.ArrayList;

public class StringAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<String> items;
    IntCallback listener;

    public StringAdapter(Context context, ArrayList<String> items, IntCallback listener) {
        this.context = context;
        this.items = items;
        if (this.items == null)
            this.items = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The id is the position itself, e.g. row 3 has id 3, so an id follows the row's place in the
     * list, not its string.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public StringViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.string_item_layout, parent, false);
        return new StringViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((StringViewHolder) holder, position);
    }


    public void bindHolder(StringViewHolder holder, int position) {
        holder.title.setText(items.get(position));
        // The position is fixed when the row is bound, and that value is what the callback
        // receives.
        holder.container.setOnClickListener(new StringClickListener(this, position));
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


}
