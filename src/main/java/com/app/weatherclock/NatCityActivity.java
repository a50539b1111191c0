package com.app.weatherclock;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Finds a place by name on the autocomplete service and lists the matches; a tapped row is handled
 * by RecordAnimationListener according to the stored cityAdd mode.
 */
public class NatCityActivity extends AppCompatActivity {

    /**
     * The handler is static so other classes can post to it. Code 1 shows an error and re-enables
     * row clicks, 2 and 3 show and hide the loader, 5 reports a city already chosen and 6 closes
     * the screen.
     */
    public static Handler mHandler;
    public AppPreferences pref = new AppPreferences();
    public EditText search_text;
    public ListView place_list;
    public RelativeLayout loading;
    public RecordListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nat_city);
        Typeface yekan = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        search_text = (EditText) findViewById(R.id.search_text);
        place_list = (ListView) findViewById(R.id.place_list);
        loading = (RelativeLayout) findViewById(R.id.loading);
        search_text.setTypeface(yekan);
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        loading.setVisibility(View.INVISIBLE);
                        Toast.makeText(NatCityActivity.this, "مشکلی پیش آمده است", Toast.LENGTH_LONG).show();
                        // adapter stays null until the first search completes.
                        if (adapter != null) adapter.enableClicks();
                        break;
                    case 2:
                        loading.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        loading.setVisibility(View.INVISIBLE);
                        break;
                    case 5:
                        Toast.makeText(NatCityActivity.this, "شهر مورد نظر قبلا انتخاب شده است", Toast.LENGTH_LONG).show();
                        break;
                    case 6:
                        finish();
                        break;
                }
            }
        };
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Havashenas.getInstance().trackEvent("NatCity_Activity", "Search", "");
                // Runs on the thread pool so a search does not queue behind other AsyncTasks. The
                // query is trimmed before sending.
                new SearchTask(search_text.getText().toString().trim()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
        findViewById(R.id.province_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(NatCityActivity.this, ProvinceActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Havashenas.runningCounter = 0;
    }

    /**
     * Must run off the main thread because it makes a network call. Any failure, such as a network
     * error, bad JSON or a missing field, stops parsing and returns the places read so far,
     * possibly none.
     */
    public ArrayList<PlaceResult> search(String input) {
        ArrayList<PlaceResult> places = new ArrayList<>();
        try {
            String url;
            // A value of 0 selects the geocode endpoint. Anything else, including the seeded
            // default 1, selects the app's autocomplete service.
            if (pref.getPreferenceInt(this, "natcity_autocomplete_google_or_havashenas") == 0) {
                // URL-encoding keeps spaces and Persian letters intact in the query. The seeded
                // URLs end in "?", so parameters are appended directly.
                url = pref.getPreferenceString(this, "natcity_autocomplete_google_url") + "sensor=false&address=" + URLEncoder.encode(input, "utf8") + "&language=fa";
                // The key is added only when this switch holds exactly 1.
                if (pref.getPreferenceInt(this, "natcity_autocomplete_google_withkey") == 1)
                    url += "&key=" + pref.getPreferenceString(this, "natcity_autocomplete_google_key");
            } else {
                String versioncode = null;
                try {
                    PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    versioncode = String.valueOf(packageInfo.versionCode);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // If the package lookup failed, versioncode is null and the query carries
                // "versioncode=null".
                url = pref.getPreferenceString(this, "natcity_autocomplete_url") + "place=" + URLEncoder.encode(input, "utf8") + "&versioncode=" + versioncode + "&language=fa";
            }
            HttpHelper client = new HttpHelper(url);
            client.execute(HttpHelper.HttpMethod.GET);
            // Both services must return results[i].formatted_address and
            // results[i].geometry.location with lat and lng.
            JSONArray results = new JSONObject(client.getBody()).getJSONArray("results");
            for (int i = 0; i < results.length(); i++) {
                JSONObject item = results.getJSONObject(i);
                JSONObject location = item.getJSONObject("geometry").getJSONObject("location");
                PlaceResult place = new PlaceResult();
                place.setLocation(item.getString("formatted_address"), location.getString("lat"), location.getString("lng"));
                places.add(place);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return places;
    }

    public class SearchTask extends AsyncTask<Void, Integer, ArrayList<PlaceResult>> {
        public final String input;

        public SearchTask(String input) {
            this.input = input;
        }

        @Override
        public void onPreExecute() {
            // onPreExecute runs on the main thread before doInBackground starts.
            loading.setVisibility(View.VISIBLE);
        }

        @Override
        public ArrayList<PlaceResult> doInBackground(Void... params) {
            return search(input);
        }

        @Override
        public void onPostExecute(ArrayList<PlaceResult> places) {
            loading.setVisibility(View.INVISIBLE);
            // A failed request also comes back empty, so it shows the same not-found message as a
            // search with no match.
            if (places.isEmpty()) {
                Toast.makeText(NatCityActivity.this, "مکانی پیدا نشد", Toast.LENGTH_LONG).show();
            }
            // The adapter is replaced even when the list is empty, which clears the previous
            // results.
            adapter = new RecordListAdapter(NatCityActivity.this, R.layout.record_item, places);
            place_list.setAdapter(adapter);
        }
    }
}
