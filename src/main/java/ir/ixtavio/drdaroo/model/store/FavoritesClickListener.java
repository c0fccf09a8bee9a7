/*
 * On tap, opens the favorites screen through the controller's activity. The drawer closes 400 ms
 * later through closeDrawerDelayed.
 */
package ir.ixtavio.drdaroo.model.store;

import android.view.View;

class FavoritesClickListener implements View.OnClickListener {
    final InformationController informationController;
    FavoritesClickListener(InformationController informationController) {
        this.informationController = informationController;
    }
    @Override
    public void onClick(View view) {
        informationController.baseActivity.openFavorites();
        informationController.closeDrawerDelayed();
    }
}
