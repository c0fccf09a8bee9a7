/*
 * On tap, asks the about screen to open a fixed website address through its openLink method.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

/**
 * Listener for open website
 */
class WebsiteClickListener
        implements View.OnClickListener {

    final ActivityAboutCreator activity;

    WebsiteClickListener(ActivityAboutCreator activityAboutCreator) {
        activity = activityAboutCreator;
    }

    @Override
    public void onClick(View view) {

        activity.openLink("http://www.studio.example");
    }
}
