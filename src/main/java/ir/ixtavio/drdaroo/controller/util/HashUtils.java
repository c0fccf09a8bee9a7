/*
 * String encoding helpers: Base64 of the string's platform-default bytes, and the MD5 digest as
 * lowercase hex.
 */
package ir.ixtavio.drdaroo.controller.util;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {
	public static String encodeBase64(String data) {
		// trim drops the trailing newline that Base64.DEFAULT appends.
		return Base64.encodeToString(data.getBytes(), Base64.DEFAULT).trim();
	}
	public static String md5Hex (String source) {
	    MessageDigest md;
	    String hashed = "";
		try {
			md = MessageDigest.getInstance("MD5");
		    md.update(source.getBytes());
		    byte[] bytes = md.digest();

		    StringBuilder hexString = new StringBuilder();
		    for (byte b: bytes) {
		        // Masking with 0xFF turns a negative byte such as -1 into 255 ("ff") instead of a
		        // sign-extended value. The loop pads one-digit values, so 0x0a becomes "0a".
		        String hexChar = Integer.toHexString(b & 0xFF);
		        while (hexChar.length() < 2) {
		            hexChar = "0" + hexChar;
		        }
		        hexString.append(hexChar);
		    }
		    hashed = hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
        return hashed;
	}
}
