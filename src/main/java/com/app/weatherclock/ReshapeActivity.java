/*
 * Lets the user choose how Persian text is rendered. The same phrase appears once as plain text
 * and once passed through ArabicReshaper.reshape, and the user taps the one that displays
 * correctly. Either tap stores the reshape choice (0 plain, 1 reshaped), sets help mode to 0,
 * stops the spinner and opens HelpActivity. A loading image spins meanwhile.
 */
package com.app.weatherclock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

public class ReshapeActivity extends Activity {

    public ImageView loadingImage;
	public TextView option1Text,option2Text;
    public final Handler handler = new Handler();
    public AppPreferences pref = new AppPreferences();

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reshape);

        loadingImage = (ImageView)findViewById(R.id.loading_img);
		option1Text = (TextView)findViewById(R.id.cell1Reshape);
		option2Text = (TextView)findViewById(R.id.cell2Reshape);

        // The spinner starts one second after creation.
        startSpinner();

        option1Text.setText("روی این متن کلیک کنید");
        // Only this copy is reshaped, so the two lines differ only in rendering.
        option2Text.setText(ArabicReshaper.reshape("روی این متن کلیک کنید"));


		option1Text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Choosing the plain text records 0 (no reshaping).
                pref.setReshape(ReshapeActivity.this,0);
                // Clears the spinner so it does not keep running after HelpActivity opens.
                loadingImage.clearAnimation();
                pref.setHelpMode(ReshapeActivity.this , 0);
                Intent intent = new Intent(ReshapeActivity.this, HelpActivity.class);
                startActivityForResult(intent, 0);
			}
		});

        option2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing the reshaped text records 1.
                pref.setReshape(ReshapeActivity.this,1);
                loadingImage.clearAnimation();
                pref.setHelpMode(ReshapeActivity.this , 0);
                Intent intent = new Intent(ReshapeActivity.this, HelpActivity.class);
                startActivityForResult(intent, 0);

            }
        });



	}


    public void startSpinner() {
        // 20000 degrees over 300000 ms gives about 55.6 turns in five minutes around the image
        // centre. Only the last interpolator set, DecelerateInterpolator, takes effect.
        handler.postDelayed(new Runnable() {
            public void run() {
                RotateAnimation rotateAnimation = new RotateAnimation(
                        (float) (0.0), 20000.0f, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setInterpolator(new DecelerateInterpolator());
                rotateAnimation
                        .setInterpolator(new AccelerateDecelerateInterpolator());
                rotateAnimation.setInterpolator(new DecelerateInterpolator());
                rotateAnimation.setDuration(5 * 60 * 1000);
                rotateAnimation.setFillAfter(true);
                loadingImage.startAnimation(rotateAnimation);
            }

        }, 1000);

    }

}
