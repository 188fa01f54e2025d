package com.lanrerix.application.activity;

import android.app.Activity;

/**
 * The screen the app hands over to once every item is downloaded.
 */
public class MainActivity extends Activity {
}
