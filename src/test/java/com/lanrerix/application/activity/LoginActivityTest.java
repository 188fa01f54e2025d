/*
 * Drives the login form of LoginActivity against a TestServer answering at /login. login fills in
 * code and pin, taps the button and waits up to 15 seconds for the given toast text, failing with
 * "timed out" if it never appears.
 */
package com.lanrerix.application.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.lanrerix.application.R;
import com.lanrerix.application.TestServer;
import com.lanrerix.application.utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private TestServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        Constant.LOGIN_URL = server.url("/login");
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private void login(String code, String pin, String toast) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.etCode)).setText(code);
        ((EditText) activity.findViewById(R.id.etPin)).setText(pin);
        activity.findViewById(R.id.tvLogin).performClick();
        // Waiting on the text alone works because each expected toast in a test differs from the
        // one before it; a repeated text would match at once.
        TestServer.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginStoresThePlayerAndOpensContent() throws Exception {
        server.answer("/login", "{\"player_id\":\"7\",\"name\":\"Lobby\"}");
        login("C1", "1234", "Login Success");

        String sent = server.requests.get(0);
        // The first and only request must be a POST whose form body carries player_code and pin.
        assertTrue(sent, sent.startsWith("POST /login ") && sent.contains("player_code=C1") && sent.contains("pin=1234"));
        SharedPreferences prefs = activity.getSharedPreferences("UserData", Context.MODE_PRIVATE);
        // Checks all four stored values in one string: code, pin, and the id and name from the
        // server's answer.
        assertEquals("C1 1234 7 Lobby", prefs.getString("code", "") + " " + prefs.getString("pin", "")
                + " " + prefs.getString("playerId", "") + " " + prefs.getString("playerName", ""));
        assertEquals(GetContentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failuresShowTheirReasonAndOpenNothing() throws Exception {
        login("", "1234", "Please Enter Code");
        login("C1", "", "Please Enter Pin");
        // An empty code or pin stops the login before any request reaches the server.
        assertTrue(server.requests.isEmpty());

        server.answer("/login", "{\"response\":\"Wrong PIN\"}");
        login("C1", "0000", "Wrong PIN");

        // With the server closed the request cannot connect, which gives the connection toast; the
        // null below shows that none of the four attempts started a screen.
        server.close();
        login("C1", "1234", "Check Internet Connection");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
