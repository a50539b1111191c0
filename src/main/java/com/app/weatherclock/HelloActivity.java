package com.app.weatherclock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Start screen: a first run goes through onboarding; a later run checks the version, refreshes the
 * saved cities and opens MainActivity when message 1 arrives.
 */
public class HelloActivity extends AppCompatActivity {

    public static Handler mHandler;
    public AppPreferences pref = new AppPreferences();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hello);
        // The handler is static so it can be reached from elsewhere, and each new instance
        // replaces it. The isFinishing check stops an activity that is already closing from
        // opening MainActivity.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 1 && !isFinishing()) {
                    startActivity(new Intent(HelloActivity.this, MainActivity.class));
                    finish();
                }
            }
        };
        // With no saved cities, the first run goes to onboarding without any network call.
        ArrayList<String> ids = new WeatherRepository().getSavedCities(this);
        if (ids.isEmpty()) {
            startActivity(new Intent(this, ReshapeActivity.class));
            finish();
        } else if (Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            new WeatherManager().checkVersion(this, pref.getEmail(this));
        } else {
            new WeatherManager().refreshWeather(this, TextUtils.join(",", ids));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Havashenas.runningCounter = 0;
    }
}
