/*
 * Click handler that has the contact screen start an email to one fixed address, with empty
 * subject, body and copy.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

class ContactEmailClickListener implements View.OnClickListener {

    final ActivityContactUs activity;

    ContactEmailClickListener(ActivityContactUs activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendEmail("","","info@shop.example","");
    }
}
