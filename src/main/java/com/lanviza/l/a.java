package com.lanviza.l;

/**
 * Text that a log line shows for a value.
 */
public class a {

	/**
	 * Returns the value as it is, null included.
	 */
	public static String b(String value) {
		return value;
	}
}
