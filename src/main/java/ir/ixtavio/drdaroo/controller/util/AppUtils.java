/*
 * Static helpers for looking up the app version, formatting price text and removing a product from
 * open screens. formatThousands inserts a comma every three digits counted from the right.
 * formatPrice, formatPriceWithLabel, formatSum and formatTotalPrice each wrap that output with
 * string resources and a currency label. removeFromModels works through the static activity
 * references held in ActivityHolder.
 */
package ir.ixtavio.drdaroo.controller.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.model.store.ActivityHolder;

public class AppUtils {
	/**
	 * Returns 0 when the package manager cannot find the app's own package.
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		PackageInfo pInfo;
		try {
			pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	public static final String formatTotalPrice(Context context, String price) {
		return context.getString(R.string.total_price) + " " + formatPrice(context, price);
	}
	public static final String formatThousands(String price) {
		// Strings of three or fewer characters come back unchanged. Longer ones are reversed so
		// grouping starts at the last digit: "1234567" becomes "7654321", then "765,432,1", then
		// reversed again to "1,234,567".
		if (price.length() > 3) {
			price = new StringBuilder(price).reverse().toString();
			StringBuilder sb = new StringBuilder();
			for (int i=0; i < price.length(); i++) {
				sb.append(price.charAt(i));
				// Stopping at the last character keeps a comma off the front, so "123456" yields
				// "123,456" rather than ",123,456".
				if (i+1 == price.length()) {
					break;
				} else if ((i+1) % 3 == 0) {
					sb.append(",");
				}
			}
			price = sb.reverse().toString();
		}
		return price;
	}
	/**
	 * Each call has its own try, so a null or failing activity does not stop the removal from the
	 * others.
	 */
	public static void removeFromModels(int product_id) {
		try {
			ActivityHolder.recentSeenActivity.removeProduct(product_id);
		} catch (Exception e){}
		try {
			ActivityHolder.searchActivity.removeProduct(product_id);
		} catch (Exception e){}
		try {
			ActivityHolder.favoritesActivity.removeFavorite(product_id);
		} catch (Exception e){}
		try {
			ActivityHolder.mainActivity.removeProduct(product_id);
		} catch (Exception e){}
	}
	public static final String formatPrice(Context context, String price) {
		return formatThousands(price) + " " +context.getString(R.string.toman);
	}
	public static final String formatPriceWithLabel(Context context, String price) {
		return "\u0642\u06cc\u0645\u062a :  " + formatThousands(price) + " " +context.getString(R.string.toman);
	}
	public static final String formatSum(Context context, String price) {
		return context.getString(R.string.sum) + " " + formatThousands(price) + " " + context.getString(R.string.toman);
	}
}
