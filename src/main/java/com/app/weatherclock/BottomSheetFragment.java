/*
 * Shows a bottom-sheet menu of nine service buttons and, while it opens, asks TapsellPlus for an
 * interstitial ad. onCreateView starts the ad request and inflates the layout. onViewCreated then
 * binds the views, applies asset fonts and wires the click handlers. Buttons 2 to 6 open other
 * activities, button 1 closes the sheet, and button 7 either opens the app's store page or offers
 * to show the ad, depending on a saved preference. The ad request callback and button 7 share
 * tapsell_video_loaded and interstitialResponseId, so button 7 can only show an ad after that
 * callback has fired.
 */
package com.app.weatherclock;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

public class BottomSheetFragment extends BottomSheetDialogFragment{

    /**
     * Set only by the ad request callback and never cleared in this class, so once one ad has
     * loaded, button 7 keeps offering interstitialResponseId.
     */
    public boolean tapsell_video_loaded= false;
    /**
     * Button rows are assigned in onViewCreated from the inflated layout and stay null before
     * that.
     */
    public RelativeLayout btn_services_1 = null;
    public RelativeLayout btn_services_2 = null;
    public RelativeLayout btn_services_3 = null;
    public RelativeLayout btn_services_4 = null;
    public RelativeLayout btn_services_5 = null;
    public RelativeLayout btn_services_6 = null;
    public RelativeLayout btn_services_7 = null;
    public RelativeLayout btn_services_8 = null;
    public RelativeLayout btn_services_9 = null;

    /**
     * Labels for the nine buttons plus the title, also looked up in onViewCreated; all of them get
     * fonts there.
     */
    public TextView txt_services_1 = null;
    public TextView txt_services_2 = null;
    public TextView txt_services_3 = null;
    public TextView txt_services_4 = null;
    public TextView txt_services_5 = null;
    public TextView txt_services_6 = null;
    public TextView txt_services_7 = null;
    public TextView txt_services_8 = null;
    public TextView txt_services_9 = null;
    public TextView txt_services_title = null;

    /**
     * Supplies the ad zone id, the "support_choise" switch and the online check used by this
     * sheet.
     */
    public AppPreferences pref= new AppPreferences();

