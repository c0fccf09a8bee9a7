/*
 * Flips the register screen's accept checkbox on each tap: a checked box becomes unchecked and an
 * unchecked one becomes checked.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

class RegisterCheckToggleListener
        implements View.OnClickListener {
    final ActivityRegister activity;

    RegisterCheckToggleListener(ActivityRegister activityRegister) {
        activity = activityRegister;
    }

    @Override
    public void onClick(View view) {
        if (activity.acceptCheckBox.isChecked()) {
            activity.acceptCheckBox.setChecked(false);
        } else {
            activity.acceptCheckBox.setChecked(true);
        }
    }
}
