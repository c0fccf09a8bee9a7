/*
 * Receives the APK fetched after a version check and decides whether to offer it. It first clears
 * the shared CheckVersionReceiver.checkInProgress flag. It keeps the file only if it declares this
 * app's package and its signatures match those of the installed app. On a match it hands the file
 * to UpdateNotifier; otherwise it deletes the file.
 */
package ir.ixtavio.drdaroo.controller.receiver;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import ir.ixtavio.drdaroo.controller.util.UpdateNotifier;
import ir.ixtavio.drdaroo.model.callbacks.FileCallback;

import java.io.File;
import java.util.Arrays;

class ApkDownloadListener implements FileCallback {

	final VersionCheckListener owner;

	ApkDownloadListener(VersionCheckListener owner) {
		this.owner = owner;
	}

	@Override
	public void onFile(File downloadedFile) {
		// Cleared before any check, so a null, missing or rejected download still lets the next
		// scheduled check start.
		CheckVersionReceiver.checkInProgress = false;
		if (downloadedFile != null && downloadedFile.isFile()
				&& downloadedFile.exists()) {
			if (!isSignedLikeInstalledApp(owner.context, downloadedFile)) {
				downloadedFile.delete();
				return;
			}
			UpdateNotifier.showUpdateNotification(owner.context,
					downloadedFile);
		}
	}

	/**
	 * Returns false if the archive cannot be parsed, names another package, or carries no
	 * signatures. It returns true only if the installed signature array equals the archive's
	 * element by element, in the same order.
	 */
	private static boolean isSignedLikeInstalledApp(Context context, File apk) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null
				|| !context.getPackageName().equals(archive.packageName)
				|| archive.signatures == null
				|| archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			return installed.signatures != null
					&& Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}
}
