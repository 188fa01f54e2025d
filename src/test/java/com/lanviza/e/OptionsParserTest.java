/*
 * Parses option strings through d, with remote overrides backed by the test's on and off sets and
 * remote map, then checks the settings returned.
 */
package com.lanviza.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsParserTest {

	private final Set<String> on = new HashSet<>(), off = new HashSet<>();
	private final Map<String, Object> remote = new HashMap<>();

	private b parse(String... options) {
		return new d(new com.lanviza.b() {
			public boolean g(String feature) { return on.contains(feature); }
			public boolean f(String feature) { return off.contains(feature); }
			// A present remote value is cast to Boolean, so these keys must hold booleans. e gives
			// "key=value" as text, for example video-quality=medium.
			public Boolean a(String key, Boolean fallback) { return remote.containsKey(key) ? (Boolean) remote.get(key) : fallback; }
			public String e(String key) { return remote.containsKey(key) ? key + "=" + remote.get(key) : null; }
		}).a(options);
	}

	@Test
	public void appliesEachOption() {
		b settings = parse("cpu", "logcat", "video-quality=low", "screenshot-interval=2.5", "session-length=5m",
				"x-disable-touch-listener", "max-shakes-in-time-period=3/7", "log-lines-limit=200");

		// wifi stays off when it is not named; x-disable-touch-listener turns F off while B keeps
		// its true default.
		assertTrue(settings.f() && settings.q() && !settings.J() && !settings.F() && settings.B());
		// video-quality=low sets both quality 32 and rescale 0.5. screenshot-interval is in
		// seconds, so 2.5 gives 2500 ms, and 5m gives 300000 ms.
		assertEquals(32, settings.L());
		assertEquals(0.5f, settings.M(), 0f);
		assertEquals(2500, settings.N());
		assertEquals(300000, settings.u());
		assertEquals(3, settings.S().a);
		assertEquals(7, settings.S().b);
		assertEquals(200, settings.Q());
	}

	@Test
	public void badValuesFallBackAndLimitsClamp() {
		b settings = parse("event-buffer-size=many", "log-lines-limit=x", "video-jpeg-quality=hi", "video-rescale=?",
				"screenshot-interval=slow", "x-surfaceview-screen-coverage-threshold=most", "max-shakes-in-time-period=4",
				"max-shake-consecutive-rejects=no", "session-length=soon", "max-shakes-allowed=lots");
		// Values that do not parse leave every default of c in place.
		assertEquals(64, settings.P());
		assertEquals(Integer.MAX_VALUE, settings.Q());
		assertEquals(72, settings.L());
		assertEquals(1.0f, settings.M(), 0f);
		assertEquals(1000, settings.N());
		assertEquals(0.80f, settings.R(), 0f);
		assertEquals(10, settings.S().a);
		assertEquals(5, settings.S().b);
		assertEquals(Integer.MAX_VALUE, settings.T());
		assertEquals(15 * 60 * 1000, settings.u());
		assertEquals(0, settings.O());

		settings = parse("event-buffer-size=99999", "log-lines-limit=-3", "video-jpeg-quality=1.7", "screenshot-interval=60",
				"max-shake-consecutive-rejects=2/3", "session-length=1.5m");
		// Out-of-range values are clamped: 99999 to 2048, -3 to 0, 1.7 to 100 and 60 seconds to
		// 10000 ms. 2/3 keeps its 2, and 1.5m leaves the default.
		assertEquals(2048, settings.P());
		assertEquals(0, settings.Q());
		assertEquals(100, settings.L());
		assertEquals(10000, settings.N());
		assertEquals(2, settings.T());
		assertEquals(15 * 60 * 1000, settings.u());
	}

	@Test
	public void dataOnlyWifiSetsBothFlags() {
		b settings = parse("data-only-wifi");
		// data-only-wifi also sets the video-only-wifi flag, but not the other way round.
		assertTrue(settings.g() && settings.I());
		settings = parse("video-only-wifi");
		assertTrue(settings.I() && !settings.g());
	}

	@Test
	public void remoteOverridesBeatLocalOptions() {
		off.add("cpu");
		on.add("logcat");
		off.add("logcat");
		on.add("battery");
		remote.put("disable-video-recording", true);
		remote.put("video-quality", "medium");
		remote.put("ignore-auto-update", true);

		b settings = parse("cpu", "logcat", "video", "video-quality=high");

		// Remote off beats a local option and wins over remote on. disable-video-recording turns
		// video off, and remote medium beats local high, giving 48 and 0.5.
		assertFalse(settings.f() || settings.q() || settings.H());
		// battery comes on from the remote side alone, and ignore-auto-update is set only from
		// remote.
		assertTrue(settings.d() && settings.m());
		assertEquals(48, settings.L());
		assertEquals(0.5f, settings.M(), 0f);
	}

	@Test
	public void remoteSessionLengthOnlyShortens() {
		remote.put("session-length", "30m");
		// A remote length counts only if it is shorter: 30m loses to 5m and to the 15-minute
		// default, 10s beats both 5m and unlimited, and remote unlimited leaves 5m.
		assertEquals(300000, parse("session-length=5m").u());
		assertEquals(15 * 60 * 1000, parse().u());
		remote.put("session-length", "10s");
		assertEquals(10000, parse("session-length=5m").u());
		assertEquals(10000, parse("session-length=unlimited").u());
		remote.put("session-length", "unlimited");
		assertEquals(300000, parse("session-length=5m").u());
	}
}
