/*
 * Click listener that inverts the edit-profile activity's acceptCheckBox on each click. It reads
 * the current state every time, so checked becomes unchecked and unchecked becomes checked.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

class ProfileCheckToggleListener implements View.OnClickListener {

    final ActivityEditUserProfile profile;

    ProfileCheckToggleListener(ActivityEditUserProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        if (profile.acceptCheckBox.isChecked()) {
            profile.acceptCheckBox.setChecked(false);
        } else {
            profile.acceptCheckBox.setChecked(true);
        }
    }
}
