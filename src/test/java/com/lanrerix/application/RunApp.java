package com.lanrerix.application;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.lanrerix.application.activity.LoginActivity;
import com.lanrerix.application.activity.MainActivity;
import com.lanrerix.application.utils.Constant;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in its host, Robolectric, and does the device's part: points it at the server
 * given by -Dsignage.url, types -Dcode and -Dpin, taps Login and follows each activity that the
 * app starts. Its name keeps it out of a plain mvn test; README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // There is no default: without -Dsignage.url the URLs start with "null", as in
        // "null/index.php/api/player_login".
        String server = System.getProperty("signage.url");
        // Set before LoginActivity is built, as LoginActivityTest also does.
        Constant.LOGIN_URL = server + "/index.php/api/player_login";
        Constant.PLAYER_URL = server + "/index.php/api/sectionByPlayer/";
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("screen: LoginActivity");
        ((EditText) activity.findViewById(R.id.etCode)).setText(System.getProperty("code"));
        ((EditText) activity.findViewById(R.id.etPin)).setText(System.getProperty("pin"));
        activity.findViewById(R.id.tvLogin).performClick();

        // Runs the main looper until MainActivity opens or nothing new happens for 10 seconds.
        long lastEvent = System.currentTimeMillis();
        // Counts the toasts already printed, so each new one prints once.
        int toasts = 0;
        // The 10-second limit restarts on every toast or new screen, so a long chain of downloads
        // can run well past it.
        while (!(activity instanceof MainActivity) && System.currentTimeMillis() - lastEvent < 10000) {
            Thread.sleep(20);
            // Runs posted main-thread work; the app's background threads keep going during the
            // sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                lastEvent = System.currentTimeMillis();
            }
            // Taking the intent removes it, so each started screen is followed only once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(screen, next).setup().get();
                System.out.println("screen: " + screen.getSimpleName());
                lastEvent = System.currentTimeMillis();
            }
        }
        String[] files = new File(Environment.getExternalStorageDirectory(), "KimblApp").list();
        // list() gives null when the folder is missing.
        System.out.println("KimblApp: " + (files == null ? "none" : Arrays.toString(files)));
    }
}
