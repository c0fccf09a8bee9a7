package ir.ixtavio.drdaroo.model.store;

import android.view.View;

import ir.ixtavio.drdaroo.view.activity.BaseActivity;

/**
 * Tapping the toolbar logo calls finishActivities() on the activity; this listener does nothing
 * else.
 */
class LogoClickListener implements View.OnClickListener {
    final BaseActivity baseActivity;
    final ToolbarController toolbarController;
    LogoClickListener(ToolbarController toolbarController,BaseActivity baseActivity) {
        this.toolbarController = toolbarController;
        this.baseActivity = baseActivity;
    }
    @Override
    public void onClick(View view) {
        baseActivity.finishActivities();
    }
}
