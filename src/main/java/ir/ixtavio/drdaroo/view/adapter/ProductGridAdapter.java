/*
 * Shows products in a grid, optionally with every card at the fixed size from AppState, and asks
 * for more when the last position is bound. bindHolder sizes the card, attaches a
 * ProductGridClickListener, fills in title, price and image, and calls loadMoreListener with the
 * stored page number at the final position. setItems swaps the data and signals an insertion; when
 * fixedSize is set, it also resizes the RecyclerView through adjustHeight so every row fits. A tap
 * opens the product and also goes to the optional clickListener.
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
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.model.callbacks.ErrorCallback;
import ir.ixtavio.drdaroo.model.callbacks.ItemIndexCallback;
import ir.ixtavio.drdaroo.model.store.AppState;

import java.util.ArrayList;

public class ProductGridAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<AnswerObject.Product> items;
    /**
     * The RecyclerView that adjustHeight resizes; it is also handed to each holder. When it is
     * null, no resizing happens.
     */
    RecyclerView recyclerView;
    /**
     * Its onError serves as the load-more signal and receives the page number as text.
     */
    ErrorCallback loadMoreListener;
    /**
     * When true, every card takes AppState.itemWidth and itemHeight, and setItems fits the list
     * height to the number of rows.
     */
    public boolean fixedSize = false;
    /**
     * Passed unchanged to loadMoreListener; nothing in this adapter changes it.
     */
    int page;
    ItemIndexCallback clickListener;

    public ProductGridAdapter(Context context, ArrayList<AnswerObject.Product> items,
                              RecyclerView recyclerView, ErrorCallback loadMoreListener
            , ItemIndexCallback clickListener, int page) {
        this.items = items;
        this.context = context;
        if (this.items == null)
            this.items = new ArrayList<>();
        this.page = page;
        this.loadMoreListener = loadMoreListener;
        this.recyclerView = recyclerView;
        this.clickListener = clickListener;
    }

    // Makes the list tall enough for all rows of fixed-size items plus the spacing around them.
    private void adjustHeight() {
        if (recyclerView != null && recyclerView.getWidth() >= AppState.itemWidth) {
            int total = items.size();
            // Columns are width / itemWidth, so the list must be laid out at least one item wide,
            // or this would divide by zero; until then the height is left as it is.
            // Example: width 1000 and itemWidth 300 give 3 columns; 7
            // items then fill 2 full rows plus 1, so 3 rows.
            int div = total / (recyclerView.getWidth() / AppState.itemWidth);
            int rem;
            // A partly filled last row still counts as a whole row.
            if (total % (recyclerView.getWidth() / AppState.itemWidth) == 0)
                rem = 0;
            else
                rem = 1;
            int rows = div + rem;
            int rowsHeight = rows * AppState.itemHeight;
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            // There is one gap above each row plus one below the last; e.g. 3 rows of height 400
            // with a size1x of 16 give 1200 + 4*16 = 1264 pixels.
            params.height =
                    rowsHeight + (rows + 1) *
                            context.getResources().getDimensionPixelOffset(R.dimen.size1x);
            recyclerView.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ProductViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout width and height are not read; the fixed
        // size, when used, is set in bindHolder instead.
        View v = LayoutInflater.from(context).inflate(R.layout.product_item2, null, false);
        return new ProductViewHolder(context, recyclerView, v);
    }

    /**
     * Scans for entries whose product_id equals id; when one matches, it is removed and the list
     * is redrawn at once.
     */
    public void removeProduct(long id) {
        for(int i = 0; i< items.size(); i++) {
            if(Long.valueOf(items.get(i).product_id) == id) {
                items.remove(i);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ProductViewHolder) holder, position);
    }

    public void bindHolder(ProductViewHolder holder, int position) {
        if (fixedSize) {
            // The card's size is set again on every bind, so a recycled card keeps the fixed size.
            ViewGroup.LayoutParams params = holder.card.getLayoutParams();
            params.width = AppState.itemWidth;
            params.height = AppState.itemHeight;
            holder.card.setLayoutParams(params);
        }
        // The listener keeps only the position and looks up the product in adapter.items when the
        // tap happens.
        holder.card.setOnClickListener(new ProductGridClickListener(this, position));
        holder.titleView.setText(items.get(position).name);
        // The price is shown with thousands grouping, followed by a fixed currency suffix.
        holder.priceView.setText(AppUtils.formatThousands(items.get(position).price) + " تومان");
        ImageLoader.loadImage(context,
                items.get(position).image, holder.image);
        // Fires when the last position is bound, except at position 0, so a list with one item
        // never asks for more; e.g. with 20 items and page 2, binding position 19 calls
        // onError("2"), and it fires again each time that row is rebound.
        if (position != 0 && getItemCount() == position + 1) {
            if (loadMoreListener != null)
                loadMoreListener.onError(String.valueOf(page));
        }
    }

    public void setItems(ArrayList<AnswerObject.Product> items) {
        // The held list is emptied first and then, if the argument is not null, replaced by the
        // given list reference; with null, the grid stays empty.
        this.items.clear();
        if (items != null) {
            this.items = items;
        }
        // Reports every entry as newly inserted from index 0, e.g. 12 products give
        // notifyItemRangeInserted(0, 12).
        notifyItemRangeInserted(0, this.items.size());
        // The height is fitted only after the new list is in place, because adjustHeight counts
        // items.size().
        if (fixedSize)
            adjustHeight();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


}
