/*
 * Opens the activity's search dialog when the toolbar search icon is tapped. The toolbar and its
 * mode stay unchanged.
 */
package ir.ixtavio.drdaroo.model.store;

import android.view.View;

import ir.ixtavio.drdaroo.view.activity.BaseActivity;

class SearchClickListener implements View.OnClickListener {
    final BaseActivity baseActivity;
    final ToolbarController toolbarController;
    SearchClickListener(ToolbarController toolbarController,BaseActivity baseActivity) {
        this.toolbarController = toolbarController;
        this.baseActivity = baseActivity;
    }
    @Override
    public void onClick(View view) {
        baseActivity.showSearchDialog();
    }
}
