/*
 * Passes a tap on an advertisement page to the host BaseActivity's routeLink, using the link read
 * from the adapter's list at click time; the adapter's context must be a BaseActivity.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.view.View;

import ir.ixtavio.drdaroo.view.activity.BaseActivity;

class AdvertiseClickListener implements View.OnClickListener {
    final AdvertiseAdapter adapter;
    final int position;

    AdvertiseClickListener(AdvertiseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((BaseActivity) adapter.context).routeLink(adapter.links.get(position).link);
    }
}
