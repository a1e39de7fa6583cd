/*
 * Computes a SHA-256 digest of the UTF-8 bytes of a string and returns it as upper-case hex, two
 * characters per byte from char2hex, giving 64 characters on success.
 */
package com.meltanex.payment;

import java.security.MessageDigest;

/**************** Formation and Generation of CheckSum */
public class BilldeskCheckSumGeneration {

	public static String char2hex(byte x) {

		char[] hex = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A',
				'B', 'C', 'D', 'E', 'F' };
		// The high nibble picks the first digit and the low nibble the second. Masking before the
		// shift keeps negative bytes in range, so byte -1 becomes FF.
		char[] c = { hex[(x & 0xF0) >> 4], hex[x & 0x0F] };
		return new String(c);
	}

	public static String checkSumSHA256(String input) {
		MessageDigest md = null;
		StringBuffer sb = null;
		try {
			// get an SHA-256 message digest object
			md = MessageDigest.getInstance("SHA-256");
			md.update(input.getBytes("UTF-8"));
		} catch (Exception e) {
			md = null;
		}
		sb = new StringBuffer();
		byte[] resultByte = md.digest();
		for (int i = 0; i < resultByte.length; i++) {
			sb.append(char2hex(resultByte[i]));

		}
		return sb.toString();
	}

}
