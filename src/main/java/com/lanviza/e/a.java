package com.lanviza.e;

/**
 * Max shakes (a) allowed in a time period (b).
 */
public class a {

	/**
	 * Both final, so a limit is replaced as a whole pair and never edited in place.
	 */
	public final int a, b;

	public a(int a, int b) {
		this.a = a;
		this.b = b;
	}
}
