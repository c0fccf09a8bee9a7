/*
 * On submit tap, removes the submit guide if one is showing, then starts registration through the
 * activity.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

class RegisterSubmitClickListener
        implements View.OnClickListener {
    final ActivityRegister activity;

    RegisterSubmitClickListener(ActivityRegister activityRegister) {
        activity = activityRegister;
    }

    @Override
    public void onClick(View view) {
        if (activity.submitGuide != null)
            activity.submitGuide.cleanUp();
        activity.submitRegistration();
    }
}
