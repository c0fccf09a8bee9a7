/*
 * Drives CheckVersionReceiver through real broadcasts against a ShopServer built while a system
 * property sets its latest version code to 2, and gives the app and the downloaded archive chosen
 * signatures to steer the receiver's keep-or-delete decision. Setup resets the static
 * checkInProgress flag and makes the downloads directory; teardown deletes the APK. The first test
 * follows boot, the repeating alarm, the fired PendingIntent, the download and the install
 * notification; the second runs each skip rule in turn on shared state, so its steps' order
 * matters.
 */
package ir.ixtavio.drdaroo.controller.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;

import ir.ixtavio.drdaroo.ShopTestCase;
import ir.ixtavio.drdaroo.controller.util.DownloadFiles;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import shopserver.ShopServer;

/** Job 18: boot schedules the version check, which fetches a newer signed APK and notifies. */
public class CheckVersionReceiverTest extends ShopTestCase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The receiver's download target; the signature stub and the install Intent's data use the
     * same path.
     */
    private final File apk = DownloadFiles.getDownloadFile("shop.apk");

    @Before
    public void serveVersionTwo() throws IOException {
        // Cleared in finally, so servers built later report the default version unless a step sets
        // it again.
        System.setProperty("shopserver.lastVersionCode", "2");
        try {
            useServer(new ShopServer());
        } finally {
            System.clearProperty("shopserver.lastVersionCode");
        }
        // The APK cannot be written unless its directory exists.
        DownloadFiles.downloadsDir.mkdirs();
        // Static, so a flag left set elsewhere would block every check here.
        CheckVersionReceiver.checkInProgress = false;
    }

    @After
    public void removeApk() {
        apk.delete();
    }

    /** Sends the check's broadcast and runs it to its end. */
    private void check() {
        app.sendBroadcast(new Intent(app, CheckVersionReceiver.class));
        // Idling delivers the broadcast before the flag is polled, and waitUntil keeps the looper
        // running while the download works in the background.
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> !CheckVersionReceiver.checkInProgress);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The app is signed with one signature, the APK to come with the other. */
    private void sign(String appSignature, String apkSignature) {
        // The installed app's package info gets the first signature; setPackageArchiveInfo makes
        // the archive lookup on the APK path answer with the second.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(appSignature)};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{new Signature(apkSignature)};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
    }

    @Test
    public void bootSchedulesCheckThatDownloadsSignedApkAndNotifies() throws Exception {
        sign("30820122", "30820122");

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // An already true condition still idles the looper once, delivering the boot broadcast.
        waitUntil(() -> true);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
        // Six hours: 6 * 60 * 60 * 1000 = 21,600,000 ms.
        assertEquals(6 * 60 * 60 * 1000, alarm.interval);
        assertEquals(CheckVersionReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Firing the PendingIntent by hand runs the check without six hours passing.
        alarm.operation.send();
        waitUntil(() -> notifications().size() == 1);
        assertFalse(CheckVersionReceiver.checkInProgress);
        assertTrue(apk.length() > 0);
        Intent install = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        System.out.println("update notification opens: " + install.getDataString() + " as " + install.getType());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void checkSkipsOldVersionKeptApkAndRunningCheckAndDeletesForeignApk() throws Exception {
        // Signed unlike the app: downloaded, then deleted.
        sign("30820122", "30820133");
        check();
        assertFalse(apk.exists());
        // Signed like the app from here on, so a download that a rule below should prevent stays.
        sign("30820122", "30820122");

        // Already downloaded: kept as it is, not fetched again.
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        check();
        assertEquals(3, apk.length());
        apk.delete();

        // A check in progress: no second one starts.
        CheckVersionReceiver.checkInProgress = true;
        app.sendBroadcast(new Intent(app, CheckVersionReceiver.class));
        // With no flag change to wait on, the looper runs for a fixed second, giving a check that
        // should not have started time to write the file.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertFalse(apk.exists());
        CheckVersionReceiver.checkInProgress = false;

        // Not newer than the installed version: nothing fetched.
        useServer(new ShopServer());
        check();
        assertFalse(apk.exists());
        // Notifications accumulate over the whole test, so none of the earlier steps notified
        // either.
        assertTrue(notifications().isEmpty());

        // A failed download leaves no file and no check running, so the next check fetches it.
        System.setProperty("shopserver.lastVersionCode", "2");
        // An address the check cannot fetch, so the download fails.
        System.setProperty("shopserver.apkUrl", "http://www.shop.example/missing/shop.apk");
        try {
            useServer(new ShopServer());
        } finally {
            System.clearProperty("shopserver.lastVersionCode");
            System.clearProperty("shopserver.apkUrl");
        }
        check();
        assertFalse(apk.exists());
        // Rebuilds the version-2 server with its default APK address.
        serveVersionTwo();
        check();
        assertTrue(apk.length() > 0);
        // Exactly one: only this last, successful check notified.
        assertEquals(1, notifications().size());
    }
}
