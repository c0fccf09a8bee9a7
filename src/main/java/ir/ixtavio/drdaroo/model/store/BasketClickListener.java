/*
 * Opens the basket screen through the activity when the toolbar basket area is tapped. The badge
 * count itself is not touched here.
 */
package ir.ixtavio.drdaroo.model.store;

import android.view.View;

import ir.ixtavio.drdaroo.view.activity.BaseActivity;

class BasketClickListener implements View.OnClickListener {
    final BaseActivity baseActivity;
    final ToolbarController toolbarController;
    BasketClickListener(ToolbarController toolbarController,BaseActivity baseActivity) {
        this.toolbarController = toolbarController;
        this.baseActivity = baseActivity;
    }
    @Override
    public void onClick(View view) {
        baseActivity.openBasket();
    }
}
