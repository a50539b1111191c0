/*
 * Shows a contact form and sends its email and message to a server URL read from preferences. The
 * send button plays an animation, and when it ends the code checks for a network and roughly
 * checks the email before starting SendContactTask. The task shows a spinning loading overlay
 * while it posts the form in the background, together with the app and OS version and any stored
 * registration id, email and phone. When a preference flag is 1, onCreate requests a Tapsell video
 * ad, and its callback stores the ad. After a successful send, showBackFull may play that stored
 * ad once a delay set in preferences has passed.
 */
package com.app.weatherclock;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.adivery.sdk.R;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellRewardListener;
import ir.tapsell.sdk.TapsellShowOptions;

public class ContactActivity extends AppCompatActivity {
    /**
     * Created when the activity is built, so it posts to the main thread; showBackFull uses it to
     * schedule the delayed ad display.
     */
    public final Handler adhandler = new Handler();
    // Config and Preferences
    public AppPreferences pref = new AppPreferences();
    public UnitConverter cnv = new UnitConverter();
    public DatabaseHelper db = new DatabaseHelper();
    /**
     * Only onAdAvailable sets this flag and tapsell_loaded_ad; showBackFull shows an ad only when
     * both are set, so they stay at false and null until an ad arrives.
     */
    public boolean tapsell_video_loaded = false;
    public TapsellAd tapsell_loaded_ad = null;
    public TextView txt_title, txt_email, txt_message, txt_send;
    public EditText email, message;
    public RelativeLayout send_btn, loadinglayout;
    public ImageView loading_img;
    public RelativeLayout cancel_btn;
    public TextView txt_cancel;
    public int adControl = 0;