    public String nativeAdResponseId;
    public String standardBannerResponseId;
    public String interstitialResponseId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A fresh request goes out every time the sheet's view is created, using the zone id
        // stored under "ending_Interstitial_tapsell_plus_1". The result arrives later through the
        // callback, so the view is returned before any ad is ready.
        TapsellPlus.requestInterstitialAd(getActivity(), pref.getPreferenceString(getActivity().getApplicationContext(),"ending_Interstitial_tapsell_plus_1"), new AdRequestCallback() {
            @Override
            public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                super.response(tapsellPlusAdModel);
                tapsell_video_loaded = true;
                // This id is what button 7 later hands to showInterstitialAd. Until this runs it
                // is null.
                interstitialResponseId = tapsellPlusAdModel.getResponseId();
            }

            // Failures are ignored. If no earlier request succeeded, the flag stays false and
            // button 7 keeps showing its "loading, try again" toast.
            @Override
            public void error(@NonNull String message) {

            }
        });

        // attachToRoot is false because the dialog fragment adds the returned view to its
        // container itself.
        View view = inflater.inflate(R.layout.activity_bottom_menu,container,false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Both typefaces are read from the assets folder each time the view is created; the file
        // names must exist there or createFromAsset fails.
        Typeface font_sans = Typeface.createFromAsset(getActivity().getAssets(), "iransansblack.ttf");
        Typeface font_yekan = Typeface.createFromAsset(getActivity().getAssets(), "yekan.ttf");

        // getView() is the view just returned by onCreateView. If any id is missing, its field is
        // null and the setTypeface or setOnClickListener calls below throw a NullPointerException.
        btn_services_1 = (RelativeLayout) getView().findViewById(R.id.btn_services_1);
        btn_services_2 = (RelativeLayout) getView().findViewById(R.id.btn_services_2);
        btn_services_3 = (RelativeLayout) getView().findViewById(R.id.btn_services_3);
        btn_services_4 = (RelativeLayout) getView().findViewById(R.id.btn_services_4);
        btn_services_5 = (RelativeLayout) getView().findViewById(R.id.btn_services_5);
        btn_services_6 = (RelativeLayout) getView().findViewById(R.id.btn_services_6);
        btn_services_7 = (RelativeLayout) getView().findViewById(R.id.btn_services_7);
        btn_services_8 = (RelativeLayout) getView().findViewById(R.id.btn_services_8);
        btn_services_9 = (RelativeLayout) getView().findViewById(R.id.btn_services_9);

        txt_services_1 = (TextView) getView().findViewById(R.id.txt_services_1);
        txt_services_2 = (TextView) getView().findViewById(R.id.txt_services_2);
        txt_services_3 = (TextView) getView().findViewById(R.id.txt_services_3);
        txt_services_4 = (TextView) getView().findViewById(R.id.txt_services_4);
        txt_services_5 = (TextView) getView().findViewById(R.id.txt_services_5);
        txt_services_6 = (TextView) getView().findViewById(R.id.txt_services_6);
        txt_services_7 = (TextView) getView().findViewById(R.id.txt_services_7);
        txt_services_8 = (TextView) getView().findViewById(R.id.txt_services_8);
        txt_services_9 = (TextView) getView().findViewById(R.id.txt_services_9);

        txt_services_title = (TextView) getView().findViewById(R.id.txt_services_title);
        txt_services_title.setTypeface(font_sans);

        txt_services_1.setTypeface(font_yekan);
        txt_services_2.setTypeface(font_yekan);
        txt_services_3.setTypeface(font_yekan);
        txt_services_4.setTypeface(font_yekan);
        txt_services_5.setTypeface(font_yekan);
        txt_services_6.setTypeface(font_yekan);
        txt_services_7.setTypeface(font_yekan);
        txt_services_8.setTypeface(font_yekan);
        txt_services_9.setTypeface(font_yekan);

        // Button 1 only closes the sheet.
        btn_services_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BottomSheetFragment.this.dismiss();
            }
        });

        btn_services_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // AirActivity and EqActivity receive isFromActivity=true; buttons 4 to 6 start
                // their screens with no extras. All five use request code 0 from the fragment, so
                // results come back to this fragment.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromActivity", true);
                Intent intent = new Intent(getActivity(), AirActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
            }
        });

        btn_services_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromActivity", true);
                Intent intent = new Intent(getActivity(), EqActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
            }
        });

        btn_services_4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RouteActivity.class);
                startActivityForResult(intent, 0);
            }
        });

        btn_services_5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MapActivity.class);
                startActivityForResult(intent, 0);
            }
        });

        btn_services_6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MarketActivity.class);
                startActivityForResult(intent, 0);
            }
        });

        btn_services_7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A stored value of 0 sends the user to the store page. Any other value, for
                // example 1, takes the ad branch below.
                if(pref.getPreferenceInt(getActivity(),"support_choise")==0) {
                    if(pref.isOnline(getActivity())) {
                        try
                        {
                            final Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_EDIT);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setData(Uri.parse("bazaar://details?id=com.app.weatherclock"));
                            startActivity(intent);
                            Havashenas.getInstance().trackEvent("Drawer", "Bazaar_star_btn_click", "");
                        }
                        catch (Exception e)
                        {
                            Toast.makeText(getActivity(),"ظاهرا مشکلی پیش آمده",Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        // Offline case: no intent is attempted, and a long toast reports the
                        // missing connection.
                        Toast.makeText(getActivity(),"اتصال اینترنت یافت نشد",Toast.LENGTH_LONG).show();
                    }
                }
                else
                    {
                    // The flag reflects the ad request made in onCreateView. Tapping before the
                    // callback fires only shows the short retry toast.
                    if (tapsell_video_loaded) {

                            // The dialog is created rather than shown straight from the builder so
                            // its buttons can be set before show().
                            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                            alertDialog.setMessage("آیا مایلید از هواشناس حمایت کنید؟ مشاهده تبلیغات توسط شما کمک می‌کنه که هواشناس برای همیشه رایگان بمونه :)");
                            alertDialog.setTitle("حمایت از هواشناس");
                            alertDialog.setIcon(android.R.drawable.ic_menu_info_details);

                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, " بله می‌خوام ", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, int which) {
                                    // Shows the ad identified by the stored response id. Every
                                    // listener callback only calls super, so closing, an error or
                                    // a reward has no further effect here. Later taps reuse the
                                    // same id.
                                    TapsellPlus.showInterstitialAd(
                                            getActivity(),
                                            interstitialResponseId,
                                            new AdShowListener() {
                                                @Override
                                                public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                                                    super.onOpened(tapsellPlusAdModel);
                                                }

                                                @Override
                                                public void onClosed(TapsellPlusAdModel tapsellPlusAdModel) {
                                                    super.onClosed(tapsellPlusAdModel);

                                                }

                                                @Override
                                                public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
                                                    super.onError(tapsellPlusErrorModel);

                                                }

                                                @Override
                                                public void onRewarded(TapsellPlusAdModel tapsellPlusAdModel) {
                                                    super.onRewarded(tapsellPlusAdModel);

                                                }
                                            });
                                }
                            });

                            // The negative button does nothing beyond the dismissal AlertDialog
                            // performs on any button click.
                            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, " نه! ", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            alertDialog.show();
                            // The font is loaded again on every confirmed tap, separately from the
                            // one in onViewCreated.
                            Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "yekan.ttf");

                            // The message and button views exist only after show(), which is why
                            // this styling follows it.
                            TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                            TextView button_yes = (TextView) alertDialog.findViewById(android.R.id.button1);
                            TextView button_no = (TextView) alertDialog.findViewById(android.R.id.button2);

                            // Styling is all-or-nothing: if any of the three views is missing,
                            // none of them is restyled.
                            if (textView != null && button_yes != null && button_no != null) {
                                textView.setTypeface(tf);
                                button_yes.setTypeface(tf);
                                button_no.setTypeface(tf);
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                                textView.setTextColor(Color.parseColor("#565656"));
                                button_yes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                                button_no.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                            }
                    }
                    else
                    {
                        Toast.makeText(getActivity(),"در حال بارگذاری، چند لحظه بعد دوباره تست کنید...",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


    }

}
