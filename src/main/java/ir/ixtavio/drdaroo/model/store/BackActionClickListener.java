/*
 * Handles taps on the animated toolbar back button that setBackAction installs.
 */
package ir.ixtavio.drdaroo.model.store;

import android.view.View;

import ir.ixtavio.drdaroo.view.activity.BaseActivity;

class BackActionClickListener implements View.OnClickListener {
    final BaseActivity baseActivity;
    final  Runnable runnable;
    final ToolbarController toolbarController;
    BackActionClickListener(ToolbarController toolbarController,Runnable runnable,BaseActivity baseActivity) {
        this.toolbarController = toolbarController;
        this.runnable = runnable;
        this.baseActivity = baseActivity;
    }
    @Override
    public void onClick(View view) {
        // In close mode, a tap only leaves close mode: the icon turns back to an arrow, the title
        // and logo return, and the caller's runnable runs. Only a tap outside close mode goes
        // back. setCloseMode(false) already clears the flag before the next line sets it again.
        if (toolbarController.isCloseMode) {
            toolbarController.setCloseMode(false);
            toolbarController.isCloseMode = false;
            runnable.run();
        } else {
            baseActivity.onBackPressed();
        }
    }
}
