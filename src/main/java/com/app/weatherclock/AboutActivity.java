package com.app.weatherclock;

import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app version; the back button closes it.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView txt_version = (TextView) findViewById(R.id.txt_version);
        txt_version.setTypeface(Typeface.createFromAsset(getAssets(), "yekan.ttf"));
        try {
            // Shows the Persian label followed by versionName. If the package lookup fails, the
            // layout's own text stays.
            txt_version.setText("نسخه " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        findViewById(R.id.about_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume, as HelloActivity and NatCityActivity also do.
        Havashenas.runningCounter = 0;
    }
}
