/*
 * Click handler that has the contact screen open a dialer with its second fixed phone number
 * filled in.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

class ContactSecondPhoneClickListener implements View.OnClickListener {

    final ActivityContactUs activity;

    ContactSecondPhoneClickListener(ActivityContactUs activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialPhone("02155505678");
    }
}
