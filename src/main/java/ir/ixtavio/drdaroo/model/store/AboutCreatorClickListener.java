/*
 * On tap, opens the about-creator screen through the controller's activity. It then closes the
 * drawer 400 ms later through closeDrawerDelayed instead of at once.
 */
package ir.ixtavio.drdaroo.model.store;

import android.view.View;

class AboutCreatorClickListener implements View.OnClickListener {
    final InformationController informationController;
    AboutCreatorClickListener(InformationController informationController) {
        this.informationController = informationController;
    }
    @Override
    public void onClick(View view) {
        informationController.baseActivity.openAboutCreator();
        informationController.closeDrawerDelayed();
    }
}
