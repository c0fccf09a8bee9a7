/*
 * On tap, opens the recently-seen screen through the controller's activity. The drawer closes 400
 * ms later through closeDrawerDelayed.
 */
package ir.ixtavio.drdaroo.model.store;

import android.view.View;

class RecentSeenClickListener implements View.OnClickListener {
    final InformationController informationController;
    RecentSeenClickListener(InformationController informationController) {
        this.informationController = informationController;
    }
    @Override
    public void onClick(View view) {
        informationController.baseActivity.openRecentSeen();
        informationController.closeDrawerDelayed();
    }
}
