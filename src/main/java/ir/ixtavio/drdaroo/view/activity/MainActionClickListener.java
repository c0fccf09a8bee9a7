/*
 * Click listener that calls openCats on the main activity and does nothing else.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

class MainActionClickListener implements View.OnClickListener {

    final ActivityMain main;

    MainActionClickListener(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        main.openCats();
    }
}
