/*
 * Opens the tapped information entry through the activity that hosts the adapter. When that
 * activity is ActivityMain, it then closes the drawer as well.
 */
package ir.ixtavio.drdaroo.view.adapter;

import android.view.View;

import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.view.activity.ActivityMain;
import ir.ixtavio.drdaroo.view.activity.BaseActivity;

class InformationClickListener implements View.OnClickListener {
    final InformationAdapter adapter;
    final AnswerObject.Information information;

    InformationClickListener(InformationAdapter adapter, AnswerObject.Information information) {
        this.adapter = adapter;
        this.information = information;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity) adapter.context).openInformation(information);
        // The drawer is closed only when the host is ActivityMain; any other host only opens the
        // entry.
        if(adapter.context instanceof ActivityMain)
            ((ActivityMain) adapter.context).infoController.closeDrawer();
    }
}
