/*
 * Re-arms the repeating version-check alarm on each received broadcast, because alarms set with
 * AlarmManager are cleared by a reboot.
 */
package ir.ixtavio.drdaroo.controller.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompleteReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		CheckVersionReceiver.scheduleCheck(context);
	}
}
