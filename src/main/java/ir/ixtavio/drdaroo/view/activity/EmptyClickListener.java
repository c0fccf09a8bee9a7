/*
 * Click listener bound to the main activity whose onClick takes no action.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final ActivityMain main;

    EmptyClickListener(ActivityMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {

    }
}
