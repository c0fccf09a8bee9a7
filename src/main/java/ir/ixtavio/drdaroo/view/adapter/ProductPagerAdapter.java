/*
 * Pages a product's images in a ViewPager, loading each URL into a page and attaching a
 * ProductClickListener that opens the image viewer at that position. setImages replaces the URL
 * list only when it is given a non-null list, and getItemPosition then makes the pager rebuild
 * every page.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.util.ImageLoader;

import java.util.ArrayList;

public class ProductPagerAdapter extends PagerAdapter {

    ArrayList<String> imageUrls;
    Context context;

    public ProductPagerAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.imageUrls = images;

        // Never null afterwards, so getCount returns 0 when there are no images.
        if (this.imageUrls == null) this.imageUrls = new ArrayList<>();
    }


    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged recreate all pages, so new URLs replace the old
        // pages.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.pager_product_item,
                container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.iv_pagerImage);
        ImageLoader.loadImageOriginal(context, imageUrls.get(position), imageView);
        imageView.setOnClickListener(new ProductClickListener(this, position));

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Requires the root of pager_product_item to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    public void setImages(ArrayList<String> images) {
        // A null list leaves the current images in place and skips the refresh.
        if (images != null) {
            this.imageUrls.clear();
            this.imageUrls.addAll(images);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

}
