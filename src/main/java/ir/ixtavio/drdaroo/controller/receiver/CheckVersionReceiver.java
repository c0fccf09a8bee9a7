/*
 * Runs the periodic version check. scheduleCheck sets an alarm that fires right away and then
 * every six hours, and each firing calls onReceive. onReceive starts Webservices.checkVersion
 * unless checkInProgress is already set. VersionCheckListener and ApkDownloadListener clear that
 * static flag when the check or the download ends.
 */
package ir.ixtavio.drdaroo.controller.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import ir.ixtavio.drdaroo.controller.webservice.Webservices;

public class CheckVersionReceiver extends BroadcastReceiver {

	/**
	 * Static, so it is shared by every receiver instance in the process, and it starts as false
	 * again when the process restarts.
	 */
	public static boolean checkInProgress = false;

	public static void scheduleCheck(Context context) {
		Intent intent = new Intent(context, CheckVersionReceiver.class);
		PendingIntent pi = PendingIntent.getBroadcast(context, 1, intent, 0);
		long firstTime = SystemClock.elapsedRealtime();

		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		am.cancel(pi);
		// 6 * 60 * 60 * 1000 = 21,600,000 ms, which is six hours. The first trigger is the current
		// elapsed time, so a check runs at once.
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime,
				(6 * 60 * 60 * 1000), pi);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!checkInProgress) {
			try {
				checkInProgress = true;
				Webservices.checkVersion(context, new VersionCheckListener(
						this, context), 0);
			} catch (Exception e) {
				checkInProgress = false;
				e.printStackTrace();
			}
		}
	}

}
