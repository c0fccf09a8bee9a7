/*
 * Click listener that opens the drawer of the main activity's infoController, and does nothing
 * while infoController is still null.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

class MainClickListener implements View.OnClickListener {

    final ActivityMain main;

    MainClickListener(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        if (main.infoController != null)
            main.infoController.openDrawer();
    }
}
