/*
 * Drives two activities through pause, stop, restart and resume with the tracker registered for
 * lifecycle callbacks. It then checks the exact order of listener calls the test expects.
 */
package com.lanviza.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

import com.lanrerix.application.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

	private final List<String> calls = new ArrayList<>();

	/** Pauses the activity and marks its ActivityThread record paused, as a device does and Robolectric does not. */
	private static void pause(ActivityController<?> controller) {
		controller.pause();
		// Looks up the ActivityThread record by the activity's token and sets its private paused
		// field.
		ReflectionHelpers.setField(ActivityThread.currentActivityThread()
				.getActivityClient(controller.get().getActivityToken()), "paused", true);
	}

	@Test
	public void tellsChangesBackgroundAndForeground() {
		Application application = RuntimeEnvironment.getApplication();
		// Each listener method records its own label, so calls holds the full sequence.
		b tracker = new b(application, new c() {
			public void a() { calls.add("background"); }
			public void a(Context context) { calls.add("foreground"); }
			public void a(String activityName) { calls.add("now " + activityName); }
			public void a(Activity activity) { calls.add("paused"); }
			public void b(Activity activity) { calls.add("pausing"); }
			public void c(Activity activity) { calls.add("resuming"); }
			public void d(Activity activity) { calls.add("resumed"); }
		});
		application.registerActivityLifecycleCallbacks(tracker);

		ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
		pause(first);
		ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
		// With second resumed, stopping first adds no call, and the tracker is expected to report
		// second.
		first.stop();
		assertSame(second.get(), tracker.a());
		pause(second);
		// Both activities are stopped now, which the expected list shows as the single background
		// call.
		second.stop();
		first.restart().stop();
		// first restarts and stops again without resuming, which adds nothing. Resuming second
		// brings foreground but no "now" entry, since the resumed class is still MainActivity.
		second.restart().resume();

		assertEquals(Arrays.asList("resuming", "now android.app.Activity", "resumed", "pausing", "paused",
				"resuming", "now " + MainActivity.class.getName(), "resumed", "pausing", "paused", "background",
				"resuming", "foreground", "resumed"), calls);
		assertSame(second.get(), tracker.a());
		assertFalse(tracker.b());
	}
}
