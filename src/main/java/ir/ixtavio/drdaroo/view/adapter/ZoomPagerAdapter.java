/*
 * Pages a list of image URLs as zoomable TouchImageView pages, one per URL, loading each one when
 * the pager asks for it. There is no setter and getItemPosition is not overridden, so the pages
 * keep the default position handling.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.util.ImageLoader;
import ir.ixtavio.drdaroo.view.widget.TouchImageView;

import java.util.ArrayList;

public class ZoomPagerAdapter extends PagerAdapter {
    ArrayList<String> urls;
    Context context;

    public ZoomPagerAdapter(Context context, ArrayList<String> urls) {
        this.urls = urls;
        // A null list becomes empty, so getCount returns 0.
        if (this.urls == null) this.urls = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and then added to the container by hand; the returned view is
        // the page's key for isViewFromObject.
        View view = LayoutInflater.from(context).inflate(R.layout.zoomable_image_item, null, false);
        TouchImageView imageView = (TouchImageView) view.findViewById(R.id.tiv_image);

        ImageLoader.loadImage(context, urls.get(position), imageView);

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Requires the inflated root to be an ImageView.
        container.removeView((ImageView) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
