/*
 * Click handler that opens a fixed Telegram group invite through openLink, so any app handling the
 * URL may take it.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

class ContactTelegramGroupClickListener implements View.OnClickListener {

    final ActivityContactUs activity;

    ContactTelegramGroupClickListener(ActivityContactUs activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openLink("https://www.telegram.me/joinchat/ExampleGroupInvite");
    }
}
