/*
 * On tap, opens the login screen through the controller's activity. The drawer closes 400 ms later
 * through closeDrawerDelayed.
 */
package ir.ixtavio.drdaroo.model.store;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final InformationController informationController;
    LoginClickListener(InformationController informationController) {
        this.informationController = informationController;
    }
    @Override
    public void onClick(View view) {
        informationController.baseActivity.openLogin();
        informationController.closeDrawerDelayed();
    }
}
