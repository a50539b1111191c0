/*
 * Lists earthquake provinces in a ListView. onCreateView inflates fragment_eq_prov, and
 * onActivityCreated finds the views and starts LoadProvincesTask. That task reads the province
 * list from DatabaseHelper on a worker thread and binds it through an AlertAdapter on the UI
 * thread. The host activity must implement OnFragmentInteractionListener, or onAttach throws.
 */
package com.app.weatherclock;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link EqProvFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link EqProvFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EqProvFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public AsyncTask<Void,Integer,Boolean> setProvList = null;
    /**
     * Starts as an empty list and is replaced by whatever getEqStates returns; onPostExecute
     * treats null and empty the same way.
     */
    public ArrayList<AlertItem>eq_provinces = new ArrayList<>();


    public RelativeLayout loadinglayout;
    public ImageView loading_img;
    public ListView lst_eq_prov;

    private OnFragmentInteractionListener mListener;

    public EqProvFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EqProvFragment.
     */
    public static EqProvFragment newInstance(String param1, String param2) {
        // Values stored in the arguments Bundle are kept by the framework when the fragment is
        // recreated, and onCreate reads them back.
        EqProvFragment fragment = new EqProvFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        loadinglayout = (RelativeLayout)getView().findViewById(R.id.rl_loading);
        loading_img = (ImageView)getView().findViewById(R.id.loading_img);
        lst_eq_prov = (ListView) getView().findViewById(R.id.lst_eq_prov);

        // Uses the thread pool so the database read does not wait behind other serial AsyncTasks;
        // a fresh task is started each time the host activity is created.
        new LoadProvincesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Failing fast here means mListener is never set to an object of the wrong type.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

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
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_eq_prov, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference means onButtonPressed does nothing after the fragment leaves its
        // activity.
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

    public class LoadProvincesTask extends AsyncTask<Void,Integer,Boolean> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(Void... voids) {

            // If the fragment was detached before the worker ran, the read is skipped and
            // eq_provinces keeps its previous contents.
            if(getActivity() !=null) {
                DatabaseHelper dbeq = new DatabaseHelper();
                eq_provinces = dbeq.getEqStates(getActivity());
            }
            return null;

        }

        @Override
        public void onPostExecute(Boolean aBoolean) {

            // A null or empty result leaves the ListView without an adapter and shows no message.
            if(eq_provinces != null && eq_provinces.size()!=0) {
                // Checked again because the fragment may have been detached while the database
                // read ran.
                if(getActivity()!=null) {
                    AlertAdapter adapter = new AlertAdapter(getActivity(), R.layout.item_eq_prov, eq_provinces);
                    lst_eq_prov.setAdapter(adapter);
                    // Removing the divider and setting its height to zero lets each item_eq_prov
                    // row provide its own spacing.
                    lst_eq_prov.setDivider(null);
                    lst_eq_prov.setDividerHeight(0);
                }

            }

        }
    }

    public void rotateLoading() {
        // Spins the image 20000 degrees about its centre over 300000 ms; only the last
        // interpolator set takes effect.
        RotateAnimation anim = new RotateAnimation(0.0f, 20000.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(300000);
        anim.setFillAfter(true);
        //Set animation to your ImageView
        loading_img.startAnimation(anim);
    }

    public void start_loading() {
        loadinglayout.setVisibility(View.VISIBLE);
        // bringToFront raises the overlay above the list so the spinner stays visible.
        loadinglayout.bringToFront();
        rotateLoading();
    }

    public void stop_loading() {
        // INVISIBLE keeps the overlay's space in the layout while clearAnimation stops the spin.
        loadinglayout.setVisibility(View.INVISIBLE);
        loading_img.clearAnimation();
    }

    /**
     * Returns true only if the whole string parses as a JSON object, so an array such as "[1]" or
     * malformed text gives false.
     */
    public boolean jsonValidate(String data) {
        boolean valid = false;
        try {
            JSONObject json = new JSONObject(data);
            valid = true;
        } catch (JSONException e) {

        }
        return valid;
    }
}
