/*
 * Binds a list of alert items to rows that show a name and an icon telling whether earthquake
 * alerts are on for that item, and lets the user toggle them through confirmation dialogs. Each
 * row's icon starts from the topic store and is then tracked in a per-row flag that the dialog
 * callbacks update. Turning alerts on needs a registered user and working Google Play services; it
 * records the item id locally and subscribes to a Firebase messaging topic named by that id.
 * Turning them off reverses both steps. A static handler lets other code send message 1 to set the
 * refresh flag of the most recently built adapter.
 */
package com.app.weatherclock;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

public class AlertAdapter extends ArrayAdapter<AlertItem> {

    // Initialize Variables
    public Context context;
    public int layoutResourceId;
    /**
     * Set by the constructor to the same list reference given to the superclass; getView and the
     * click callbacks read items from it by index.
     */
    public ArrayList<AlertItem> items = new ArrayList<>();
    /**
     * Static, so every instance shares it: each constructor call replaces it, and messages sent to
     * it reach only the newest adapter.
     */
    public static Handler handler;
    /**
     * Starts true and is set true again whenever the handler receives message 1.
     */
    public boolean refreshEnabled = true;

    public ArrayList<String> labels = new ArrayList<>();
    /**
     * Checked in both confirmation dialogs; when isRegistered returns false, the positive button
     * does nothing and the dialog just closes.
     */
    public AppPreferences settings = new AppPreferences();
    /**
     * Local record of which item ids have alerts on; read to pick each row's icon and written when
     * alerts are toggled.
     */
    public DatabaseHelper topicStore = new DatabaseHelper();


    // Constructor
    public AlertAdapter(Context context, int layoutResourceId, ArrayList<AlertItem> data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.items = data;
        // Runs during construction, so the adapter must be created on a thread with a Looper,
        // because the no-argument Handler constructor binds to the current thread's Looper.
        initHandler();
    }

    /**
     * Shown when Play services report a problem the user can resolve; the positive button opens
     * the Play services store page.
     */
    public void showGmsDialog(){

        String errorMsg = "خطا: کاربر گرامی، به نظر می‌رسد سرویس گوگل پلی یا همان Google Play Services در گوشی شما به‌روز نیست یا نصب نشده است. برای استفاده بهتر از هواشناس لطفا آخرین نسخه را از بازار یا گوگل پلی دانلود نموده و سپس در بخش حسابهای اندروید، وارد حساب گوگل خود شوید.";
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setMessage(errorMsg);
        alertDialog.setIcon(android.R.drawable.ic_menu_info_details);

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, " نصب کن ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                try {
                    // The market scheme opens a store app; if no activity handles it, the catch
                    // retries with the web store page, and a failure there is not caught.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms"));
                    context.startActivity(intent);
                }
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, " بی‌خیال ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();

        // Styling comes after show() because the dialog's message and button views are only
        // created then; before that, findViewById returns null.
        Typeface yekan = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");
        TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
        // button1 and button2 are the positive and negative buttons set above.
        TextView btn0 = (TextView) alertDialog.findViewById(android.R.id.button1);
        TextView btn1 = (TextView) alertDialog.findViewById(android.R.id.button2);

        // If any of the three views is missing, none of them is restyled and the dialog keeps its
        // default look.
        if ((textView != null) && (btn0 != null) && (btn1 != null)){
            textView.setTypeface(yekan);
            btn0.setTypeface(yekan);
            btn1.setTypeface(yekan);

            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setTextColor(Color.parseColor("#565656"));

            btn0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            btn1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
    }


    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        ImageView img;

        View row = null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is not reused, so each call returns a new row with its own listener and its
        // own flag.
        row = inflater.inflate(layoutResourceId, parent, false);

        // A one-element array, because the anonymous listeners can only capture effectively final
        // locals but still need to change this row's alert state after binding.
        final Boolean[] isAlert = {false};

        TextView txt1 = (TextView) row.findViewById(R.id.EQname);
        Typeface yekan = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");
        txt1.setTypeface(yekan);

        img = (ImageView) row.findViewById(R.id.imgXX);

        // The tag is the item id, the same value used as the store key and as the messaging topic
        // name.
        row.setTag(items.get(position).id);
        txt1.setText(String.valueOf(items.get(position).name));

        // The icon is chosen from the stored state at bind time; after that, the dialogs update
        // the flag and the icon directly.
        isAlert[0] = topicStore.isEqAlerted(context, items.get(position).id);
        if (isAlert[0]){
            img.setImageResource(R.drawable.ic_av_timer_black_24dp);
        } else {
            img.setImageResource(R.drawable.ic_alarm_add_black_24dp);
        }


        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets a shared counter in Havashenas on every row click, before any dialog and
                // whether or not the click leads to a change.
                Havashenas.runningCounter = 0;
                Havashenas.getInstance().trackEvent("Eq_Activity", "Row Clicked", "");

