/*
 * Shows basket items as cards with name, price, total and quantity. The click listeners on each
 * row edit the items list in place, then call bindTotals to redraw only that row's totals and
 * refreshBasket to tell the host ActivityBasket. setItems and getItems go through
 * BasketItem.copyAll, so edits stay inside the adapter until a caller reads them back.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.util.AppUtils;
import ir.ixtavio.drdaroo.controller.util.ImageLoader;
import ir.ixtavio.drdaroo.model.basket.BasketItem;
import ir.ixtavio.drdaroo.view.activity.ActivityBasket;

import java.util.ArrayList;

public class BasketAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Holds the list passed to the constructor, or a new empty list when that argument is null.
     */
    ArrayList<BasketItem> items;

    public BasketAdapter(Context context, ArrayList<BasketItem> items) {
        this.context = context;
        this.items = items;

        if (this.items == null) this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public BasketItemHolder inflateHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the root's layout params are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.basket_item, null,
                false);
        return new BasketItemHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BasketItemHolder) holder, position);
    }

    public void bindItem(BasketItemHolder holder, int position) {
        BasketItem item = items.get(position);


        ImageLoader.loadImage(context, item.image, holder.image);
        holder.nameView.setText(item.name);
        holder.priceView.setText(AppUtils.formatPriceWithLabel(context,
                String.valueOf(item.price)));
        bindTotals(holder, items.get(position));

        // Both visibility branches are set because a recycled holder may still show the previous
        // item's state; the red line shows when stock is false.
        if (!item.stock)
            holder.redLine.setVisibility(View.VISIBLE);
        else
            holder.redLine.setVisibility(View.GONE);

        // New listeners are made on every bind, so they capture the current position and holder.
        holder.increaseButton.setOnClickListener(new BasketIncreaseListener(this, position,
                holder));
        holder.decreaseButton.setOnClickListener(new BasketDecreaseListener(this, position,
                holder));
        holder.removeButton.setOnClickListener(new BasketRemoveListener(this, position));
        holder.card.setOnClickListener(new BasketDetailListener(this, position));
    }

    void bindTotals(BasketItemHolder holder, BasketItem item) {
        // For example, a price of 1500 and a quantity of 3 give a total of 4500 for formatSum.
        holder.totalPriceView.setText(AppUtils.formatSum(context, String.valueOf(item.price *
                item.quantity)));
        holder.countView.setText(String.valueOf(item.quantity));
    }

    public void setItems(ArrayList<BasketItem> items) {
        this.items.clear();
        this.items.addAll(BasketItem.copyAll(items));

        notifyDataSetChanged();
    }

    @Override
    public BasketItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /**
     * Any exception thrown inside onBasketChanged is also swallowed, not only a failed cast.
     */
    void refreshBasket() {
        try {
            ((ActivityBasket) context).onBasketChanged();
        } catch (Exception e) {
            // the adapter may be hosted outside the basket screen
        }
    }

    /**
     * Returns copies, so callers cannot change the adapter's items.
     */
    public ArrayList<BasketItem> getItems() {
        return BasketItem.copyAll(items);
    }

    public void removeItem(int position) {
        // A full notifyDataSetChanged rebinds every row, which gives the later rows listeners with
        // their shifted positions.
        items.remove(position);
        notifyDataSetChanged();
    }
}
