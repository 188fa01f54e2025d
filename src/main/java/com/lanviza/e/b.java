package com.lanviza.e;

/**
 * Settings that the options parser returns, one getter per setting.
 */
public interface b {

	/** logcat */
	boolean q();

	/** cpu */
	boolean f();

	/** wifi */
	boolean J();

	/** battery */
	boolean d();

	/** network */
	boolean t();

	/** memory */
	boolean r();

	/** mic */
	boolean s();

	/** record-audio */
	boolean w();

	/** phone-signal */
	boolean v();

	/** hide-user-input */
	boolean l();

	/** video */
	boolean H();

	/** video-only-wifi */
	boolean I();

	/** data-only-wifi */
	boolean g();

	/** shake */
	boolean C();

	/** video-front-camera */
	boolean k();

	/** record-on-background */
	boolean x();

	/** anonymous */
	boolean a();

	/** verify-email */
	boolean E();

	/** anr */
	boolean b();

	/** user-interactions */
	boolean G();

	/** x-invalidate-view-on-screenshot */
	boolean p();

	/** x-invalidate-nativescript */
	boolean o();

	/** x-invalidate-appbar */
	boolean n();

	/** viewtree */
	boolean z();

	/** text-on-screen */
	boolean y();

	/** disable-feedback-footer */
	boolean j();

	/** blinking-dot */
	boolean e();

	/** x-enable-pixelcopy */
	boolean h();

	/** network-event-payload */
	boolean K();

	/** x-enable-thread-diagnostics */
	boolean i();

	/** touch listener, off by x-disable-touch-listener */
	boolean F();

	/** scroll events, off by x-disable-scroll-events */
	boolean B();

	/** request-layout-on-constraint-layout */
	boolean A();

	/** x-assume-opaque-views */
	boolean c();

	/** clear-shake-prefs */
	boolean D();

	/** ignore-auto-update, remote only */
	boolean m();

	/** session-length in ms, -1 for unlimited */
	long u();

	/** JPEG quality % from video-quality or video-jpeg-quality */
	int L();

	/** rescale from video-quality or video-rescale */
	float M();

	/** screenshot-interval in ms */
	long N();

	/** max-shakes-allowed */
	int O();

	/** event-buffer-size */
	int P();

	/** log-lines-limit */
	int Q();

	/** x-surfaceview-screen-coverage-threshold */
	float R();

	/** max-shakes-in-time-period */
	a S();

	/** max-shake-consecutive-rejects */
	int T();
}
