/*
 * Pages advertisement images in a ViewPager, one page per ImageLink. Each page is inflated on
 * demand, loads its image and gets an AdvertiseClickListener, which looks its link up in this
 * adapter's links list by position when tapped. setLinks replaces the list contents, and because
 * getItemPosition reports every page as gone, the pager then rebuilds all pages.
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
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;

import java.util.ArrayList;

public class AdvertiseAdapter extends PagerAdapter {

    Context context;
    /**
     * This is the caller's list, not a copy, and setLinks clears and refills this same list; a
     * null argument is replaced by an empty list, so getCount returns 0.
     */
    ArrayList<AnswerObject.ImageLink> links;

    public AdvertiseAdapter(Context context, ArrayList<AnswerObject.ImageLink> links) {
        this.context = context;
        this.links = links;

        if (this.links == null) this.links = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return links.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so the new
        // images show up.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.pager_advertise_item,
                container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.iv_pagerImage);
        ImageLoader.loadImageOriginal(context, links.get(position).image, imageView);
        imageView.setOnClickListener(new AdvertiseClickListener(this, position));

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of pager_advertise_item to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    public void setLinks(ArrayList<AnswerObject.ImageLink> links) {
        this.links.clear();
        this.links.addAll(links);
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

}
