/*
 * Handles the server's version answer. It parses the JSON into GetVersionAnswer and acts only if
 * apkUrl is given and lastVersionCode is higher than the installed versionCode. In that case it
 * either stops, because a file with that name already exists, or starts AppAsyncDownload with an
 * ApkDownloadListener. checkInProgress stays true only while that download runs.
 */
package ir.ixtavio.drdaroo.controller.receiver;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

import ir.ixtavio.drdaroo.controller.util.DownloadFiles;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.controller.webservice.async.AppAsyncDownload;
import ir.ixtavio.drdaroo.model.callbacks.ServerAnswerListener;

class VersionCheckListener implements ServerAnswerListener {

	final CheckVersionReceiver receiver;
	final Context context;

	VersionCheckListener(CheckVersionReceiver checkVersionReceiver,
			Context context) {
		this.receiver = checkVersionReceiver;
		this.context = context;
	}

	@Override
	public void onServerAnswer(String answer, int RequestNumber) {
		// Cleared up front so every early exit (bad JSON, no URL, no newer version) leaves the
		// next check free to run.
		CheckVersionReceiver.checkInProgress = false;
		AnswerObject.GetVersionAnswer versions = null;
		try {
			versions = new Gson().fromJson(answer,
					AnswerObject.GetVersionAnswer.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		// Unparsable JSON leaves versions null, and an answer without apkUrl also stops here.
		if (versions != null && !TextUtils.isEmpty(versions.apkUrl)) {
			PackageInfo pInfo = null;
			try {
				pInfo = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			if (pInfo != null) {
				int versionNumber = pInfo.versionCode;
				// For example, with 12 installed and 13 offered the download path runs, while an
				// offered 12 or lower does nothing.
				if (versions.lastVersionCode > versionNumber) {
					CheckVersionReceiver.checkInProgress = true;
					// Takes the text after the last slash, so ".../app/update.apk" gives
					// "update.apk". A URL with no slash gives the whole string, because
					// lastIndexOf returns -1.
					String fileName = versions.apkUrl.substring(versions.apkUrl
							.lastIndexOf('/') + 1);
					// When the file already exists, no download starts and no notification is
					// raised here.
					if (DownloadFiles.downloadFileExists(fileName)) {
						CheckVersionReceiver.checkInProgress = false;
					} else {
						new AppAsyncDownload(context, versions.apkUrl,
								new ApkDownloadListener(this))
								.executeSafe();
					}
				}
			}
		}
	}
}
