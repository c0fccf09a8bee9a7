/*
 * Lists shipping options with a title and a cost; tapping a row passes that option to the
 * ShippingCallback given at construction, unless the callback is null. The item list is the
 * caller's, and this adapter offers no method to replace it.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.util.AppUtils;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.model.callbacks.ShippingCallback;

import java.util.ArrayList;

public class ShippingAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<AnswerObject.Shipping> items;
    ShippingCallback callback;

    public ShippingAdapter(Context context, ArrayList<AnswerObject.Shipping> items,
                           ShippingCallback callback) {
        this.context = context;
        this.items = items;

        // A null list becomes empty, so getItemCount returns 0.
        if (this.items == null) this.items = new ArrayList<>();

        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions.
        return position;
    }

    public ShippingHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shipping_item_layout, parent,
                false);

        return new ShippingHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ShippingHolder) holder, position);
    }

    public void bindItem(ShippingHolder holder, int position) {
        AnswerObject.Shipping shipping = items.get(position);

        holder.title.setText(shipping.title);
        // The cost gets thousands separators from formatThousands, then a fixed suffix string is
        // appended.
        holder.cost.setText(AppUtils.formatThousands(String.valueOf(shipping.cost)) + " \u062a\u0648\u0645\u0627\u0646");
        holder.container.setOnClickListener(new ShippingClickListener(this, position));
        // A cost of 0 hides the cost text; both branches run because holders are recycled.
        if (shipping.cost == 0L) holder.cost.setVisibility(View.GONE);
        else holder.cost.setVisibility(View.VISIBLE);
    }

    @Override
    public ShippingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

}
