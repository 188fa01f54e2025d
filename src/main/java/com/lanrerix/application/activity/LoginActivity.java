/*
 * Shows a full-screen login form, posts the entered code and pin to the login endpoint with
 * Volley, and on success saves them with the returned player details in the private "UserData"
 * preferences before opening GetContentActivity. onCreate wires the views and a click handler that
 * checks both fields, shows the progress bar and calls login. Volley reads the form values when it
 * sends the request. The reply is routed by whether its JSON carries a "response" key: if it does,
 * that text is shown as a toast and nothing is saved.
 */
package com.lanrerix.application.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanrerix.application.R;
import com.lanrerix.application.utils.Constant;
import com.lanrerix.application.utils.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {
    private static final String TAG = LoginActivity.class.getSimpleName();
    private SharedPreferences sharedPreferences;
    private EditText etCode,etPin;
    private ProgressBar progressBar;
    private TextView tvLogin;
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on, goes full screen and hides the navigation bar before the layout is
        // set; HIDE_NAVIGATION on its own is cleared by the next user touch, so the bar can come
        // back.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().
                setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.activity_login);
        // Written only on a successful login, with the keys code, pin, playerId and playerName.
        sharedPreferences = getSharedPreferences("UserData", MODE_PRIVATE);
        etCode = findViewById(R.id.etCode);
        etPin = findViewById(R.id.etPin);
        tvLogin = findViewById(R.id.tvLogin);
        progressBar = findViewById(R.id.progressBar);
        // File.delete removes only an empty directory, so a KimblApp folder that still holds files
        // stays in place.
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard.getAbsolutePath() + "/KimblApp");
        if(dir.exists()){
            dir.delete();
        }
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code is checked before pin, so with both fields empty only the code prompt
                // appears.
                if(TextUtils.isEmpty(etCode.getText().toString())){
                    Utils.generateToast(getApplicationContext(),"Please Enter Code");
                }else if(TextUtils.isEmpty(etPin.getText().toString())){
                    Utils.generateToast(getApplicationContext(),"Please Enter Pin");
                }else {
                    // The progress bar is hidden again in every response path.
                    progressBar.setVisibility(View.VISIBLE);
                    login();
                }
            }
        });

    }

    private void login() {

        // Volley delivers both listeners on the main thread, which is why they can touch the views
        // and show toasts directly.
        StringRequest request = new StringRequest(Request.Method.POST, Constant.LOGIN_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // A body that is not JSON throws here and ends in the catch below, which shows
                    // the connection toast.
                    JSONObject obj = new JSONObject(response);
                    if(obj.has("response")){
                        progressBar.setVisibility(View.GONE);
                        Utils.generateToast(getApplicationContext(),obj.getString("response"));
                    }else{

                        Utils.generateToast(getApplicationContext(),"Login Success");
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // The fields are read again when the reply arrives, so an edit made while
                        // the request was in flight is what gets stored.
                        editor.putString("code",etCode.getText().toString());
                        editor.putString("pin",etPin.getText().toString());
                        // getString throws if player_id or name is missing. The catch below then
                        // reports it, so nothing is committed and no activity starts.
                        editor.putString("playerId",obj.getString("player_id"));
                        editor.putString("playerName",obj.getString("name"));
                        // commit writes synchronously, so the stored values are in place before
                        // GetContentActivity starts.
                        editor.commit();
                        progressBar.setVisibility(View.GONE);
                        // No finish() follows, so pressing back in GetContentActivity returns to
                        // this form.
                        startActivity(new Intent(LoginActivity.this,GetContentActivity.class));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    Utils.generateToast(getApplicationContext(),"Check Internet Connection");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley routes timeouts, connection failures and non-2xx HTTP statuses here; all
                // of them show the same toast.
                Log.d(TAG,"response        "+error.getMessage());
                progressBar.setVisibility(View.GONE);
                Utils.generateToast(getApplicationContext(),"Check Internet Connection");
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the body, sending player_code and pin as
                // form fields.
                Map<String ,String> params = new HashMap<>();
                params.put("player_code",etCode.getText().toString());
                params.put("pin",etPin.getText().toString());
                return params;
            }
        };

        // The queue is created on the first login attempt and reused by the later ones.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(request);

    }
}
