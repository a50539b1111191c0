/*
 * Runs a paged help screen: a ViewPager of images from ImageAdapter, a dot indicator bound to it,
 * and a justified description whose text changes with each selected page. onCreate records the
 * installed version code as the help version, looks up the views, styles the text, and attaches
 * the listeners. Each page selection rewrites the description and sets which of the skip button,
 * the continue/login row and the register button are visible. When the continue button's bounce
 * ends, help mode 0 opens NatCityActivity and closes this screen, and any other mode just closes
 * it. The nested SwipeTouchListener turns GestureDetector taps and flings into overridable tap and
 * swipe callbacks.
 */
package com.app.weatherclock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

public class HelpActivity extends AppCompatActivity {
    /**
     * touchListener passes every event it gets to this detector and returns the detector's result.
     */
    private GestureDetector mDetector;
    /**
     * Read for the help mode and the stored email, and written once in onCreate with the help
     * version.
     */
    public AppPreferences pref = new AppPreferences();
    public UnitConverter cnv = new UnitConverter();
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return mDetector.onTouchEvent(event);
        }
    };
    /**
     * Continue and login live in the l_next row, which only page 9 shows; skip_btn is shown on
     * page 0 in help mode 1.
     */
    public RelativeLayout register_btn, continue_btn, skip_btn;
    public TextView txt_skip, txt_send, txt_cancel;

    public ImageView loading_img;

    public LinearLayout l_container, l_next;

    public int database, firstrun;

    public JustifiedTextView txt_desc;

    public PageIndicatorView pageIndicatorView;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        // Stores the installed versionCode through AppPreferences every time the screen is
        // created. If the package lookup fails, nothing is stored and setup continues.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            pref.setHelpVersion(this, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));

        l_next = (LinearLayout)findViewById(R.id.l_next);
        l_container = (LinearLayout)findViewById(R.id.l_container);

        register_btn = (RelativeLayout)findViewById(R.id.register_btn);
        continue_btn = (RelativeLayout)findViewById(R.id.continue_btn);
        skip_btn = (RelativeLayout)findViewById(R.id.skip_btn);
        txt_send = (TextView)findViewById(R.id.txt_send);
        txt_cancel = (TextView)findViewById(R.id.txt_cancel);
        txt_skip = (TextView)findViewById(R.id.txt_skip);
        txt_desc = (JustifiedTextView)findViewById(R.id.txt_desc);

        pageIndicatorView = (PageIndicatorView)findViewById(R.id.pageIndicatorView);

        ViewPager viewPager = (ViewPager)findViewById(R.id.viewPager);
        viewPager.setAdapter(new ImageAdapter(this));

        // The indicator and the description each get their own touch handler, and both are tied to
        // the same viewPager instance.
        pageIndicatorView.setOnTouchListener(new PagerNavigator(this, this, viewPager));
        txt_desc.setOnTouchListener(new PagerNavigatorStub(this, this, viewPager));

        // All styling sits in one try block. If the asset font cannot be loaded, the exception
        // skips every later call, so txt_desc keeps its layout size, spacing, colour and
        // alignment, and the buttons keep their default typeface.
        try {
            Typeface fontSmall = Typeface.createFromAsset(getAssets(), "yekan.ttf");
            Typeface face = Typeface.create(fontSmall, Typeface.NORMAL);
            txt_send.setTypeface(face);
            txt_cancel.setTypeface(face);
            txt_skip.setTypeface(face);
            // The size is given in density-independent pixels, so the text keeps its physical size
            // across screen densities.
            txt_desc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            txt_desc.setLineSpacing(15);
            txt_desc.setTextColor(Color.parseColor("#ffffff"));
            // Right alignment matches the right-to-left description text set on each page.
            txt_desc.setAlignment(Paint.Align.RIGHT);
            txt_desc.setTypeFace(face);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // These are the default labels for the continue and login buttons; the help-mode block
        // below may relabel the continue button.
        txt_send.setText("ادامه");
        txt_cancel.setText(" ورود ");

        // In help mode 1 the continue button gets a different label and background, and skip is
        // shown from the start. In other modes skip keeps whatever visibility the layout gives it.
        if (pref.getHelpMode(HelpActivity.this) == 1) {
            txt_send.setText("اتمام");
            continue_btn.setBackgroundResource(R.drawable.background_button2);
            skip_btn.setVisibility(View.VISIBLE);
            txt_skip.setText("رد کن");
        }

        // Binding the indicator to the pager makes its dots follow the selected page.
        pageIndicatorView.setViewPager(viewPager);
        // A click on the pager jumps straight to index 2, the third page.
        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
            }
        });

        // The listener is added after the adapter is set, and ViewPager does not call
        // onPageSelected for the initial page. So on launch, page 0's state comes from the layout
        // and the help-mode block above, not from case 0.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrollStateChanged(int arg0) {

            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int index) {
                // Each case sets the description text, the l_next row, the indicator and skip_btn
                // for that page, so every page's state is complete whichever page came before. For
                // example, swiping back from 9 to 8 hides l_next again.
                switch (index) {
                    // Skip comes back only in help mode 1. In other modes returning to page 0
                    // leaves it hidden, because pages 1 to 9 all hid it.
                    case 0 :
                        txt_desc.setText("");
                        l_next.setVisibility(View.GONE);
                        pageIndicatorView.setVisibility(View.VISIBLE);
                        if (pref.getHelpMode(HelpActivity.this) == 1) {
                            skip_btn.setVisibility(View.VISIBLE);
                        }
                        break;

                    // Pages 1 through 8 follow the same pattern: fixed help text, continue row
                    // hidden, indicator shown, skip hidden.
                    case 1 :
                        txt_desc.setText("هواشناس همیشه به صورت خودکار اطلاعات وضعیت آب و هوا را به\u200Cروزرسانی خواهد کرد، بدون اینکه شما متوجه شوید. اگر به هر دلیلی این اتفاق نیفتاد می\u200Cتوانید از منوی اصلی گزینه «به\u200Cروزرسانی» را انتخاب کنید. همچنین در هر بار ورود به نرم\u200Cافزار، اگر بیش از یک \u200Cساعت از آخرین به\u200Cروزرسانی گذشته باشد، دوباره انجام خواهد شد.");
                        l_next.setVisibility(View.GONE);
                        pageIndicatorView.setVisibility(View.VISIBLE);
                        skip_btn.setVisibility(View.GONE);
                        break;

                    case 2 :
                        txt_desc.setText("بعد از اضافه کردن شهرها به هواشناس، می\u200Cتوانید آن\u200Cها را در بخش پایینی منوی اصلی مشاهده کنید و در هر زمان می\u200Cتوانید هرکدام از شهرهای اضافه شده را انتخاب نمایید. هواشناس امکان انتخاب هر نقطه\u200Cای از جهان را به شما می\u200Cدهد و هر شهر بر مبنای زمان محلی خودش اطلاعات را نمایش خواهد داد.");
                        l_next.setVisibility(View.GONE);
                        pageIndicatorView.setVisibility(View.VISIBLE);
                        skip_btn.setVisibility(View.GONE);
                        break;

                    case 3 :
                        txt_desc.setText("در بخش «آلودگی هوا» می\u200Cتوانید اطلاعات مربوط به آلودگی هوای تمام استانهای ایران را مشاهده کنید. در هر استان ایستگاه\u200Cهای مختلفی قابل مشاهده هستند و به تعداد آنها نیز افزوده خواهد شد. منبع این اطلاعات سازمان\u200Cهای رسمی کشوری هستند. می\u200Cتوانید برای هر ایستگاه هشدار را هم فعال نمایید.");
                        l_next.setVisibility(View.GONE);
                        pageIndicatorView.setVisibility(View.VISIBLE);
                        skip_btn.setVisibility(View.GONE);
                        break;

                    case 4:
                        txt_desc.setText("در بخش «هواشناس جاده\u200Cها» می\u200Cتوانید وضعیت هوای بین دو شهر را مشاهده کنید. نقاط نمایش داده شده دقیقا در جاده\u200Cهای بین دو شهر قرار دارند و امکان مشاهده آنها روی نقشه نیز وجود دارد. توجه فرمایید که وضعیت آب و هوای نمایش داده شده برای هر نقطه، مربوط به زمان فعلی نیست و ساعات آینده را نمایش می\u200Cدهد.");
                        l_next.setVisibility(View.GONE);
                        pageIndicatorView.setVisibility(View.VISIBLE);
                        skip_btn.setVisibility(View.GONE);
                        break;

                    case 5 :
                        txt_desc.setText("در بخش «تصاویر ماهواره\u200Cای» می\u200Cتوانید نقشه\u200Cهای متفاوتی مانند دمای هوا، احتمال بارش، میزان پوشش ابر، سرعت و جهت باد، غلظت لایه اوزون و… را مشاهده کنید. این نقشه\u200Cها به\u200Cروز و در لحظه تولید می\u200Cشوند و به همین دلیل ممکن است نمایش آنها کمی طول بکشد! لطفا صبور باشید.");
                        l_next.setVisibility(View.GONE);
                        pageIndicatorView.setVisibility(View.VISIBLE);
                        skip_btn.setVisibility(View.GONE);
                        break;

                    case 6 :
                        txt_desc.setText("در بخش «فروشگاه» می\u200Cتوانید امکانات جانبی هواشناس را خریداری کنید. امکاناتی همانند «هواشناس آفلاین» که به شما اجازه خواهد داد در هر زمان بدون نیاز به اینترنت وضعیت هوا را به صورت پیامک دریافت کنید. خوشحال خواهیم شد سری به این بخش بزنید! سعی کرده\u200Cایم قیمت محصولات در حداقل ممکن تنظیم شود.");
                        l_next.setVisibility(View.GONE);
                        pageIndicatorView.setVisibility(View.VISIBLE);
                        skip_btn.setVisibility(View.GONE);
                        break;

                    case 7 :
                        txt_desc.setText("هواشناس برای کارکرد بهتر و فعال شدن همه امکانات، نیازمند دسترسی به سرویس مکان\u200Cیابی است. در این حالت می\u200Cتوانید مکان\u200Cها را بهتر پیدا کنید، وضعیت آلودگی را بهتر ببینید و هشدارهای بارش باران و برف و آلودگی را بهتر دریافت کنید و همچنین مزایای دیگری که بعد از فعال\u200Cسازی مشاهده خواهید کرد.");
                        l_next.setVisibility(View.GONE);
                        pageIndicatorView.setVisibility(View.VISIBLE);
                        skip_btn.setVisibility(View.GONE);
                        break;

                    case 8:
                        txt_desc.setText("اطلاعات هواشناس از منابع مختلف جمع\u200Cآوری می\u200Cشود و در نهایت توسط الگوریتم\u200Cهای اختصاصی، نتیجه نهایی بدست می\u200Cآید. ما تلاش کرده\u200Cایم نقاط ضعف نرم\u200Cافزار\u200Cهای مشابه دیگر را برطرف کنیم و دقیق\u200Cترین نتایج را ارائه دهیم. هواشناس تنها نرم\u200Cافزار در این حوزه است که امکان نمایش وضعیت آب و هوا برای تمام نقاط کشور را داراست و به دلیل حجم زیاد اطلاعات، به منظور تضمین کیفیت اطلاعات نیاز به همکاری شما داریم. لطفا از طریق بخش «مرکز پیام» با ما در ارتباط باشید. همچنین با ورود به حساب کاربری خود از حداکثر امکانات هواشناس بهره خواهید برد. هواشناس امروز قطعا دقیق\u200Cترین نرم\u200Cافزار هواشناسی موجود است و این مسیر با حمایت شما ادامه پیدا خواهد کرد...");
                        l_next.setVisibility(View.GONE);
                        pageIndicatorView.setVisibility(View.VISIBLE);
                        skip_btn.setVisibility(View.GONE);
                        break;

                    // The last page shows the continue/login row and hides skip. It does not touch
                    // pageIndicatorView, so the indicator keeps the visibility the previous page
                    // gave it.
                    case 9 :
                        txt_desc.setText("جدیدترین تغییرات:\n\n" +
                                "ویرایش ۴.۹.۵.۷:\n" +
                                "اضافه شدن بخش سرویس\u200Cهای هواشناس\n" +
                                " اصلاح ایرادات گزارش شده\n\n" +
                                " ویرایش ۴.۹.۵.۶:\n" +
                                " اضافه شدن تمام شهرهای جهان\n" +
                                " افزایش سرعت پیدا کردن شهرها\n\n ");
                        l_next.setVisibility(View.VISIBLE);
                        skip_btn.setVisibility(View.GONE);

                        // The register button appears only while the stored email is the empty
                        // string. Calling equals on the result requires getEmail to return a
                        // non-null value.
                        if (pref.getEmail(HelpActivity.this).equals("")) {
                            register_btn.setVisibility(View.VISIBLE);
                        } else {
                            register_btn.setVisibility(View.GONE);
                        }

                        break;

                    // Any index above 9 blanks the text and hides the controls; this case runs
                    // only if the adapter supplies more than ten pages.
                    default :
                        txt_desc.setText("");
                        l_next.setVisibility(View.GONE);
                        skip_btn.setVisibility(View.GONE);
                        pageIndicatorView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Jumping to index 9 fires onPageSelected with 9, so skipping also shows the
        // continue/login row and the register check.
        skip_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(9);
            }
        });

        register_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation runs in onAnimationEnd, so the bounce plays fully first. The
                // email is checked again at that moment rather than when the button was tapped.
                Animation anim = AnimationUtils.loadAnimation(HelpActivity.this, R.anim.bouncy);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {

                    }

                    public void onAnimationRepeat(Animation animation) {

                    }

                    public void onAnimationEnd(Animation animation) {
                        if (pref.getEmail(HelpActivity.this).equals("")) {
                            Intent intent = new Intent(HelpActivity.this, RegisterActivity.class);
                            // When an email is already stored, only a toast is shown and no
                            // activity is started.
                            startActivityForResult(intent, 0);
                        } else {
                            Toast.makeText(HelpActivity.this, "شما قبلا وارد شده اید.", Toast.LENGTH_LONG).show();
                        }

                    }
                });
                register_btn.startAnimation(anim);
            }
        });



        continue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same bounce-then-act pattern as the register button: the decision is made only
                // after the animation ends.
                Animation anim = AnimationUtils.loadAnimation(HelpActivity.this, R.anim.bouncy);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {

                    }

                    public void onAnimationRepeat(Animation animation) {

                    }

                    public void onAnimationEnd(Animation animation) {

                        // In help mode 0, NatCityActivity is started and this activity finishes,
                        // so the help screen does not stay in the back stack. Any other mode only
                        // finishes, returning to whatever screen launched it.
                        if (pref.getHelpMode(HelpActivity.this) == 0) {
                            Intent intent = new Intent(HelpActivity.this, NatCityActivity.class);
                            startActivityForResult(intent, 0);
                            finish();
                        } else {
                            finish();
                        }
                    }
                });
                continue_btn.startAnimation(anim);

            }
        });
    }

    /**
     * Subclasses override the tap and horizontal swipe callbacks. Events reach them through
     * onTouch, the GestureDetector and SwipeGestureListener, in that order.
     */
    public class SwipeTouchListener implements View.OnTouchListener {
        public final GestureDetector detector;

        public SwipeTouchListener(Context context) {
            // The detector reports its callbacks to the inner listener, which in turn calls this
            // object's overridable methods.
            detector = new GestureDetector(context, new SwipeGestureListener());
        }

        // Gesture callbacks; the throwing ones must be overridden by subclasses.
        public void onDoubleTap() {
            // throw null raises a NullPointerException, so a subclass that reaches this gesture
            // without overriding it will crash.
            throw null;
        }

        public void onSingleTap() {
            throw null;
        }

        /**
         * Vertical swipes do nothing by default, so subclasses only need to override them if they
         * care about vertical movement.
         */
        public void onSwipeDown() {
        }

        public void onSwipeLeft() {
            throw null;
        }

        public void onSwipeRight() {
            throw null;
        }

        public void onSwipeUp() {
        }

        /**
         * Returns whatever the detector returns. Because onDown returns true, the first event of
         * every gesture is consumed, so the later move and up events keep arriving.
         */
        public boolean onTouch(View v, MotionEvent event) {
            return detector.onTouchEvent(event);
        }

        public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The call must be qualified because the inner class declares its own
                // onDoubleTap(MotionEvent). That declaration hides the outer no-argument method
                // from an unqualified call.
                SwipeTouchListener.this.onDoubleTap();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the detector has ruled out a double tap. No method by this name
                // exists in the inner class, so the outer one can be called without qualification.
                onSingleTap();
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here is what lets GestureDetector go on to report flings and
                // taps; returning false would make it ignore the rest of the gesture.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The larger of the two displacements picks the axis. A swipe also needs a
                // distance above 100 pixels and a velocity above 100 pixels per second on that
                // axis. Example: dx −150, dy 40, vx −800 gives a horizontal left swipe and returns
                // true. With dx 60 and dy 20 the horizontal distance is under 100, so no callback
                // runs and the method returns false.
                boolean result = false;
                // Any exception is printed and swallowed. If a callback throws, result is still
                // false, because it is only set after the callback returns.
                try {
                    float diffY = e2.getY() - e1.getY();
                    float diffX = e2.getX() - e1.getX();
                    // When the two distances are equal, the vertical branch is taken.
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                            if (diffX > 0) {
                                onSwipeRight();
                            } else {
                                onSwipeLeft();
                            }
                            result = true;
                        }
                    } else if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                        // A positive diffY means the finger moved down the screen, since Y grows
                        // downward.
                        if (diffY > 0) {
                            onSwipeDown();
                        } else {
                            onSwipeUp();
                        }
                        result = true;
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return result;
            }

        }

    }

}
