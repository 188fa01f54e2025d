package com.lanviza;

/**
 * Provider of remote overrides, handed in by the caller of the options parser.
 */
public interface b {

	/** Whether the feature is turned on remotely. */
	boolean g(String feature);

	/** Whether the feature is turned off remotely. */
	boolean f(String feature);

	/**
	 * Gives the remote value for key, or fallback when none is set.
	 */
	Boolean a(String key, Boolean fallback);

	/** The remote option as "key=value", or null. */
	String e(String key);
}
