/*
 * Shows the mysets layout as a set of tappable rows and passes each tap to an
 * interface_myse_onclick that the host sets with Set_OnClick_interface. Most rows map to their own
 * callback method with arguments (true, 0, 0). ly_tcdl and ly_zhzx share OnClick_tcdl and are told
 * apart by the codes 1000 and 1001. The root view is inflated once and handed back again on later
 * onCreateView calls. The lifecycle overrides only log, and sethid and settitle just store
 * strings.
 */
package com.quavalia.newajia.fragmentype;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.interfacetype.interface_myse_onclick;

@SuppressWarnings("all")
public class Fragmentmyself extends Fragment {
    /**
     * Bound once in the first onCreateView and null before it. Each row gets its listener at the
     * same point.
     */
    private LinearLayout ly_gcsz,ly_rcsz,ly_tssz,ly_ksdj,ly_myxx,ly_mysb,ly_addqj,
    ly_version,ly_tcdl,ly_zhzx,ly_kfdh,ly_addjr,ly_addfj;
    private View rootView;
    private Context mContext = null;
    private Activity mActivity = null;
    private app_newajia myda;
    private static String Tag_Fragmentmyself = "Fragmentmyself";
    /**
     * Every row listener calls this without a null check, so it must be set before any row can be
     * tapped.
     */
    private interface_myse_onclick intface_myse;
    private boolean iscreateviewok = false;
    private String hidstr = "";
    private String housename = "";
    private ImageView ige_set;

    /**
     * The listeners read intface_myse when a click happens, so this can be called before or after
     * onCreateView.
     */
    public void Set_OnClick_interface(interface_myse_onclick ie){
        intface_myse = ie;
    }

    public void sethid(String hid_str){
        hidstr = hid_str;
    }

    /**
     * Only stores the name. Unlike the home fragment, no view is updated here or in onCreateView.
     */
    public void settitle(String namestr){
        housename = namestr;
    }

    /**
     * Each listener forwards one tap to a single callback, passing true and two integer arguments.
     */
    private View.OnClickListener ly_gcsz_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            intface_myse.OnClick_gcsz(true,0,0);
        }
    };

    private View.OnClickListener ly_rcsz_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            intface_myse.OnClick_rcsz(true,0,0);
        }
    };;

    private View.OnClickListener ly_tssz_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            intface_myse.OnClick_tssz(true,0,0);
        }
    };;

    /**
     * ly_ksdj is routed to OnClick_mymj, not to a callback named after the row.
     */
    private View.OnClickListener ly_ksdj_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            intface_myse.OnClick_mymj(true,0,0);
        }
    };;

    private View.OnClickListener ly_myxx_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            intface_myse.OnClick_myxx(true,0,0);
        }
    };;

    private View.OnClickListener ly_mysb_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            intface_myse.OnClick_mysb(true,0,0);
        }
    };;

    private View.OnClickListener ly_addqj_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            intface_myse.OnClick_tjqj(true,0,0);
        }
    };;

    private View.OnClickListener ly_version_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            intface_myse.OnClick_bbgx(true,0,0);
        }
    };;

    /**
     * ly_tcdl and ly_zhzx both call OnClick_tcdl. The receiver tells them apart only by 1000
     * versus 1001 in both integer arguments.
     */
    private View.OnClickListener ly_tcdl_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            intface_myse.OnClick_tcdl(true,1000,1000);
        }
    };;

    private View.OnClickListener ly_zhzx_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            intface_myse.OnClick_tcdl(true,1001,1001);
        }
    };;

    private View.OnClickListener ly_kfdh_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            intface_myse.OnClick_lxkf(true,0,0);
        }
    };;

    /**
     * The lifecycle overrides only log under Tag_Fragmentmyself. rootView and the bound rows
     * survive onDestroyView, so the next onCreateView can reuse them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(Tag_Fragmentmyself, "onDestroyView()");
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.i(Tag_Fragmentmyself, "onAttach()");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(Tag_Fragmentmyself, "onCreate()");
    }
    @Override
    public void onStart() {
        super.onStart();
        Log.i(Tag_Fragmentmyself, "onStart()");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(Tag_Fragmentmyself, "onResume()");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(Tag_Fragmentmyself, "onPause()");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(Tag_Fragmentmyself, "onStop()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(Tag_Fragmentmyself, "onDestroy()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(Tag_Fragmentmyself, "onDetach()");
    }
    /**
     * The first call inflates R.layout.mysets, binds every row and attaches listeners. Later calls
     * reuse rootView, so listeners are never attached twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView != null) {
            // The cached view may still sit in the previous container. It is removed first because
            // a View with a parent cannot be added to another one.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }else {
            mContext = getActivity();
            mActivity = getActivity();
            // This requires the application class to be app_newajia. myda is kept but not read
            // elsewhere in this class.
            myda = (app_newajia)mActivity.getApplication();
            rootView = inflater.inflate(R.layout.mysets, container, false);
            ly_gcsz = (LinearLayout)rootView.findViewById(R.id.mysets_ly_gcsz);
            ly_rcsz = (LinearLayout)rootView.findViewById(R.id.mysets_ly_rcsz);
            ly_tssz = (LinearLayout)rootView.findViewById(R.id.mysets_ly_tssz);
            ly_ksdj = (LinearLayout)rootView.findViewById(R.id.mysets_ly_ksdj);
            ly_myxx = (LinearLayout)rootView.findViewById(R.id.mysets_ly_myxx);
            ly_mysb = (LinearLayout)rootView.findViewById(R.id.mysets_ly_mysb);
            ly_addqj = (LinearLayout)rootView.findViewById(R.id.mysets_ly_addqj);
            ly_version = (LinearLayout)rootView.findViewById(R.id.mysets_ly_version);
            ly_tcdl = (LinearLayout)rootView.findViewById(R.id.mysets_ly_tcdl);
            ly_zhzx = (LinearLayout)rootView.findViewById(R.id.mysets_ly_zhzx);
            ly_kfdh = (LinearLayout)rootView.findViewById(R.id.mysets_ly_kfdh);
            ly_addjr = (LinearLayout)rootView.findViewById(R.id.mysets_ly_addjr);
            ly_addfj = (LinearLayout)rootView.findViewById(R.id.mysets_ly_addfj);
            ige_set = (ImageView)rootView.findViewById(R.id.mysets_ige_set);
            ly_gcsz.setOnClickListener(ly_gcsz_OnClickListener);
            ly_rcsz.setOnClickListener(ly_rcsz_OnClickListener);
            ly_tssz.setOnClickListener(ly_tssz_OnClickListener);
            ly_ksdj.setOnClickListener(ly_ksdj_OnClickListener);
            ly_myxx.setOnClickListener(ly_myxx_OnClickListener);
            ly_mysb.setOnClickListener(ly_mysb_OnClickListener);
            ly_addqj.setOnClickListener(ly_addqj_OnClickListener);
            ly_version.setOnClickListener(ly_version_OnClickListener);
            ly_tcdl.setOnClickListener(ly_tcdl_OnClickListener);
            ly_zhzx.setOnClickListener(ly_zhzx_OnClickListener);
            ly_kfdh.setOnClickListener(ly_kfdh_OnClickListener);
            // Same forwarding as the field listeners, written as lambdas for OnClick_tjjr and
            // OnClick_tjfj.
            ly_addjr.setOnClickListener(v -> intface_myse.OnClick_tjjr(true,0,0));
            ly_addfj.setOnClickListener(v -> intface_myse.OnClick_tjfj(true,0,0));
        }
        iscreateviewok = true;
        return rootView;
    }
}
