/*
 * Shows products as cards with a name, a formatted price and an image, and opens a product's
 * screen when its card is tapped. Rows are inflated in createHolder and filled in bindHolder,
 * which picks the image source and attaches a ProductClickListener2 to each card. setItems
 * replaces the content, addItems appends a further batch, and removeProduct drops entries by id;
 * each of these redraws the whole list.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.util.AppUtils;
import ir.ixtavio.drdaroo.controller.util.ImageLoader;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<AnswerObject.Product> items;

    public ProductAdapter(Context context, ArrayList<AnswerObject.Product> items) {
        this.context = context;
        this.items = items;
        if (this.items == null)
            this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ProductViewHolder2 createHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout width and height set on its root are
        // not read; RecyclerView gives the view default layout params when it adds it.
        View v = LayoutInflater.from(context).inflate(R.layout.product_item, null, false);
        return new ProductViewHolder2(context, v);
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
        bindHolder((ProductViewHolder2) holder, position);
    }

    public void bindHolder(ProductViewHolder2 holder, int position) {
        AnswerObject.Product product = items.get(position);
        // An empty name empties the title text.
        if (!TextUtils.isEmpty(product.name))
            holder.title.setText(product.name);
        else
            holder.title.setText("");
        // The price text comes from AppUtils.formatPrice, which is given the context along with
        // the raw price.
        holder.price.setText(AppUtils.formatPrice(context, product.price));
        // The image field is used first, then the first entry of images. With neither, the image
        // view's earlier load is cleared.
        if (!TextUtils.isEmpty(product.image))
            ImageLoader.loadImage(context, product.image, holder.image);
        else if (product.images != null && product.images.size() > 0)
            ImageLoader.loadImage(context, product.images.get(0), holder.image);
        else
            Glide.clear(holder.image);
        // A new listener is attached on every bind, so a recycled card opens the product it now
        // shows.
        holder.card.setOnClickListener(new ProductClickListener2(this, product));
    }

    /**
     * Copies the entries into the held list instead of keeping the given reference; a null
     * argument keeps the current content and skips the redraw.
     */
    public void setItems(ArrayList<AnswerObject.Product> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public ProductViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Appends after the current entries, e.g. 20 shown plus a batch of 10 gives 30 rows; a null
     * batch is ignored.
     */
    public void addItems(ArrayList<AnswerObject.Product> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }


}
