/*
 * Posts a notification that opens the Android package installer for a given APK file when tapped,
 * then vibrates briefly. The ticker, title and caption are fixed strings, and the first two
 * include the app name.
 */
package ir.ixtavio.drdaroo.controller.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import ir.ixtavio.drdaroo.R;

import java.io.File;

public class UpdateNotifier {

	public static void showUpdateNotification(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The file URI together with the package-archive MIME type routes this view intent to the
		// installer.
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		// NEW_TASK is needed because the intent may be started from outside an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, 0);

        String packName = context.getString(R.string.app_name);
        // This string is used only as ticker text; the content string below becomes the
        // notification title.
        String title = "\u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f " + packName + " \u0631\u0627 \u0646\u0635\u0628 \u06a9\u0646\u06cc\u062f...";
        String content = "\u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f " + packName + " \u0645\u0648\u062c\u0648\u062f \u0627\u0633\u062a.";
        String caption = "\u0628\u0631\u0627\u06cc \u0646\u0635\u0628 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f";
		// setAutoCancel removes the notification once it is tapped. setLights takes the LED colour
		// followed by on and off times in milliseconds, here 1000 and 2500.
		Notification notification = new NotificationCompat.Builder(context)
                .setTicker(title)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(content)
				.setContentText(caption)
				.setContentIntent(pendingIntent)
				.setAutoCancel(true)
				.setLights(0xFFFF0000, 1000, 2500)
				.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
				.build();
        NotificationManager  notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 0 means a second call replaces the earlier notification instead of adding
        // another.
        notificationManager.notify(0, notification);

		Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// A separate 500 ms vibration, on top of the default vibration set on the notification.
		v.vibrate(500);
	}
}
