/*
 * On tap, opens the register screen through the controller's activity. The drawer closes 400 ms
 * later through closeDrawerDelayed.
 */
package ir.ixtavio.drdaroo.model.store;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final InformationController informationController;
    RegisterClickListener(InformationController informationController) {
        this.informationController = informationController;
    }
    @Override
    public void onClick(View view) {
        informationController.baseActivity.openRegister();
        informationController.closeDrawerDelayed();
    }
}
