/*
 * Turns a list of option strings into a settings object, then lets the provider a_3 override
 * selected entries. a(String[]) walks the options in order and matches each by exact name or by a
 * "name=" prefix. It hands the parsed value to a setter on a new c, so a later option overwrites
 * an earlier one that uses the same setter, and unknown strings are ignored. The private parsers
 * clamp values to a range and return a default when the text does not parse. a(c) runs last, so
 * provider values win over the list, except session length, where the shorter limit is kept.
 */
package com.lanviza.e;

import android.util.Log;

public class d {

	private final com.lanviza.b a_3;

	public d(com.lanviza.b provider) {
		this.a_3 = provider;
	}

	// Safe defaults
	private static final long c = 15 * 60 * 1000;
	/**
	 * Returned by h when the coverage text does not parse.
	 */
	private static final float d = 0.80f;

	/**
	 * JPEG qualities that j maps to high, medium and low; 72 is also the fallback for i and j.
	 */
	private static final int e = 72;
	private static final int f = 48;
	private static final int g = 32;

	/**
	 * Lower and upper bounds, in seconds, on the screenshot interval parsed by f.
	 */
	private static final float h = 0.5f;
	private static final float i = 10f;

	/**
	 * Bounds for the event buffer size parsed by a(String).
	 */
	private static final int j = 64;
	private static final int k = 2048;

	/**
	 * Milliseconds per second, used by f and g.
	 */
	private static final long b = 1000;

	//region Value parsers
	private int a(String value) {
		// "10" gives 64, "5000" gives 2048, and unparsable text gives the lower bound 64, not a
		// middle value.
		try {
			int result = Integer.valueOf(value);
			result = Math.min(k, result);
			result = Math.max(j, result);
			return result;
		} catch (Throwable ignored) {
			return j;
		}
	}

	private int b(String value) {
		// "-5" gives 0, while unparsable text gives Integer.MAX_VALUE, the top of the range.
		try {
			int result = Integer.valueOf(value);
			result = Math.min(Integer.MAX_VALUE, result);
			result = Math.max(0, result);

			return result;
		} catch (Throwable ignored) {
			return Integer.MAX_VALUE;
		}
	}

	private int c(String value) {
		int result;

		try {
			// "3/5" gives 3 and "-2" gives 0; "1/2/3" has three parts, so it goes to
			// Integer.valueOf whole, throws, and gives Integer.MAX_VALUE.
			String[] parts = value.split("/");

			if (parts.length == 2) {
				// Option can be set either like 2 or 2/3; only the first part is used
				result = Integer.valueOf(parts[0]);
			} else {
				result = Integer.valueOf(value);
			}

			result = Math.max(0, result);
			return result;

		} catch (Throwable ignored) {
			// NO-OP
		}

		return Integer.MAX_VALUE;
	}

	private a d(String value) {
		try {
			// "4/60" gives a(4, 60); "4" alone makes parts[1] throw
			// ArrayIndexOutOfBoundsException, caught here, giving a(10, 5). Neither number is
			// range-checked.
			String[] parts = value.split("/");
			int first = Integer.valueOf(parts[0]);
			int second = Integer.valueOf(parts[1]);

			return new a(first, second);
		} catch (Throwable ignored) {
			return new a(10, 5);
		}
	}

	private float e(String value) {
		// Only the exact, case-sensitive "high" gives 1.0; "medium", "low" and anything else give
		// 0.50.
		if (value.equals("high")) {
			return 1.0f;
		}

		return 0.50f;
	}

	/**
	 * @param value {@link String} representation of interval
	 * @return interval in MS
	 */
	private long f(String value) {
		// Use safe default

		float interval = 1.0f;

		try {
			// "2.5" gives 2500 ms, "0.2" is raised to 0.5 for 500 ms, "30" is cut to 10 for 10000
			// ms, and unparsable text keeps 1.0 for 1000 ms.
			interval = Float.valueOf(value);
			interval = Math.max(h, interval);
			interval = Math.min(i, interval);
		} catch (Throwable ignored) {
			// NO-OP
		}

		return (long) (b * interval);
	}

	/**
	 * @param value value that you would get from-user
	 * @return session length in ms
	 */
	private long g(String value) {
		long result;

		// "5m" gives 300000 ms, "30s" gives 30000 ms, and "unlimited" gives -1. A number that
		// fails to parse after the suffix counts as unparsable.
		try {
			// "m" is tested before "s". A bare "m" leaves an empty number string, which fails to
			// parse and gives c, 900000 ms (15 minutes).
			if (value.endsWith("m")) {
				String v = value.substring(0, value.length() - 1);
				Log.v(com.lanviza.a.a, "Maximum session length is " + com.lanviza.l.a.b(v) + " minutes");
				result = 60 * b * Long.valueOf(v);
			} else if (value.endsWith("s")) {
				String v = value.substring(0, value.length() - 1);
				Log.v(com.lanviza.a.a, "Maximum session length is " + com.lanviza.l.a.b(v) + " sec");
				result = b * Long.valueOf(v);
			} else if (value.equals("unlimited")) {
				result = -1;
			} else {
				Log.v(com.lanviza.a.a, "Unparsable " + com.lanviza.l.a.b("session-length") + " value '" + com.lanviza.l.a.b(value) + "'");
				// Other suffixes such as "2h" land here and also give c.
				result = c;
			}
		} catch (NumberFormatException ignored) {
			result = c;
		}

		return result;
	}