    @Override
    public void onBackPressed() {
        // Hands RESULT_OK with an empty intent back to the calling activity before closing, so the
        // caller sees a normal return rather than a cancel.
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492896);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, 2131034112));

        Typeface tf = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        Typeface tf_b = Typeface.createFromAsset(getAssets(), "iransansblack.ttf");

        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_email = (TextView) findViewById(R.id.txt_email);
        txt_message = (TextView) findViewById(R.id.txt_message);
        txt_send = (TextView) findViewById(R.id.txt_send);
        email = (EditText) findViewById(R.id.input_email);
        message = (EditText) findViewById(R.id.message);
        send_btn = (RelativeLayout) findViewById(R.id.send_btn);

        loadinglayout = (RelativeLayout) findViewById(R.id.loading_l);
        loading_img = (ImageView) findViewById(R.id.loading_img);


        txt_title.setTypeface(tf_b);
        txt_email.setTypeface(tf);
        txt_message.setTypeface(tf);
        txt_send.setTypeface(tf);

        txt_title.setText("تماس با ما");
        txt_email.setText("ایمیل:");
        txt_message.setText("متن پیام:");
        txt_send.setText("ارسال");

        // load tapsell
        if (pref.getPreferenceInt(ContactActivity.this, "v2_videoendingtapsell14") == 1) {
            // The request runs only when the int preference is exactly 1, and the ad zone is read
            // from a string preference. A cached request type is used so the ad can be stored now
            // and shown later from showBackFull.
            TapsellAdRequestOptions adRequestOptions = new TapsellAdRequestOptions(TapsellAdRequestOptions.CACHE_TYPE_CACHED);
            Tapsell.requestAd(ContactActivity.this, pref.getPreferenceString(getApplicationContext(), "ending_video_tapsell_14"), adRequestOptions, new TapsellAdRequestListener() {
                @Override
                public void onAdAvailable(TapsellAd ad) {
                    // Keeps the ad for showBackFull, which can play it after a successful send.
                    tapsell_video_loaded = true;
                    tapsell_loaded_ad = ad;

                    // The reward listener is registered only once an ad is available, and it runs
                    // when playback ends whether or not the video was watched to the end.
                    Tapsell.setRewardListener(new TapsellRewardListener() {
                        @Override
                        public void onAdShowFinished(TapsellAd ad, boolean completed) {

                            Toast.makeText(ContactActivity.this, "از شما یک دنیا ممنونیم که با دیدن ویدئوی تبلیغ از ما حمایت کردید", Toast.LENGTH_LONG).show();
                            Toast.makeText(ContactActivity.this, "از شما یک دنیا ممنونیم که با دیدن ویدئوی تبلیغ از ما حمایت کردید", Toast.LENGTH_LONG).show();
                        }

                    });


                }

                @Override
                public void onError(String error) {


                }

                @Override
                public void onNoAdAvailable() {
                }

                @Override
                public void onNoNetwork() {

                }

                @Override
                public void onExpiring(TapsellAd ad) {
                }
            });
        }

        // Nothing is checked when the button is tapped; the checks and the send all run in the
        // animation's onAnimationEnd callback.
        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation show_anim = AnimationUtils.loadAnimation(ContactActivity.this,
                        2130772010);
                show_anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // check internet connection
                        if (pref.isNetworkAvailable(getApplicationContext())) {
                            String email_ = String.valueOf(email.getText());
                            String message_ = String.valueOf(message.getText());

                            // If either field is empty, both fields get an error mark, and the
                            // cursor ends up in the message field because that requestFocus call
                            // comes last.
                            if (email_.equals("") || message_.equals("")) {
                                email.requestFocus();
                                email.setError("لطفا ایمیل خود را صحیح بنویسید");

                                message.requestFocus();
                                message.setError("لطفا پیام خود را بنویسید");
                            } else {
                                int found1 = email_.indexOf("@");
                                boolean Doitonce1 = found1 != -1;
                                int found2 = email_.indexOf(".");
                                boolean Doitonce2 = found2 != -1;

                                boolean error1 = !email_.toLowerCase().contains("www.".toLowerCase());
                                boolean error2 = !email_.toLowerCase().contains("gmil.".toLowerCase());

                                if (!Doitonce1 || !Doitonce2 || !error1 || !error2) {
                                    email.requestFocus();
                                    email.setError("لطفا ایمیل خود را صحیح بنویسید");
                                } else {
                                    // run AsyncTask to send data
                                    SendContactTask task = new SendContactTask();
                                    // Runs the task on the shared thread pool, so it does not wait
                                    // behind other AsyncTasks in the app.
                                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "اتصال اینترنتی یافت نشد، لطفا مطمئن شوید که به اینترنت متصل هستید", Toast.LENGTH_LONG).show();

                        }
                    }
                });
                send_btn.startAnimation(show_anim);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets a static counter held by Havashenas each time this screen comes to the front.
        Havashenas.runningCounter = 0;

    }

    public void rotateLoading() {
        // Turns 20000 degrees around the image centre over 300000 ms, about 55.6 turns in 300 s.
        // This keeps the image spinning for the whole send, and onPostExecute stops it with
        // clearAnimation.
        RotateAnimation anim = new RotateAnimation(0.0f, 20000.0f, RotateAnimation.RELATIVE_TO_SELF, .5f, RotateAnimation.RELATIVE_TO_SELF, .5f);
        anim.setInterpolator(new DecelerateInterpolator());
        // Each setInterpolator call replaces the one before it, so the DecelerateInterpolator set
        // last is the one in effect, and the spin slows down toward the end.
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(300000);
        anim.setFillAfter(true);
        loading_img.startAnimation(anim);

    }

    /**
     * Schedules the ad display rather than running it now; the delay in milliseconds comes from
     * the int preference read in the postDelayed call below.
     */
    public void showBackFull() {

        final Runnable r = new Runnable() {
            public void run() {

                // The flag is read when the delayed runnable runs, not when it is posted. This
                // show flag is separate from the one that gates the request in onCreate, so both
                // must be 1 for an ad to play.
                if (pref.getPreferenceInt(ContactActivity.this, "v2_videobacktapsell14") == 1) {
                    if (tapsell_loaded_ad != null && tapsell_video_loaded == true) {
                        TapsellShowOptions showOptions = new TapsellShowOptions();
                        // The ad is shown full screen in immersive mode with the back button
                        // disabled, so it cannot be dismissed with back while it plays.
                        showOptions.setBackDisabled(true);
                        showOptions.setImmersiveMode(true);
                        showOptions.setRotationMode(1);
                        showOptions.setShowDialog(true);
                        tapsell_loaded_ad.show(ContactActivity.this, showOptions, new TapsellAdShowListener() {
                            @Override
                            public void onOpened(TapsellAd ad) {

                            }

                            @Override
                            public void onClosed(TapsellAd ad) {

                            }
                        });
                    }
                }
            }
        };
        adhandler.postDelayed(r, pref.getPreferenceInt(ContactActivity.this, "v2_fulladdelay"));
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Background send of the contact form. onPreExecute and onPostExecute run on the main thread
     * around doInBackground, showing the loading overlay and then hiding it.
     */
    @SuppressWarnings("deprecation")
    public class SendContactTask extends AsyncTask<Void, Integer, Boolean> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            rotateLoading();
            loadinglayout.setVisibility(View.VISIBLE);
            // Brings the overlay in front of the form so it covers the inputs while the request is
            // in flight.
            loadinglayout.bringToFront();

        }

        @Override
        public Boolean doInBackground(Void... params) {


            String app_version = null;
            // The network is checked again here because time can pass between the click check and
            // the start of the task.
            if (pref.isNetworkAvailable(getApplicationContext())) {
                try {
                    // If the package lookup fails, the trace is printed and app_version stays
                    // null, and that null is still passed to addParam as versioncode.
                    app_version = String.valueOf(getPackageManager().getPackageInfo(
                            getPackageName(), 0).versionCode);
                } catch (PackageManager.NameNotFoundException e1) {
                    e1.printStackTrace();
                }
                String regid = pref.getRegId(getApplicationContext());
                String osversion = String.valueOf(Build.VERSION.SDK_INT);

                // send data to server
                HttpHelper request = new HttpHelper(pref.getPreferenceString(ContactActivity.this, "contact_url"));
                request.addParam("mail", String.valueOf(email.getText()));
                request.addParam("note", String.valueOf(message.getText()));
                request.addParam("versioncode", app_version);
                request.addParam("osversion", osversion);
                // The registration id is sent only when it is not empty; the stored email and
                // phone below are likewise sent only when present.
                if (!regid.equals(""))
                    request.addParam("regid", regid);
                if (!pref.getEmail(getApplicationContext()).equals(""))
                    if (pref.getEmail(getApplicationContext()) != null)
                        request.addParam("registeredmail", pref.getEmail(getApplicationContext()));
                if (!pref.getPhone(getApplicationContext()).equals(""))
                    if (pref.getPhone(getApplicationContext()) != null)
                        request.addParam("registeredphone", pref.getPhone(getApplicationContext()));
                try {
                    request.execute(HttpHelper.HttpMethod.POST);
                    // HttpHelper only prints a failed request, so a send that got no 2xx answer
                    // counts as failed too.
                    return request.statusCode / 100 == 2;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }


            // This returns false when the request throws or is not answered with 2xx, so
            // onPostExecute can keep the inputs and report the failure instead of the confirmation.
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            // The overlay is hidden and the spin stopped before the result is checked, so the
            // loading screen ends on both success and failure.
            loadinglayout.setVisibility(View.INVISIBLE);
            loading_img.clearAnimation();
            // On failure the method returns early with a failure toast, which keeps what the user
            // typed so they can retry.
            if (!result) {
                Toast.makeText(getApplicationContext(), "ارسال پیام انجام نشد، لطفا دوباره تلاش کنید", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(getApplicationContext(), "پیام شما ارسال شد. به زودی با شما تماس خواهیم گرفت", Toast.LENGTH_LONG).show();

            // Both inputs are cleared only after a send that did not fail.
            email.setText("");
            message.setText("");
            // The ad is offered only after a successful send, because the failure branch above has
            // already returned.
            showBackFull();
        }

    }

}
