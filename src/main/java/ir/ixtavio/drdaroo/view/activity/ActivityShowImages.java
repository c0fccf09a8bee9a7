/*
 * Shows a list of image URLs as swipeable zoomable pages, opening at a chosen index, with the
 * current product's name as title. Callers fill the static imageUrls and startIndex before
 * starting it.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.model.store.ActivityHolder;
import ir.ixtavio.drdaroo.model.store.AppState;
import ir.ixtavio.drdaroo.view.adapter.ZoomPagerAdapter;

import java.util.ArrayList;

public class ActivityShowImages extends BaseActivity {

    /**
     * Static, so the values outlive any one instance and stay as last set until changed.
     */
    public static ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Zero-based index of the page to open.
     */
    public static int startIndex = 0;
    ViewPager viewPager;

    // region Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_images);
        // Keeps this instance in a static holder where other code can reach it.
        ActivityHolder.showImagesActivity = ActivityShowImages.this;

        setupToolbar();

        viewPager = (ViewPager) findViewById(R.id.vp_images);
        viewPager.setAdapter(new ZoomPagerAdapter(ActivityShowImages.this, imageUrls));
        // Applied after the adapter is set, so the pager already holds its pages.
        viewPager.setCurrentItem(startIndex);
    }


    private void setupToolbar() {
        toolbarController.setupToolbar(this);
        // The action view is hidden on this screen. The title comes from AppState.product,
        // which has to be set before this screen opens.
        toolbarController.menuAction.setVisibility(View.GONE);
        toolbarController.titleText.setText(AppState.product.name);
    }

    // endregion

}
