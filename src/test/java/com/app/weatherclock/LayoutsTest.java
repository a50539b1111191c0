package com.app.weatherclock;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AnimationUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.google.android.gms.maps.SupportMapFragment;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Every layout the code sets or inflates holds the views it looks up, of the class it casts them to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {
    static final String AD = " tapsell_nativead_logo:I tapsell_nativead_title:T tapsell_nativead_description:T tapsell_nativead_cta:T";
    /** layout (or #number) then id:class letter; in "a#b:Tn" # runs 1..n; "." is the root; M a SupportMapFragment. */
    static final String[] LAYOUTS = {
        "main_activity native_ad_container:V tapsellplus_banner_container:V home_yektanet_banner:A adivery_btn:I left_drawer:X drawer_layout:D layout_summary:L layout_header:L layout_nextweek:R layout_ad:R ad1:L txt_updating:T loadinglayout:R hr_info_layout:R loading_img:I drawer_btn:I share_btn:I txt_week_btn:T txt_city_name:T week_btn:L close_btn:I sec_hand_png:I min_hand_png:I hr_hand_png:I txt_hr_per:T txt_hr_hum:T txt_hr_wind:T txt_hr_status:T txtweekname:T txtmonthday:T txtmonthname:T txtyear:T txt_current_temp:T txt_current_wind:T txt_current_hummidity:T txt_ampm:T wind_unit_txt:T temp_unit_txt:T hava_ad_webview:W layout_hava_ad:R layout_city_time:L layout_current_temp:L layout_current_wind:L layout_current_humidity:L layout_#:R12 layout_time_#:R12 txt_hourly_#:T12 clock_icon_#:I12",
        "activity_air hava_ad_webview:W l_hava_ad:R l_ad:R ads_parent:L l_results:L backbtn:R txtback:T loadinglayout:R loading_img:I txt_title:T l_back:R txt_date:T txt_station_name:T txt_station_status:T txt_station_aqi:T l_list_header:L l_map:R ls_stations:X spn_provinces:S YektanetBanner:A mobilePlusTopAdFrameLayout:V nativeAdLayout:V",
        "activity_airmap loadlayout:R loadinpic:I ad_layout:R adpar:L hava_adwebview:W hava_adlayout:R map:M",
        "activity_city spinner:I textView2:T city_list:X loading:R progressSpinner:I",
        "#2131492896 txt_title:T txt_email:T txt_message:T txt_send:T input_email:E message:E send_btn:R loading_l:R loading_img:I",
        "activity_eq hava_ad_webview:W eq_hava:R l_eq_ad:R eq_ads_parent:L eq_lbackbtn:R eq_txtback:T eq_layout_back:R eq_layout_map:R toolbar2:O eqzelzele_title:T viewpager:P tabview:B eqYektanetAdView:A eq_dimensions:V eqNativeBanner:V",
        "activity_eq_map rl_loading:R loading_img:I l_ad:R ad_parent:L hava_ad_webview:W l_hava_ad:R map:M",
        "activity_help l_next:L l_container:L register_btn:R continue_btn:R skip_btn:R txt_send:T txt_cancel:T txt_skip:T txt_desc:J pageIndicatorView:N viewPager:P",
        "activity_link webview:W backbtn:R txtback:T loadinglayout:R loading_img:I l_ad:R ads_parent:L hava_ad_webview:W l_hava_ad:R yektanetBanner:A native_ad_container:V banner_320_100_container:V",
        "activity_map_activity native_ad_container:V loading_layout:R loading_img:I l_ad:R ads_parent:L txt_title:T hava_ad_webview:W l_hava_ad:R sp_map:S yecnanet_banner:A wb_main:W standard_banner_container:V",
        "market_activity loadinglayout:R loading_img:I l_ad:R ads_parent:L txt_title:T hava_ad_webview:W l_hava_ad:R market_list:X YektaBanner:A tapsell_banner:V nativeAdContainer:V",
        "activity_messages txt_title:T txt_contact:T txt_telegram:T list_message:X btn_contact:R btn_telegram:R l_ad:R ads_parent:L hava_ad_webview:W l_hava_ad:R",
        "activity_notif_content l_ad:R ads_parent:L txt_title:T txt_news_content:T title:T hava_ad_webview:W l_hava_ad:R",
        "offline_main yektanetBannerOfflineActivity:A loading_container:R l_c:I l_ad:R l_ads_parent:L hava_ad_webView:W l_hava_ad:R t_name:T t_date_#:T7 c_day_#:R7",
        "activity_places add_btn:R txt_title:T txt_add:T l_ad:R ads_parent:L hava_ad_webview:W l_hava_ad:R list_places:X",
        "activity_province loading_img:I txt_title:T list_province:X",
        "activity_register register_txt_title:T register_txt_title_desc:T register_txt_email:T register_txt_phone:T register_txt_register:T register_tos_title:T register_tos_item#:T6 register_email:E register_phone:E register_btn_send:R loading_layout:R loading_image:I",
        "activity_reshape loading_img:I cell#Reshape:T2",
        "activity_route ad_container:V l_wait:R l_search_btn:R loadinglayout:R loading_img:I l_content:R l_duration:R l_container:L banner_img_land:W l_banner_img_land:R l_ad:R ads_parent:L txt_wait:T txt_search:T txt_title:T txt_duration:T route_list:X l_back:R start_et:C end_et:C yektaBannerAdView:A l_banner:V",
        "activity_settings register_button:L helps_button:L settings_txt:T updated_txt:T updated_txtdesc:T register_txt:T register_txtdesc:T helps_txt:T helps_txtdesc:T notif_txt:T temp_txt:T wind_txt:T temp_txtdesc:T wind_txtdesc:T notif_txtdesc:T l_ad:R ads_parent:L notif_on:I notif_off:I temp_c:I temp_f:I wind_k:I wind_m:I hava_ad:W l_hava_ad:R yektanetsettings:A",
        "activity_time_machine hava_ad_webview:W l_hava_ad:R txt_perceip:T txt_cloud:T txt_wind:T txt_humidity:T txt_day_temp:T l_ad:R ads_parent:L txt_title_perceip:T txt_title_cloud:T txt_title_wind:T txt_year:T txt_month:T txt_day:T txt_cityname:T txt_dayname:T txt_daynum:T txt_monthname:T txt_yearname:T txt_picker_yes:T txt_picker_no:T txt_start:T txt_unit:T year_up:R year_dowm:R month_up:R month_down:R day_up:R day_down:R w_layout:L start_button:R loading:R tmlogo:R icon:I retry_btn:I share_btn:I btn_picker_yes:R btn_picker_no:R picker:R yektanet_ad_banner:A",
        "week tapsell_layout:V loadinglayout:R day_info_layout:R l_ad:R ads_parent:L loading_img:I share_btn:I txt_city_name:T hava_ad_webview:W l_hava_ad:R txt_updating:T l_#:L7 day#_txt:T7 day#_txt_minus:T7 day#_separator:T7 txt_unit_day#:T7 txt_day#_name:T7 txt_day#_daynum:T7 txt_day#_month_name:T7 day#_icon:I7 txt_day_per:T txt_day_hum:T txt_day_wind:T txt_day_status:T close_btn:I YektanetBanner:A tapsell_banner_320_50:V",
        "activity_bottom_menu btn_services_#:R9 txt_services_#:T9 txt_services_title:T",
        "eq_list loading_layout:R loading_img:I listview_eq:X",
        "fragment_eq_prov rl_loading:R loading_img:I lst_eq_prov:X",
        "drawer_icons txtShortcuts:T imgShortcuts:I linearInternet:L update_icon:I drawer_txt:T",
        "spinner_line txt_province:T",
        "list_element_air textView_stationName:T textView_stationPollutionText:T textView_stationPollutionValue:T imageView_stationStatus:I",
        "list_item_province city_text_view:T rightArrowImage:I id:T",
        "city_list_item2 crowTextView1:T iconApp:I",
        "city_item_new name:T symbol:I",
        "list_item_place txtWeather:T imgWeather:I",
        "earthquake_item eqMag:T eqLocTitle:T eqStateTitle:T eqDate:T",
        "item_eq_prov EQname:T imgXX:I",
        "market_item th_tile:T th_shop_name:T th_feel:T th_state:T th_desc:T product_item_container:L",
        "single_view textView#:T2 TextView01:T TextView02:T textView4:T textView5:T textView3:T textView6:T textView7:T textView8:T linearLayout3:R LinearLayout01:L linearLayout5:R reaLinear:L winLinear:L humLinear:L stLinear:L imageView1:I",
        "item_spinner_map #2131296765:T",
        "record_item placeName:T placeSymbol:I",
        "tabtext .:T",
        "dropdown .:T"
,
        "native_ad_template" + AD,
        "template_native_ad" + AD,
        "tapsell_plus_native_banner_template_ad_large" + AD,
        "native_ad_ancore_lnk" + AD,
        "layout_tapsell_plus_native_ads_1" + AD,
        "tapsell_plus_native_ad_template" + AD,
        "native_ad_content_middle" + AD,
        "week_tapsell_plus_native_ad" + AD
    };
    static final Map<Character, String> CLASSES = new HashMap<>();
    static {
        String[] k = ("T android.widget.TextView I android.widget.ImageView R android.widget.RelativeLayout L android.widget.LinearLayout"
            + " V android.view.ViewGroup W android.webkit.WebView X android.widget.ListView S android.widget.Spinner E android.widget.EditText"
            + " C android.widget.AutoCompleteTextView D androidx.drawerlayout.widget.DrawerLayout P androidx.viewpager.widget.ViewPager"
            + " B com.google.android.material.tabs.TabLayout O androidx.appcompat.widget.Toolbar N com.rd.PageIndicatorView"
            + " A com.adivery.sdk.AdiveryBannerAdView J com.app.weatherclock.JustifiedTextView").split(" ");
        for (int i = 0; i < k.length; i += 2) CLASSES.put(k[i].charAt(0), k[i + 1]);
    }

    static int res(String type, String name) {
        return name.startsWith("#") ? Integer.parseInt(name.substring(1))
            : RuntimeEnvironment.getApplication().getResources().getIdentifier(name, type, "com.app.weatherclock");
    }

    static AppCompatActivity activity() {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        c.get().setTheme(res("style", "AppTheme"));
        return c.setup().get();
    }

    @Test
    public void layoutsHoldTheViewsTheCodeLooksUp() throws Exception {
        for (String line : LAYOUTS) {
            String[] t = line.split(" ");
            AppCompatActivity a = activity();
            View root = a.getLayoutInflater().inflate(res("layout", t[0]), null);
            for (int i = 1; i < t.length; i++) {
                String id = t[i].substring(0, t[i].indexOf(':')), c = t[i].substring(id.length() + 1);
                int n = c.length() > 1 ? Integer.parseInt(c.substring(1)) : 1;
                for (int k = 1; k <= n; k++) {
                    String name = n > 1 ? id.replace("#", String.valueOf(k)) : id, where = t[0] + " " + name;
                    if (c.charAt(0) == 'M') {
                        assertTrue(where, a.getSupportFragmentManager().findFragmentById(res("id", name)) instanceof SupportMapFragment);
                        continue;
                    }
                    View v = name.equals(".") ? root : root.findViewById(res("id", name));
                    assertNotNull(where, v);
                    assertTrue(where + " is " + v.getClass(), Class.forName(CLASSES.get(c.charAt(0))).isInstance(v));
                }
            }
        }
    }

    @Test
    public void numericIdsAndLookedUpNamesResolve() throws Exception {
        AppCompatActivity a = activity();
        String anims = "alpha alpha_anim back_btn_click_settings blink bounce bouncy button_zoom_in card_remove_animation_reverse click_animation day_num_up fade_in fade_in_out fade_out from_right hide popout_frame popup_frame pressanim pulse rotate_reverse sac_anim scale_grow short_hide short_show short_up2 show slide_right_left title_fade to_right zoom_out";
        for (String n : anims.split(" ")) assertNotNull(n, AnimationUtils.loadAnimation(a, res("anim", n)));
        for (int anim : new int[] {2130772010, 2130772015, 2131493023}) assertNotNull(AnimationUtils.loadAnimation(a, anim));
        assertEquals(0xFF3949AB, ContextCompat.getColor(a, 2131034112));
        assertEquals(2131296765, res("id", "txt_sp"));
        for (String d : "clear_day clear_night partlycloudy partlycloudynight rain snow sleet wind fog cloudy ic_eq_shortcut ic_route3 ic_sat2 ic_store2 ic_air_main".split(" "))
            assertNotEquals(d, 0, res("drawable", d));
        assertNotNull(Typeface.createFromAsset(a.getAssets(), "yekan.ttf"));
        assertNotNull(Typeface.createFromAsset(a.getAssets(), "iransansblack.ttf"));
    }
}
