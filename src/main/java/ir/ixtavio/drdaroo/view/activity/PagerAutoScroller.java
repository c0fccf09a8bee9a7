/*
 * Moves the pager one page forward, wrapping from the last page back to the first, then asks the
 * activity to schedule the next run.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.support.v4.view.ViewPager;

/**
 * Automatically slide pages to next page in pager view
 */
class PagerAutoScroller
        implements Runnable {

    final ActivityMain activity;
    final ViewPager viewPager;

    PagerAutoScroller(ActivityMain activityMain, ViewPager pager) {
        activity = activityMain;
        viewPager = pager;
    }

    @Override
    public void run() {

        int itemCount = viewPager.getAdapter().getCount();
        // Example: with 3 pages, from page 2 the sum 2 + 1 equals 3, so the pager goes to page 0.
        if (viewPager.getCurrentItem() + 1 == itemCount) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
        activity.scheduleAutoSlide(viewPager);
    }
}
