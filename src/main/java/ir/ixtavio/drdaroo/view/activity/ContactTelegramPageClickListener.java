/*
 * Click handler that opens a fixed Telegram page through openTelegram, which prefers the Telegram
 * app when it is installed.
 */
package ir.ixtavio.drdaroo.view.activity;

import android.view.View;

class ContactTelegramPageClickListener implements View.OnClickListener {

    final ActivityContactUs activity;

    ContactTelegramPageClickListener(ActivityContactUs activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openTelegram("http://www.telegram.me/example_user");
    }
}
