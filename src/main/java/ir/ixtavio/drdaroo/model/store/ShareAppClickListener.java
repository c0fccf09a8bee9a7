/*
 * Starts the activity's share action and closes the drawer at once, unlike the navigation rows,
 * which wait 400 ms.
 */
package ir.ixtavio.drdaroo.model.store;

import android.view.View;

class ShareAppClickListener implements View.OnClickListener {
    final InformationController informationController;
    ShareAppClickListener(InformationController informationController) {
        this.informationController = informationController;
    }
    @Override
    public void onClick(View view) {
        informationController.baseActivity.shareApp();
        informationController.closeDrawer();

    }
}
