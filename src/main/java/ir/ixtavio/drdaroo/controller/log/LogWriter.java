/*
 * Appends diagnostic entries to per-version log files on external storage. The constructor reads
 * the package name, version name and version code once and caches them. writeLog combines these
 * with device build fields, a display date from TimeStamps and the caller's text. It passes the
 * whole block through HashUtils.encodeBase64 and appends the result to a file in
 * getLogDirectory(), named from TimeStamps.getFileStamp(). getInstance keeps one shared instance
 * built from the first Context it gets, and ignores Context arguments on later calls.
 */
package ir.ixtavio.drdaroo.controller.log;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import ir.ixtavio.drdaroo.controller.util.HashUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class LogWriter {
	private String packageName;
	private String versionName;
	private String versionCode;
	private Context context;

	/**
	 * Set on the first getInstance call and never reset, so the cached package and version values
	 * stay those read from the first Context.
	 */
	private static LogWriter instance;

	public LogWriter(Context context) {
		this.context = context;
		packageName = this.context.getPackageName();
		versionName = getVersionName(this.context);
		versionCode = getVersionCode(this.context);
	}

	public static LogWriter getInstance(Context context) {
		if (instance == null) {
			instance = new LogWriter(context);
		}
		return instance;
	}

	/**
	 * The path is external storage, then Logger, then the package name, then the version code, so
	 * each installed version code gets its own folder. mkdirs also creates any missing parent
	 * folders, and its result is not checked.
	 */
	private File getLogDirectory() {
		File dir = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "Logger" + File.separator + packageName
				+ File.separator + versionCode);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * Returns an empty string if the package lookup fails, and the header line then reads
	 * "versionName : ".
	 */
	private String getVersionName(Context context) {
		String verName = "";
		try {
			verName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return verName;
	}

	/**
	 * The int versionCode becomes text because it is used both as a path segment and in the log
	 * header. It is an empty string if the lookup fails.
	 */
	private String getVersionCode(Context context) {
		String verCode = "";
		try {
			verCode = String.valueOf(context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return verCode;
	}

	/**
	 * The entry has eleven "name : value" header lines, a dash separator, a "simpleTitle -
	 * additionalInfo" line, a tilde separator, and then errorStr. String concatenation writes any
	 * null argument as "null".
	 */
	public void writeLog(String simpleTitle, String additionalInfo,
			String errorStr) {
		String PackageNameStr = "packageName : " + packageName;
		String versionCodeStr = "versionCode : " + versionCode;
		String versionNameStr = "versionName : " + versionName;
		String MODELStr = "MODEL : " + android.os.Build.MODEL;
		String BRANDStr = "BRAND : " + android.os.Build.BRAND;
		String DEVICEStr = "DEVICE : " + android.os.Build.DEVICE;
		String MANUFACTURERStr = "MANUFACTURER : "
				+ android.os.Build.MANUFACTURER;
		String DISPLAYStr = "DISPLAY : " + android.os.Build.DISPLAY;
		String BOARDStr = "BOARD : " + android.os.Build.BOARD;
		String SDK_INTStr = "SDK_INT : " + android.os.Build.VERSION.SDK_INT;
		String dateStr = "date : " + TimeStamps.getDisplayDate();

		String title = simpleTitle + " - " + additionalInfo;
		String result = PackageNameStr + "\n" + versionCodeStr + "\n"
				+ versionNameStr + "\n" + MODELStr + "\n" + BRANDStr + "\n"
				+ DEVICEStr + "\n" + MANUFACTURERStr + "\n" + DISPLAYStr
				+ "\n" + BOARDStr + "\n" + SDK_INTStr + "\n" + dateStr + "\n"
				+ "------------------------------------------" + "\n" + title
				+ "\n" + "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~" + "\n"
				+ errorStr + "\n";
		File fileDirectorry = getLogDirectory();
		try {
			// The file name is the second-resolution stamp plus ".aw", so all calls within the
			// same second share one file.
			File mFile = new File(fileDirectorry, TimeStamps.getFileStamp()
					+ ".aw");
			if (!mFile.exists()) {
				mFile.createNewFile();
			}
			// Appended, so a second entry within the same second keeps the first
			FileWriter writer = new FileWriter(mFile, true);
			// Each call adds its encoded block followed by a newline, so consecutive entries in
			// one file are separated by line breaks.
			writer.append(HashUtils.encodeBase64(result) + "\n");
			writer.flush();
			writer.close();
		} catch (IOException e) {
			// IO failures are printed and swallowed, so writeLog never throws for them, and a
			// failed write leaves no entry.
			e.printStackTrace();
		}
	}
}
