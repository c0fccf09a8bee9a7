/*
 * On tap, opens the edit-profile screen through the controller's activity. The drawer closes 400
 * ms later through closeDrawerDelayed.
 */
package ir.ixtavio.drdaroo.model.store;

import android.view.View;

class EditProfileClickListener implements View.OnClickListener {
    final InformationController informationController;
    EditProfileClickListener(InformationController informationController) {
        this.informationController = informationController;
    }
    @Override
    public void onClick(View view) {
        informationController.baseActivity.openEditProfile();
        informationController.closeDrawerDelayed();
    }
}
