/*
 * On tap, opens the buying-history screen through the controller's activity. The drawer then
 * closes after the controller's 400 ms delay.
 */
package ir.ixtavio.drdaroo.model.store;

import android.view.View;

class BuyHistoryClickListener implements View.OnClickListener {
    final InformationController informationController;
    BuyHistoryClickListener(InformationController informationController) {
        this.informationController = informationController;
    }
    @Override
    public void onClick(View view) {
        informationController.baseActivity.openBuyingHistory();
        informationController.closeDrawerDelayed();
    }
}
