/*
 * Click listener for the profile save action. It calls validateForm on the edit-profile activity
 * and does nothing else.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

class ProfileSaveClickListener implements View.OnClickListener {

    final ActivityEditUserProfile profile;

    ProfileSaveClickListener(ActivityEditUserProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        profile.validateForm();
    }
}
