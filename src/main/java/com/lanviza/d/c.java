package com.lanviza.d;

import android.app.Activity;
import android.content.Context;

/**
 * Listener of the activity lifecycle tracker, handed in by its caller.
 */
public interface c {

	/** The app went to background. */
	void a();

	/** The app came back to foreground. */
	void a(Context context);

	/** The resumed activity's class changed. */
	void a(String activityName);

	/** Paused. */
	void a(Activity activity);

	/** About to pause. */
	void b(Activity activity);

	/** About to resume. */
	void c(Activity activity);

	/** Resumed. */
	void d(Activity activity);
}
