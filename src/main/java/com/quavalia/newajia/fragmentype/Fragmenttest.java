/*
 * Shows the R.layout.test view as a fragment and logs each lifecycle callback under one tag, and
 * does nothing else. The view is inflated on the first onCreateView and kept in rootView. Every
 * later call returns that same view object.
 */
package com.quavalia.newajia.fragmentype;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.interfacetype.FragmentBackHandler;

public class Fragmenttest extends Fragment implements FragmentBackHandler {
    /**
     * Log tag shared by every lifecycle message in this class.
     */
    private static String Tag_Fragmenttest = "Fragmenttest";;
    private TextView tv_title=null;
    private View rootView=null;
    private Context mContext=null;
    private Activity mActivity=null;
    private app_newajia myda=null;

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        Log.i(Tag_Fragmenttest,"onDestroyView()");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.i(Tag_Fragmenttest,"onAttach()");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(Tag_Fragmenttest,"onCreate()");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(Tag_Fragmenttest,"onStart()");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(Tag_Fragmenttest,"onResume()");
    }



    @Override
    public void onPause(){
        super.onPause();
        Log.i(Tag_Fragmenttest,"onPause()");
    }

    @Override
    public void onStop(){
        super.onStop();
        Log.i(Tag_Fragmenttest,"onStop()");
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        Log.i(Tag_Fragmenttest,"onDestroy()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(Tag_Fragmenttest,"onDetach()");
    }


    /**
     * Returns false unconditionally, because this fragment has no back-press logic of its own.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier call may still be attached to the old container. Android
        // will not add a view that already has a parent, so it is detached first.
        if(null!=rootView){
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if (null!=parent){
                parent.removeView(rootView);
            }
        }
        else
        {
            // Runs on the first call only. The activity serves as both context and activity, and
            // its Application is cast to app_newajia, which throws ClassCastException if the app
            // uses another class.
            mContext=getActivity();
            mActivity=getActivity();
            myda=(app_newajia)mActivity.getApplication();
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            rootView=inflater.inflate(R.layout.test, container, false);
        }

        return rootView;
    }




}
