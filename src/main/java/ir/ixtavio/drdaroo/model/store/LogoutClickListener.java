/*
 * On tap, logs the user out. It calls the logout web service with null and 0, clears the local
 * session through SessionManager, shows a confirmation toast, and then closes the drawer at once
 * without the usual delay.
 */
package ir.ixtavio.drdaroo.model.store;

import android.view.View;

import ir.ixtavio.drdaroo.controller.util.SessionManager;
import ir.ixtavio.drdaroo.controller.webservice.Webservices;

class LogoutClickListener implements View.OnClickListener {
    final InformationController informationController;
    LogoutClickListener(InformationController informationController) {
        this.informationController = informationController;
    }
    @Override
    public void onClick(View view) {
        Webservices.logoutUser(null, 0);
        SessionManager.logout(informationController.baseActivity);
        informationController.baseActivity.showToast("با موفقیت از حساب خود خارج شدید.");
        informationController.closeDrawer();
    }
}
