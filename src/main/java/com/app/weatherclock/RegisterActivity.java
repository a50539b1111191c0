/*
 * Shows a sign-in form with email and mobile fields and a terms list, validates the input after a
 * button press animation, asks the user to confirm in a dialog, then posts the values with device
 * details to a URL read from preferences. onCreate binds the views and the send listener. The
 * dialog's positive button starts RegisterTask. Its onPreExecute starts a 20-second timer and a
 * spinning loading image, doInBackground sends the request, and onPostExecute stores the email and
 * phone, may report them through venpath, and finishes with RESULT_OK. The timer, the task
 * reference and the loading views are fields shared by the task and the activity.
 */
package com.app.weatherclock;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.GoogleApiAvailability;

import app.location.LocationTracker;

public class RegisterActivity extends AppCompatActivity {

    /**
     * Set only when the preference v2_venpath_activation equals 1 and stays null otherwise;
     * onPostExecute checks the same preference before using it.
     */
    public LocationTracker venpath;

    /**
     * All of these get the yekan.ttf font and fixed labels in onCreate; txt_message is bound to
     * the phone label view.
     */
    public TextView txt_title,txt_title_desc,txt_email,txt_message,txt_send,tos_title,
            tos_item1,tos_item2,tos_item3,tos_item4,tos_item5,tos_item6;
    /**
     * Read during validation and again in RegisterTask and onPostExecute, so each step uses
     * whatever the fields hold at that moment.
     */
    public EditText email,phone;
    /**
     * loadinglayout is the overlay shown in onPreExecute and hidden either by onPostExecute or by
     * the timer's onFinish.
     */
    public RelativeLayout send_btn,loadinglayout;
    public ImageView loading_img;
    public AppPreferences pref = new AppPreferences();
    public UnitConverter cnv = new UnitConverter();
    public DatabaseHelper db = new DatabaseHelper();
    /**
     * Created in each onPreExecute and cancelled in onPostExecute; if it reaches onFinish first,
     * it cancels the running task instead.
     */
    public CountDownTimer CountdownTimer;
    /**
     * Points at the task that most recently ran onPreExecute, so the timer's onFinish can cancel
     * it.
     */
    public AsyncTask<Void, Integer, Boolean> send_user_info = null;
    public RelativeLayout cancel_btn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(pref.getPreferenceInt(this,"v2_venpath_activation")==1) {
            venpath = LocationTracker.getInstance(this);
        }
        setContentView(R.layout.activity_register);
        // Loaded from assets here for the form and loaded again in registerDialog for the dialog
        // views.
        Typeface font = Typeface.createFromAsset(getAssets(),"yekan.ttf");
        txt_title = (TextView)findViewById(R.id.register_txt_title);
        txt_title_desc = (TextView)findViewById(R.id.register_txt_title_desc);
        txt_email = (TextView)findViewById(R.id.register_txt_email);
        txt_message = (TextView)findViewById(R.id.register_txt_phone);
        txt_send = (TextView)findViewById(R.id.register_txt_register);
        tos_title = (TextView)findViewById(R.id.register_tos_title);
        tos_item1 = (TextView)findViewById(R.id.register_tos_item1);
        tos_item2 = (TextView)findViewById(R.id.register_tos_item2);
        tos_item3 = (TextView)findViewById(R.id.register_tos_item3);
        tos_item4 = (TextView)findViewById(R.id.register_tos_item4);
        tos_item5 = (TextView)findViewById(R.id.register_tos_item5);
        tos_item6 = (TextView)findViewById(R.id.register_tos_item6);
        email = (EditText)findViewById(R.id.register_email);
        phone = (EditText)findViewById(R.id.register_phone);
        send_btn = (RelativeLayout)findViewById(R.id.register_btn_send);
        loadinglayout = (RelativeLayout)findViewById(R.id.loading_layout);
        loading_img=(ImageView)findViewById(R.id.loading_image);
        txt_title.setTypeface(font);
        txt_title_desc.setTypeface(font);
        txt_email.setTypeface(font);
        txt_message.setTypeface(font);
        txt_send.setTypeface(font);
        tos_title.setTypeface(font);
        tos_item1.setTypeface(font);
        tos_item2.setTypeface(font);
        tos_item3.setTypeface(font);
        tos_item4.setTypeface(font);
        tos_item5.setTypeface(font);
        tos_item6.setTypeface(font);
        txt_title.setText("ورود به حساب");
        txt_title_desc.setText("ورود به حساب کاربری شخصی");
        txt_email.setText("ایمیل:");
        txt_message.setText("شماره موبایل:");
        txt_send.setText("ورود");
        tos_title.setText("توافقنامه");
        tos_item1.setText("1- ایمیلی که در این بخش وارد می کنید باید دقیقا همان ایمیلی باشد که در کافه بازار با آن عضو هستید. این ایمیل در واقع شناسه منحصر به فرد شما برای خرید از فروشگاه است.  ");
        tos_item2.setText("2- از شماره موبایل وارد شده در این بخش برای ارسال محتوای محصولات خریداری شده استفاده خواهد شد، لذا نیاز است تا از دقیق بودن آن اطمینان حاصل کنید");
        tos_item3.setText("3- نیاز به ثبت نام از قبل وجود ندارد. برای استفاده از نرم افزار صرفا باید ایمیل و شماره موبایل خود را وارد نمایید. با انجام اینکار یک نام کاربری به صورت اتوماتیک برای شما ساخته خواهد شد.");
        tos_item4.setText("4- اطلاعات وارد شده توسط شما به صورت امن نگه\u200cداری خواهد شد و توسط یک خط رمزشده به سرور هواشناس انتقال داده خواهد شد. همچنین در محل ذخیره سازی نیز این اطلاعات به صورت رمز شده نگه\u200c\u200cداری خواهند شد و این اطلاعات صرفا برای ذخیره خریدها و فعالیت\u200cهای کاربر در برنامه دریافت می\u200cشوند.");
        tos_item5.setText("5- هواشناس ممکن است اطلاعات غیر خصوصی کاربر همانند وضعیت خطاهای برنامه را برای بررسی بیشتر به سرور خود انتقال دهد. این اطلاعات صرفا به منظور بررسی وضعیت خطاها و رفع مشکل استفاده خواهند شد. همچنین اطلاعات جمع\u200cآوری شده از کاربر مانند شماره تلفن و ایمیل، آدرس آی پی، اطلاعات تلفن و مشخصات دستگاه صرفا برای اعمالی همچون آماریگیری، حسابداری و تحلیل رفتار کاربر به منظور بهبود برنامه استفاده خواهد شد.");
        tos_item6.setText("6- دریافت مجوز مکانی کاربر به دلیل ماهیت برنامه هواشناس، صرفا برای دریافت دقیق وضعیت آب و هوای مرتبط با مکان کاربر استفاده خواهد شد.\n");
        // Validation does not run in the click itself but in onAnimationEnd of pressanim, so the
        // press animation always finishes before any error or dialog appears.
        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation anim = AnimationUtils.loadAnimation(RegisterActivity.this, R.anim.pressanim);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {
                            // The network check comes first; when offline only a toast is shown
                            // and the fields are not checked or marked.
                            if (pref.isNetworkAvailable(getApplicationContext())) {
                                String store_mail = String.valueOf(email.getText());
                                String store_phone = String.valueOf(phone.getText());
                                // Both fields must be non-empty to reach the format checks;
                                // otherwise the else branch marks each empty field on its own.
                                if (!store_mail.equals("") && !store_phone.equals("")) {
                                    // The phone passes only if it starts with "09" and has exactly
                                    // 11 characters, e.g. "09" followed by nine digits; "9" plus
                                    // ten digits fails the prefix test even though it is 11
                                    // characters long.
                                    boolean check_register = store_phone.startsWith("09");
                                    boolean is_phone_valid = store_phone.length() == 11;
                                    // b and d become 1 when "@" and "." appear anywhere, in any
                                    // order, so "a.b@c" passes both checks.
                                    int a = store_mail.indexOf("@");
                                    int b;
                                    if (a == -1) {
                                        b = 0;
                                    } else {
                                        b = 1;
                                    }
                                    int c = store_mail.indexOf(".");
                                    int d;
                                    if (c == -1) {
                                        d = 0;
                                    } else {
                                        d = 1;
                                    }
                                    boolean e1 = !store_mail.toLowerCase().contains("www.".toLowerCase());
                                    boolean g1 = !store_mail.toLowerCase().contains(" ".toLowerCase());
                                    boolean h1 = !store_phone.toLowerCase().contains(" ".toLowerCase());

                                    // i1 rejects any mail containing the substring "gmil.".
                                    boolean i1 = !store_mail.toLowerCase().contains("gmil.".toLowerCase());
                                    // The email and phone checks are independent, so both fields
                                    // can show errors at once; when both fail, the phone field
                                    // asks for focus last and ends up holding it.
                                    if (!(b == 1 && d == 1
                                            && e1
                                            && i1
                                            && g1)) {
                                        email.requestFocus();
                                        email.setError("لطفا ایمیل خود را صحیح بنویسید");
                                    }
                                    if (!(check_register
                                            && is_phone_valid
                                            && h1)) {
                                        phone.requestFocus();
                                        phone.setError("لطفا شماره موبایل خود را بنویسید");
                                    }
                                    // The dialog opens only when all eight conditions hold, the
                                    // same ones tested by the two error blocks above.
                                    if (b == 1 && d == 1
                                            && check_register
                                            && is_phone_valid
                                            && e1
                                            && i1
                                            && g1
                                            && h1) {
                                        registerDialog();
                                    }
                                } else {
                                    if (store_mail.equals("")) {
                                        email.requestFocus();
                                        email.setError("لطفا ایمیل خود را صحیح بنویسید");
                                    }
                                    if (store_phone.equals("")) {
                                        phone.requestFocus();
                                        phone.setError("لطفا شماره موبایل خود را بنویسید");
                                    }
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "اتصال اینترنتی یافت نشد، لطفا مطمئن شوید که به اینترنت متصل هستید", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                send_btn.startAnimation(anim);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the static Havashenas.runningCounter to 0 every time this activity resumes.
        Havashenas.runningCounter = 0;
    }

    /**
     * Builds the confirmation dialog. The negative button only closes it. The positive button
     * starts a new RegisterTask on AsyncTask.THREAD_POOL_EXECUTOR, so each confirmation creates a
     * separate task.
     */
    public void registerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alertDialog = builder.create();
        alertDialog.setMessage("تایید می\u200cکنم که اطلاعات وارد شده در این بخش صحیح و متعلق به من می\u200cباشند. ایمیل وارد شده باید دقیقا همان ایمیل شما در کافه\u200cبازار باشد. از شماره موبایل وارد شده جهت ارسال اطلاعات به شما استفاده خواهد شد");
        alertDialog.setIcon(android.R.drawable.ic_menu_info_details);
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, " بی\u200cخیال ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, " موافقم ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new RegisterTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
        // The message and button views are looked up after show(), when the dialog's content
        // exists. If any of the three is not found, none of them is restyled.
        alertDialog.show();
        Typeface tf = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        TextView messageView = (TextView) alertDialog.findViewById(android.R.id.message);
        TextView btn1 = (TextView) alertDialog.findViewById(android.R.id.button1);
        TextView btn2 = (TextView) alertDialog.findViewById(android.R.id.button2);
        if (messageView != null && btn1 != null && btn2 != null) {
            messageView.setTypeface(tf);
            btn1.setTypeface(tf);
            btn2.setTypeface(tf);
            // The message is set to 16sp and both buttons to 14sp, using scaled pixels so the
            // user's font-size setting applies.
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            messageView.setTextColor(Color.parseColor("#565656"));
            btn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            btn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread;
     * if the task is cancelled, AsyncTask skips onPostExecute, so nothing is stored.
     */
    public class RegisterTask extends AsyncTask<Void, Integer, Boolean> {
        public Boolean doInBackground(Void... request) {
            // When the network is gone at this point, no request is sent. The method returns true
            // on every path, and onPostExecute does not read the result.
            if(pref.isNetworkAvailable(getApplicationContext())) {
                // Stays null if the package lookup throws NameNotFoundException, and is passed to
                // addParam as it is.
                String version_code=null;
                try {
                    PackageManager manager = getPackageManager();
                    PackageInfo info = manager.getPackageInfo(
                            getPackageName(), 0);
                     version_code = String.valueOf(info.versionCode);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // The endpoint comes from the "register_url" preference. Besides mail and phone,
                // it sends the app versionCode, the ANDROID_ID, the SDK level and the Google Play
                // services status code, where 0 means services are available.
                HttpHelper httphelper = new HttpHelper(pref.getPreferenceString(RegisterActivity.this, "register_url"));
                httphelper.addParam("mail", String.valueOf(email.getText()));
                httphelper.addParam("phone", String.valueOf(phone.getText()));
                httphelper.addParam("versioncode",version_code);
                httphelper.addParam("androidid", Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
                httphelper.addParam("osversion",String.valueOf(Build.VERSION.SDK_INT));
                httphelper.addParam("googleplaystatus",String.valueOf(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext())));
                try {
                    // Failures in the POST are printed and swallowed, so the task still completes
                    // normally and onPostExecute runs whether or not the request succeeded.
                    httphelper.execute(HttpHelper.HttpMethod.POST);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                }
                return true;
            }

        public void onPostExecute(final Boolean result) {
            // The email and phone are read from the fields again here, not taken from the request,
            // and are kept in a final array so the callbacks below can use them.
            final String[] register_data = {String.valueOf(email.getText()), String.valueOf(phone.getText())};
                    // Cancelling the timer stops its timeout toast and keeps it from cancelling a
                    // task that has already finished.
                    if(CountdownTimer!=null) {
                        CountdownTimer.cancel();
                    }
                    pref.setEmail(RegisterActivity.this,register_data[0]);
                    pref.setPhone(RegisterActivity.this,register_data[1]);
                    loadinglayout.setVisibility(View.INVISIBLE);
                    loading_img.clearAnimation();
                    Toast.makeText(getApplicationContext(), "تبریک! شما با موفقیت به حساب خود وارد شدید.", Toast.LENGTH_LONG).show();
                          // Both preferences must equal 1. The email is reported first, and the
                          // phone only inside the email's onSuccess, so a failed email report
                          // means the phone is never sent. An empty email skips both reports.
                          if(pref.getPreferenceInt(RegisterActivity.this,"v2_venpath_activation")==1) {
                              if(pref.getPreferenceInt(RegisterActivity.this,"v2_register_activity_venpath_email")==1) {
                              try {
                                  if (!register_data[0].equals("")) {
                                      venpath.trackIdentifier(register_data[0], "email", true, new LocationTracker.TrackCallback() {
                                          @Override
                                          public void onSuccess(String message) {
                                              Log.e("venpath", "successs email");
                                              if (!register_data[1].equals("")) {
                                                  if (register_data[1] != null) {
                                                      venpath.trackIdentifier(register_data[1], "phone", true, new LocationTracker.TrackCallback() {
                                                          @Override
                                                          public void onError(String message) {
                                                              Log.e("venpath", message);
                                                          }

                                                          @Override
                                                          public void onSuccess(String message) {
                                                              Log.e("venpath", "successs mobile");
                                                          }
                                                      });
                                                  }
                                              }
                                          }

                                          @Override
                                          public void onError(String message) {
                                              Log.e("venpath", message);
                                          }
                                      });
                                  }
                              } catch (Exception e) {
                                  e.printStackTrace();
                              }
                          }
                          }
                          // The caller receives RESULT_OK with the extra "register" set to "ok" as
                          // soon as the data is stored, without waiting for the venpath callbacks.
                          Intent intent = new Intent();
                          intent.putExtra("register", "ok");
                          setResult(RESULT_OK, intent);
                          finish();
        }

        /**
         * Runs before doInBackground and records this task in send_user_info so the timer can
         * cancel it.
         */
        public void onPreExecute() {
            super.onPreExecute();
            send_user_info = this;
            // The timer runs for 20000 ms with 1000 ms ticks that do nothing. When it reaches
            // onFinish, it shows a timeout toast, cancels the task with interruption allowed and
            // hides the loading overlay.
            CountdownTimer = new CountDownTimer(20000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {}
                @Override
                public void onFinish() {
                    Toast.makeText(RegisterActivity.this, "خطا: ارسال اطلاعات زیاد طول کشید! لطفا اتصال اینترنت خود را بررسی نمایید و دوباره تلاش کنید", Toast.LENGTH_LONG).show();
                    send_user_info.cancel(true);
                    loadinglayout.setVisibility(View.INVISIBLE);
                    loading_img.clearAnimation();
                }
            };
            CountdownTimer.start();
            // The spin starts before the overlay is shown, and bringToFront lifts the overlay
            // above the form views in the RelativeLayout.
            rotateLoading();
            loadinglayout.setVisibility(View.VISIBLE);
            loadinglayout.bringToFront();
        }
    }

    /**
     * Rotates the loading image from 0 to 20000 degrees, about 55.6 turns, over 300000 ms. The
     * pivot type 1 is RELATIVE_TO_SELF with 0.5 on each axis, so it spins around its center. Each
     * setInterpolator call replaces the previous one, so the DecelerateInterpolator set last is
     * the one used, and fillAfter keeps the final angle.
     */
    public void rotateLoading() {
        RotateAnimation anim = new RotateAnimation(0.0f,20000.0f, 1, 0.5f, 1, 0.5f);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(300000);
        anim.setFillAfter(true);
        loading_img.startAnimation(anim);
    }

    /**
     * onStart and onStop only call the superclass methods.
     */
    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

}
