package com.lanviza;

/**
 * The library's log tag.
 */
public class a {

	/**
	 * A compile-time constant, so classes using it keep their own copy and need rebuilding after a
	 * change.
	 */
	public static final String a = "lanviza";
}
