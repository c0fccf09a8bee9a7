/*
 * Lists past orders, one history_item row each, showing price, status, product text and date plus
 * a status icon. The constructor keeps the caller's list, and setOrders clears it, copies the new
 * orders in and refreshes every row.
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

public class BuyingHistoryAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Never null: a null argument becomes an empty list.
     */
    ArrayList<AnswerObject.BuyingHistoryProduct> orders;

    public BuyingHistoryAdapter(Context context, ArrayList<AnswerObject.BuyingHistoryProduct> orders) {
        this.context = context;
        this.orders = orders;

        if (this.orders == null) this.orders = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public BuyingHistoryHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.history_item, null,
                false);
        return new BuyingHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BuyingHistoryHolder) holder, position);
    }

    /**
     * Every field, including the icon's clearing branch, is set on each bind, because a recycled
     * holder still shows the previous order.
     */
    public void bindItem(BuyingHistoryHolder holder, int position) {
        AnswerObject.BuyingHistoryProduct order = orders.get(position);

        // The label and the value are joined with no separator added here.
        holder.price.setText(context.getString(R.string.oder_price) + order.total);
        // status must not be null, since equals is called on it below.
        holder.status.setText(context.getString(R.string.order_status) + order.status);

        holder.count.setText(order.products);

        holder.date.setText(order.date_added);

        // Only two exact status strings set an icon; any other status clears it.
        if (order.status.equals("\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0631\u0633\u06cc"))
            holder.stateIcon.setImageResource(R.mipmap.ic_history);
        else if (order.status.equals("\u0627\u0642\u062f\u0627\u0645 \u0634\u062f\u0647"))
            holder.stateIcon.setImageResource(R.mipmap.ic_history_accepted);
        else
            holder.stateIcon.setImageDrawable(null);
    }

    public void setOrders(ArrayList<AnswerObject.BuyingHistoryProduct> orders) {
        this.orders.clear();
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    @Override
    public BuyingHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }
}