                // The per-row flag, not the store, decides which dialog opens, so the row follows
                // changes made through its own dialogs.
                if (!isAlert[0]) {
                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                    alertDialog.setMessage("آیا می‌خواهید در زمان وقوع زلزله در این استان پیام هشدار دریافت نمایید؟ در صورت تمایل پیشنهاد می‌شود استانهای همجوار را نیز جهت دریافت اطلاعات بهتر فعال نمایید.");
                    alertDialog.setIcon(android.R.drawable.ic_menu_info_details);

                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, " بله می‌خوام ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (settings.isRegistered(context)) {
                                GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
                                // Any result other than SUCCESS blocks enabling: resolvable errors
                                // show the install dialog, and all others show a toast.
                                int resultCode = apiAvailability.isGooglePlayServicesAvailable(context.getApplicationContext());
                                if (resultCode != ConnectionResult.SUCCESS) {
                                    if (apiAvailability.isUserResolvableError(resultCode)) {
                                        showGmsDialog();
                                        Havashenas.getInstance().trackEvent("Eq_Activity", "Alert Error-Resolveable", "");
                                    } else {
                                        Toast.makeText(context, "کاربر گرامی، دستگاه شما قابلیت دریافت هشدارها را ندارد!", Toast.LENGTH_LONG).show();
                                        Havashenas.getInstance().trackEvent("Air_Activity", "Alert Error-Not Resolveable", "");
                                    }

                                } else {
                                    // The local record is written first and the topic subscription
                                    // requested next; the flag and icon change at once, without
                                    // waiting on the task the subscribe call returns.
                                    topicStore.setEqHasAlert(context, items.get(position).id);
                                    FirebaseMessaging fm = FirebaseMessaging.getInstance();
                                    // items.get(position) is read when the button is pressed, so
                                    // it uses whatever item sits at that index at that moment.
                                    fm.subscribeToTopic(items.get(position).id);
                                    isAlert[0] = true;
                                    img.setImageResource(R.drawable.ic_av_timer_black_24dp);
                                    Havashenas.getInstance().trackEvent("Air_Activity", "Alert Enabled", "");

                                }
                            }
                        }

                    });
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, " بی‌خیال ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Havashenas.getInstance().trackEvent("Eq_Activity", "Alert Not Interested", "");
                        }
                    });
                    alertDialog.show();

                    // The same post-show styling as showGmsDialog, needed because these views
                    // exist only after show().
                    Typeface yekan = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");
                    TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                    TextView btn0 = (TextView) alertDialog.findViewById(android.R.id.button1);
                    TextView btn1 = (TextView) alertDialog.findViewById(android.R.id.button2);

                    if ((textView != null) && (btn0 != null) && (btn1 != null)) {
                        textView.setTypeface(yekan);
                        btn0.setTypeface(yekan);
                        btn1.setTypeface(yekan);

                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        textView.setTextColor(Color.parseColor("#565656"));

                        btn0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        btn1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    }

                } else {
                    // Turning alerts off;

                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                    alertDialog.setMessage("آیا می‌خواهید دریافت هشدار زلزله را برای این مکان غیر فعال کنید؟ پیشنهاد می‌شود استان محل سکونت خود، و استانهای مجاور خود را برای امنیت بیشتر فعال نگه دارید");
                    alertDialog.setIcon(android.R.drawable.ic_dialog_alert);

                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, " غیرفعال کن ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Disabling also needs a registered user; it then clears the stored
                            // id, unsubscribes from the topic, and restores the add-alarm icon.
                            if (settings.isRegistered(context)) {
                                topicStore.clearEqHasAlert(context, items.get(position).id);
                                FirebaseMessaging fm = FirebaseMessaging.getInstance();
                                fm.unsubscribeFromTopic(items.get(position).id);
                                isAlert[0] = false;
                                img.setImageResource(R.drawable.ic_alarm_add_black_24dp);
                                Havashenas.getInstance().trackEvent("Eq_Activity", "Alert Disabled", "");
                            }
                        }

                    });
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, " بی‌خیال ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();

                    // The same post-show font and size styling as the enable dialog.
                    Typeface yekan = Typeface.createFromAsset(context.getAssets(), "yekan.ttf");
                    TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                    TextView btn0 = (TextView) alertDialog.findViewById(android.R.id.button1);
                    TextView btn1 = (TextView) alertDialog.findViewById(android.R.id.button2);

                    if ((textView != null) && (btn0 != null) && (btn1 != null)) {
                        textView.setTypeface(yekan);
                        btn0.setTypeface(yekan);
                        btn1.setTypeface(yekan);

                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        textView.setTextColor(Color.parseColor("#565656"));

                        btn0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        btn1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    }
                }
            }
        });

        return row;

    }

    public void enableRefresh() {
        refreshEnabled = true;
    }

    /**
     * Rebuilds the static handler: message 1 calls enableRefresh on this instance, and any other
     * message is ignored.
     */
    public final void initHandler() {

        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1: enableRefresh();
                        break;
                    default: break;
                }
            }

        };

    }

}
