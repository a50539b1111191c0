/*
 * Loads a list of earthquakes from a URL held in app preferences and shows it in a ListView, with
 * a spinning loading image while it works. getEqData starts FetchEqDataTask, which downloads the
 * body in the background into the shared field eq_data and guards the request with a 40-second
 * timer. When the download finishes, showList copies the payload into final_eq_data and starts
 * ShowEqListTask, which parses it into Earthquake items and sets the list adapter. The views must
 * be bound in onActivityCreated before either task runs, because start_loading and stop_loading
 * use them directly.
 */
package com.app.weatherclock;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EqLstFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    public ListView lst_eq;
    public ImageView loading_img;
    public RelativeLayout loadinglayout;

    private OnFragmentInteractionListener mListener;
    /**
     * Points at the running fetch task. It is set in onPreExecute so the timeout and the result
     * handler can cancel it.
     */
    public AsyncTask<Void, Integer, Boolean> get_data = null;
    /**
     * Raw download result. It is written only when a body parses as a JSON array, so an earlier
     * value stays in place if a later fetch fails.
     */
    public String eq_data=null;
    public CountDownTimer CountdownTimer;
    /**
     * Payload handed from showList to ShowEqListTask's background step.
     */
    public String final_eq_data=null;

    public EqLstFragment() {

    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EqLstFragment.
     */
    public static EqLstFragment newInstance(String param1, String param2) {
        EqLstFragment fragment = new EqLstFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts a fetch only when an activity is attached and the network check passes; otherwise it
     * shows a long toast and starts nothing.
     */
    public void getEqData(){
        AppPreferences helper = new AppPreferences();
        if(getActivity()!=null) {
            if (helper.isNetworkAvailable(getActivity())) {
                // The thread pool executor lets this task run alongside other AsyncTasks instead
                // of waiting in the serial queue.
                new FetchEqDataTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "اتصال اینترنت یافت نشد", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is non-null here because onCreateView has already returned the inflated layout.
        // These views must be bound before getEqData, whose task touches them at once.
        loadinglayout = (RelativeLayout) getView().findViewById(R.id.loading_layout);
        loading_img = (ImageView) getView().findViewById(R.id.loading_img);
        lst_eq = (ListView) getView().findViewById(R.id.listview_eq);

        getEqData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, or attaching fails with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Forwards the URI to the host only while attached, since onDetach clears mListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.eq_list, container, false);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public class FetchEqDataTask extends AsyncTask<Void, Integer, Boolean> {

        public AppPreferences helper = new AppPreferences();

        /**
         * Runs on the UI thread after doInBackground. The result argument is always null, so
         * success is judged only from eq_data.
         */
        @Override
        public void onPostExecute(Boolean result) {
            // Three outcomes: empty or null data, data that is not a JSON array, or valid data.
            // The first two show a toast, cancel the timer and stop the spinner.
            if(eq_data!=null&&!eq_data.trim().equals("")) {
                if(jsonArrayValidate(eq_data)) {
                    eq_data = helper.toSingleQuotes(eq_data);

                    try {

                        // On success the spinner is left running and stopped later by
                        // ShowEqListTask's onPostExecute.
                        showList(eq_data);

                        get_data.cancel(true);

                        // Cancelling the timer keeps its onFinish from firing a timeout toast
                        // after the data has already arrived.
                        if (CountdownTimer != null) {

                            CountdownTimer.cancel();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }else{
                    if(getActivity()!=null) {
                        Toast.makeText(getActivity(), "مشکلی پیش آمده است، دوباره سعی کنید", Toast.LENGTH_LONG).show();
                    }
                    get_data.cancel(true);

                    if (CountdownTimer != null) {

                        CountdownTimer.cancel();
                    }

                    stop_loading();

                }

            }else{
                if(getActivity()!=null) {
                    Toast.makeText(getActivity(), "مشکلی پیش آمده است، دوباره سعی کنید", Toast.LENGTH_LONG).show();
                }
                get_data.cancel(true);

                if (CountdownTimer != null) {

                    CountdownTimer.cancel();


                }
                stop_loading();

            }

        }

        @Override
        public void onPreExecute() {

            super.onPreExecute();

            // Recording this task lets the timer's onFinish cancel it.
            get_data=FetchEqDataTask.this;


            start_loading();

            // Gives up on the request if no data has arrived within 40 seconds
            CountdownTimer = new CountDownTimer(40000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {




                }

                @Override
                public void onFinish() {

                    if(getActivity()!=null) {
                        Toast.makeText(getActivity(), "دریافت اطلاعات زیاد طول کشید! لطفا اتصال اینترنت خود را بررسی نمایید", Toast.LENGTH_LONG).show();
                    }
                    get_data.cancel(true);


                    stop_loading();

                }

            };

            CountdownTimer.start();
        }

        @Override
        public Boolean doInBackground(Void... params) {

            if(getActivity()!=null) {
                if (helper.isNetworkAvailable(getActivity())) {

                    String myWeatherUrl;

                    myWeatherUrl = helper.getPreferenceString(getActivity(), "eq_list_url");

                    HttpHelper httpHelper;

                    httpHelper = new HttpHelper(myWeatherUrl);

                    // A failed request is only logged. The body check below then decides whether
                    // eq_data is set.
                    try {
                        httpHelper.execute(HttpHelper.HttpMethod.GET);


                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    if (httpHelper.getBody() != null) {
                        // Only bodies that parse as a JSON array are stored, so onPostExecute
                        // never sees an unparsed error page from this call.
                        if(jsonArrayValidate(httpHelper.getBody())) {

                            String data = httpHelper.getBody();

                            eq_data=data;
                        }
                    }

                }
            }
            return null;
        }

    }

    /**
     * Checks the payload again after the single-quote conversion before handing it to the list
     * task through final_eq_data.
     */
    public void showList(String eq_dta){

        if (jsonArrayValidate(new AppPreferences().toSingleQuotes(eq_dta))){

            if(eq_dta!=null) {

                try {

                    final_eq_data=eq_dta;


                    new ShowEqListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                } catch (Exception e) {

                    e.printStackTrace();

                }

            }

        }

    }

    /**
     * Turns final_eq_data into Earthquake items in the background and binds them to lst_eq on the
     * UI thread.
     */
    public class ShowEqListTask extends AsyncTask<Void, Integer, Boolean> {

        /**
         * Starts as an empty list, so onPostExecute shows the error toast if parsing never ran.
         */
        public ArrayList<Earthquake> eqItems = new ArrayList<>();

        @Override
        public void onPostExecute(Boolean result) {
            // A null or empty list shows a toast. Either way, the spinner is stopped afterward.
            if (eqItems != null) {
                if (eqItems.size() != 0) {


                        if(getActivity()!=null) {

                            EarthquakeAdapter adapter = new EarthquakeAdapter(getActivity(), R.layout.earthquake_item, eqItems);

                            lst_eq.setAdapter(adapter);

                            // Setting the divider to null and its height to 0 removes the
                            // separators between rows.
                            lst_eq.setDivider(null);

                            lst_eq.setDividerHeight(0);
                        }
                }else{
                    if(getActivity()!=null) {
                        Toast.makeText(getActivity(), "مشکلی پیش آمده است، دوباره سعی کنید", Toast.LENGTH_LONG).show();
                    }

                }

            }else{

                if(getActivity()!=null){


                    Toast.makeText(getActivity(), "مشکلی پیش آمده است، دوباره سعی کنید", Toast.LENGTH_LONG).show();
                }

            }

            stop_loading();

        }

        @Override
        public void onPreExecute() {

            super.onPreExecute();

            // Clears the old rows before the new parse so stale results are not shown under the
            // spinner.
            lst_eq.setAdapter(null);

            lst_eq.invalidate();

            start_loading();

        }

        @Override
        public Boolean doInBackground(Void... params) {
            if(final_eq_data!=null) {
                // getActivity supplies the Context the parser needs, so parsing is skipped if the
                // fragment has detached.
                if(getActivity()!=null) {

                    WeatherJsonParser parser = new WeatherJsonParser();

                    eqItems = parser.parseEarthquakes(getActivity(),final_eq_data);
                }
            }
            return null;
        }
    }

    public void start_loading(){

        loadinglayout.setVisibility(View.VISIBLE);

        // bringToFront keeps the loading overlay above the list.
        loadinglayout.bringToFront();

        this.rotateLoading();

    }

    public void stop_loading(){

        loadinglayout.setVisibility(View.INVISIBLE);

        // Clearing the animation matters because fillAfter would otherwise keep the image at its
        // last rotation.
        loading_img.clearAnimation();

    }

    public void rotateLoading() {

        // Spins 20000 degrees around the image centre over 300000 ms, about 55 turns in five
        // minutes, which is an average of about 67 degrees per second.
        RotateAnimation rotate = new RotateAnimation(0, 20000, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Each setInterpolator call replaces the previous one, so the decelerate interpolator set
        // last is the one in effect.
        rotate.setInterpolator(new DecelerateInterpolator());
        rotate.setInterpolator(new AccelerateDecelerateInterpolator());
        rotate.setInterpolator(new DecelerateInterpolator());
        rotate.setDuration(300000);
        rotate.setFillAfter(true);

        loading_img.startAnimation(rotate);

    }

    /**
     * Returns true only if the string parses as a JSON array; a JSON object or malformed text
     * returns false.
     */
    public boolean jsonArrayValidate(String jstring){
        try{
            new JSONArray(jstring);
        }catch (JSONException e){
            return false;
        }
        return true;
    }

    /**
     * Same check as jsonArrayValidate, but it requires a JSON object.
     */
    public boolean jsonValidate(String jstring){
        try{
            new JSONObject(jstring);
        }catch (JSONException e){
            return false;
        }
        return true;
    }

}
