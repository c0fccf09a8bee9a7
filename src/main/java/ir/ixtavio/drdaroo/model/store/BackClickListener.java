/*
 * Forwards a tap on the toolbar's plain back icon to the activity's onBackPressed, so it behaves
 * like the system back key.
 */
package ir.ixtavio.drdaroo.model.store;

import android.view.View;

import ir.ixtavio.drdaroo.view.activity.BaseActivity;

class BackClickListener implements View.OnClickListener {
    final BaseActivity baseActivity;
    final ToolbarController toolbarController;
    BackClickListener(ToolbarController toolbarController,BaseActivity baseActivity) {
        this.toolbarController = toolbarController;
        this.baseActivity = baseActivity;
    }
    @Override
    public void onClick(View view) {
        baseActivity.onBackPressed();
    }
}
