/*
 * Click handler that has the contact screen open a dialer with its first fixed phone number filled
 * in.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

class ContactFirstPhoneClickListener implements View.OnClickListener {

    final ActivityContactUs activity;

    ContactFirstPhoneClickListener(ActivityContactUs activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialPhone("02155501234");
    }
}
