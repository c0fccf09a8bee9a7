/*
 * Click handler that has the about-creator screen start an email to one fixed address, with empty
 * subject, body and copy.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

class AboutCreatorEmailListener implements View.OnClickListener {

    final ActivityAboutCreator activity;

    AboutCreatorEmailListener(ActivityAboutCreator activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendEmail("", "", "sales@vendor.example", "");
    }
}
