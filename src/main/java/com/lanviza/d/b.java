/*
 * Tracks the foreground activity through Application lifecycle callbacks and forwards events to
 * the listener a_3. onActivityResumed records the class name, reports it only when it changes,
 * keeps a weak reference and, if e was set, calls a_3.a(Context). Pausing drops the reference. A
 * later stop with no reference falls back to c(), which reads the framework's activity records by
 * reflection. If c() finds no unpaused activity, d() sets e and calls a_3.a() once.
 */
package com.lanviza.d;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Map;

@TargetApi(14)
public class b implements Application.ActivityLifecycleCallbacks {

	private final c a_3;
	/**
	 * Weak, so a paused or finished activity can still be collected; it is null from a pause until
	 * the next resume.
	 */
	private WeakReference<Activity> d;
	/**
	 * True from a stop that found no unpaused activity until the next resume; a_3.a() and
	 * a_3.a(Context) therefore fire at most once per such cycle.
	 */
	private boolean e = false;
	/**
	 * b holds the class name of the latest resumed activity, and c the last name passed to
	 * a_3.a(String).
	 */
	private String b, c;

	public b(Context context, c listener) {
		this.a_3 = listener;

		if (context instanceof Activity) {
			a((Activity) context);
		}
	}

	private void b(Activity activity) {
		if (e) {
			a_3.a((Context) activity);
		}

		e = false;
	}

	private static Activity c() {
		try {
			// Reads hidden framework fields (mActivities, paused, activity); any reflection
			// failure is swallowed and yields null.
			Class activityThreadClass = Class.forName("android.app.ActivityThread");
			Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
			Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
			activitiesField.setAccessible(true);

			Map<Object, Object> activities = (Map) activitiesField.get(activityThread);

			for (Object activityRecord : activities.values()) {
				Class activityRecordClass = activityRecord.getClass();
				Field pausedField = activityRecordClass.getDeclaredField("paused");
				pausedField.setAccessible(true);

				// Returns the first unpaused record in the map's iteration order.
				if (!pausedField.getBoolean(activityRecord)) {
					Field activityField = activityRecordClass.getDeclaredField("activity");
					activityField.setAccessible(true);
					return (Activity) activityField.get(activityRecord);
				}
			}
		} catch (Exception e) {
		}

		return null;
	}

	private void d() {
		if (!e) {
			this.a_3.a();
		}

		e = true;
	}

	private void e() {

		if (b == null) {
			return;
		}

		// Resuming the same activity class twice in a row reports it only once.
		if (b.equals(c)) {
			return;
		}

		c = b;
		a_3.a(c);
	}

	public Activity a() {

		// If the referenced activity has already been collected, this returns null without trying
		// the reflection path.
		if (d != null) {
			return d.get();
		} else {
			return c();
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle bundle) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {

	}

	@Override
	public void onActivityPaused(Activity activity) {
		// Clear current activity reference
		d = null;
		Log.d(com.lanviza.a.a, "onActivityPaused " + b);
		a_3.a(activity);
	}

	@Override
	public void onActivityPrePaused(Activity activity) {
		// The platform delivers the pre-paused and pre-resumed callbacks only from API 29.
		a_3.b(activity);
	}

	@Override
	public void onActivityPreResumed(Activity activity) {
		a_3.c(activity);
	}

	@Override
	public void onActivityResumed(Activity activity) {

		b = activity.getClass().getName();

		e();

		a(activity);

		b(activity);

		Log.d(com.lanviza.a.a, "onActivityResumed " + b);

		a_3.d(activity);
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityStarted(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {
		// A null here normally means a pause happened with no resume since, and reflection found
		// no running activity either.
		if (a() == null) {
			d();
		} else {
			Log.d(com.lanviza.a.a, "onActivityStopped " + activity.getClass().getName());
		}
	}

	public boolean b() {
		return e;
	}

	void a(Activity activity) {
		d = new WeakReference<Activity>(activity);
	}

}