	private float h(String value) {
		try {
			// "1.5" gives 1.0, "-0.2" gives 0.0, and unparsable text gives 0.80.
			float coverage = Float.valueOf(value);
			coverage = Math.min(1.0f, coverage);
			coverage = Math.max(0.0f, coverage);
			return coverage;
		} catch (Throwable ignored) {
			// NO-OP
		}

		return d;
	}

	/**
	 * @param value Screenshot JPEG quality
	 * @return JPEG quality %
	 */
	private int i(String value) {
		int quality = e;

		try {
			// "0.9" gives 90, "1.2" is cut to 1.0 for 100, and the int cast truncates, so "0.555"
			// gives 55; unparsable text keeps 72.
			float jpegRescale = Float.valueOf(value);
			jpegRescale = Math.min(1.0f, jpegRescale);
			jpegRescale = Math.max(0.0f, jpegRescale);

			quality = (int) (100 * jpegRescale);
		} catch (Throwable ignored) {
			// NO-OP
		}
		return quality;
	}

	/**
	 * @param value Accepted values: low, medium, high
	 * @return JPEG quality %
	 */
	private int j(String value) {
		// The match is case-sensitive, so "HIGH" falls through to the default 72.
		if (value.equals("high")) {
			return e;
		} else if (value.equals("medium")) {
			return f;
		} else if (value.equals("low")) {
			return g;
		}

		return e;
	}

	/**
	 * @param value Screenshot reduction float
	 * @return reduction scale float between 0 and 1
	 */
	private float k(String value) {
		try {
			// Clamped to 0..1, so "2" gives 1.0; unparsable text gives 1.0.
			float scale = Float.valueOf(value);
			scale = Math.min(1.0f, scale);
			scale = Math.max(0.0f, scale);

			return scale;
		} catch (Throwable ignored) {
			// NO-OP
		}

		return 1.0f;
	}
	//endregion

	//region Parser related functions

	public b a(String[] optionsList) {
		// The c built here is returned as the declared type b.
		c result = new c();

		for (String option : optionsList) {

			if (option.equals("logcat")) {
				result.q(true);
			} else if (option.equals("cpu")) {
				result.f(true);
			} else if (option.equals("wifi")) {
				result.J(true);
			} else if (option.equals("battery")) {
				result.d(true);
			} else if (option.equals("network")) {
				result.t(true);
			} else if (option.equals("memory")) {
				result.r(true);
			} else if (option.equals("mic")) {
				result.s(true);
			} else if (option.equals("record-audio")) {
				result.w(true);
			} else if (option.equals("phone-signal")) {
				result.v(true);
			} else if (option.equals("hide-user-input")) {
				result.l(true);
			} else if (option.equals("video")) {
				result.H(true);
			} else if (option.equals("video-only-wifi")) {
				result.I(true);
			} else if (option.equals("data-only-wifi")) {
				result.I(true);
				result.g(true);
			} else if (option.equals("shake")) {
				result.C(true);
			} else if (option.equals("video-front-camera")) {
				result.k(true);
			} else if (option.equals("record-on-background")) {
				result.x(true);
			} else if (option.equals("anonymous")) {
				result.a(true);
			} else if (option.equals("verify-email")) {
				result.E(true);
			} else if (option.equals("anr")) {
				result.b(true);
			} else if (option.equals("user-interactions")) {
				result.G(true);
			} else if (option.startsWith("video-quality=")) {
				// video-quality feeds the int and float overloads of b; video-jpeg-quality and
				// video-rescale feed those same overloads, so whichever option comes later in the
				// list wins.
				String value = option.substring("video-quality=".length());
				result.b(j(value));
				result.b(e(value));
			} else if (option.startsWith("video-jpeg-quality=")) {
				String value = option.substring("video-jpeg-quality=".length());
				result.b(i(value));
			} else if (option.startsWith("video-rescale=")) {
				String value = option.substring("video-rescale=".length());
				result.b(k(value));
			} else if (option.startsWith("screenshot-interval=")) {
				String value = option.substring("screenshot-interval=".length());
				result.a(f(value));
			} else if (option.startsWith("session-length=")) {
				String value = option.substring("session-length=".length());
				result.b(g(value));
			} else if (option.equals("x-invalidate-view-on-screenshot")) {
				result.p(true);
			} else if (option.equals("x-invalidate-nativescript")) {
				result.o(true);
			} else if (option.equals("x-invalidate-appbar")) {
				result.n(true);
			} else if (option.startsWith("max-shakes-allowed=")) {
				String value = option.substring("max-shakes-allowed=".length());
				// A non-number keeps the default.
				try {
					result.e(Integer.valueOf(value));
				} catch (NumberFormatException ignored) {
					// NO-OP
				}
			} else if (option.startsWith("viewtree")) {
				result.z(true);
			} else if (option.startsWith("text-on-screen")) {
				result.y(true);
			} else if (option.startsWith("disable-feedback-footer")) {
				result.j(true);
			} else if (option.startsWith("blinking-dot")) {
				result.e(true);
			} else if (option.startsWith("x-enable-pixelcopy")) {
				result.h(true);
			} else if (option.startsWith("event-buffer-size=")) {
				String value = option.substring("event-buffer-size=".length());
				result.a(a(value));
			} else if (option.equals("network-event-payload")) {
				result.u(true);
			} else if (option.equals("x-enable-thread-diagnostics")) {
				result.i(true);
			} else if (option.equals("x-disable-touch-listener")) {
				// These two pass false, unlike the other flag options, which pass true.
				result.F(false);
			} else if (option.equals("x-disable-scroll-events")) {
				result.B(false);
			} else if (option.equals("x-request-layout-on-constraintlayout") ||
					option.equals("request-layout-on-constraint-layout")) {
				result.A(true);
			} else if (option.equals("x-assume-opaque-views")) {
				result.c(true);
			} else if (option.startsWith("log-lines-limit=")) {
				String value = option.substring("log-lines-limit=".length());
				result.c(b(value));
			} else if (option.startsWith("x-surfaceview-screen-coverage-threshold=")) {
				String value = option.substring("x-surfaceview-screen-coverage-threshold=".length());
				result.a(h(value));
			} else if (option.startsWith("max-shakes-in-time-period=")) {
				String value = option.substring("max-shakes-in-time-period=".length());
				result.a(d(value));
			} else if (option.startsWith("max-shake-consecutive-rejects=")) {
				String value = option.substring("max-shake-consecutive-rejects=".length());
				result.d(c(value));
			} else if (option.equals("clear-shake-prefs")) {
				result.D(true);
			}
		}

		// Provider overrides are applied only after the whole list is parsed.
		a(result);

		return result;
	}

