/*
 * Opens the host BaseActivity's image viewer with the adapter's whole imageUrls list and the
 * position of the tapped page.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.view.View;

import ir.ixtavio.drdaroo.view.activity.BaseActivity;

class ProductClickListener implements View.OnClickListener {
    final ProductPagerAdapter adapter;
    final int position;

    ProductClickListener(ProductPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((BaseActivity) adapter.context).openImageViewer(adapter.imageUrls, position);
    }
}