	private void a(c result) {

		// For each name below, g true sets the flag and f true then clears it, so f wins when both
		// hold; if neither holds, the list's value stays.
		if (a_3.g("cpu")) {
			result.f(true);
		}

		if (a_3.f("cpu")) {
			result.f(false);
		}

		if (a_3.g("logcat")) {
			result.q(true);
		}

		if (a_3.f("logcat")) {
			result.q(false);
		}

		if (a_3.g("wifi")) {
			result.J(true);
		}

		if (a_3.f("wifi")) {
			result.J(false);
		}

		if (a_3.g("battery")) {
			result.d(true);
		}

		if (a_3.f("battery")) {
			result.d(false);
		}

		if (a_3.g("network")) {
			result.t(true);
		}

		if (a_3.f("network")) {
			result.t(false);
		}

		if (a_3.g("memory")) {
			result.r(true);
		}

		if (a_3.f("memory")) {
			result.r(false);
		}

		if (a_3.g("phone-signal")) {
			result.v(true);
		}

		if (a_3.f("phone-signal")) {
			result.v(false);
		}

		if (a_3.g("mic")) {
			result.s(true);
		}

		if (a_3.f("mic")) {
			result.s(false);
		}

		{
			// A null from the provider means keep the current value; a true
			// "disable-video-recording" is inverted to H(false).
			Boolean value = a_3.a("disable-video-recording", null);

			if (value != null) {
				result.H(!value);
			}
		}

		{
			Boolean value = a_3.a("video-only-wifi", null);

			if (value != null) {
				result.I(value);
			}
		}

		{
			// The provider's string is expected to start with the full "video-quality=" prefix,
			// which substring strips by length; a shorter string would throw
			// StringIndexOutOfBoundsException.
			String value = a_3.e("video-quality");

			if (value != null) {
				String val = value.substring("video-quality=".length());
				result.b(j(val));
				result.b(e(val));
			}
		}

		{
			String value = a_3.e("screenshot-interval");

			if (value != null) {
				value = value.substring("screenshot-interval=".length());
				result.a(f(value));
			}
		}

		{
			String value = a_3.e("session-length");

			if (value != null) {
				value = value.substring("session-length=".length());
				long remoteLimit = g(value);
				long existingLimit = result.u();
				// The remote limit can only shorten the session; -1 ("unlimited") never wins over a
				// limit.
				long newLimit = remoteLimit == -1 ? existingLimit
						: existingLimit == -1 ? remoteLimit : Math.min(remoteLimit, existingLimit);

				// Remote "5m" (300000) against an existing 900000 gives 300000; existing -1 with
				// remote "30s" gives 30000. An unparsable remote value yields c (900000), which
				// still caps a longer or unlimited existing limit.
				result.b(newLimit);
			}
		}

		{
			// Only a true value reaches m, so the provider can turn this flag on but never off.
			Boolean value = a_3.a("ignore-auto-update", false);

			if (value != null && value) {
				result.m(value);
			}
		}

	}

	//endregion

}
