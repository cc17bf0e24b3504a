/*
 * Shows two sticky-header grids, one fed from myda.mCySbnrArrarGridItemList and one from
 * myda.mCyQjGridItem, plus title, weather and icon views that the host reaches through getters.
 * Taps on grid items and header icons are passed to the interface_zncy_onclick set with
 * Set_OnClick_interface, each tagged with a type code. The root view is inflated once and reused
 * by later onCreateView calls. iscreateviewok makes initshowqj and initshownsb do nothing until a
 * view exists. Those two methods consume change flags on the shared app object, notify the
 * listener, resize the list container and push fresh data into the adapters.
 */
package com.quavalia.newajia.fragmentype;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quavalia.newajia.R;
import com.quavalia.newajia.adaptertype.Adapter_SbStickyGrid;
import com.quavalia.newajia.adaptertype.Adapter_SyQjTypeStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.interfacetype.FragmentBackHandler;
import com.quavalia.newajia.interfacetype.interface_sbtype_tonchonclick;
import com.quavalia.newajia.interfacetype.interface_syqj_onclick;
import com.quavalia.newajia.interfacetype.interface_zncy_onclick;
import com.quavalia.newajia.typegriditem.SbGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class Fragmenthome extends Fragment implements FragmentBackHandler {
    private StickyGridHeadersGridView sgv_cysbview;
    private LinearLayout ly_backcysb;
    private ImageView ige_tq,ige_gps,ige_xx,ige_add;
    private TextView tv_gpstitle,tv_weather,tv_wd,tv_city;
    private View rootView;
    private LinearLayout ly_qjlist;
    private Context mContext = null;
    private Activity mActivity = null;
    private List<SbGridItem> mSbGridItemList = new ArrayList<SbGridItem>();
    /**
     * Created lazily by whichever of initshowsbitem or initshownsb runs first, then kept and
     * refilled with setupdateData instead of being rebuilt.
     */
    private Adapter_SbStickyGrid Adapter_SbStickyGrid_mDataAdapter = null;
    private StickyGridHeadersGridView sgv_qjlist;
    private Adapter_SyQjTypeStickyGrid Adapter_SyQjStickyGrid_mDataAdapter;
    private static String Tag_Fragmenthome = "Fragmenthome";
    private app_newajia myda;
    private interface_zncy_onclick intface_zncy;
    private String hidstr = "";
    private String housename = "";
    private boolean iscreateviewok = false;
    //房间设置
    private interface_sbtype_tonchonclick it_sbtype = new interface_sbtype_tonchonclick() {
        @Override
        public void OnSingleClick_room(boolean istrue, int position,int typeid) {
            if(istrue&&typeid==1) {
                intface_zncy.OnSingleClick_room(istrue, position,typeid);
            }
        }

        @Override
        public void OnDoubleClick_room(boolean istrue, int position, ImageView test_aa, RelativeLayout test_bb) {
        }

        @Override
        public void OnSbZgbsbClick_room(boolean istrue, int position) {
        }

        @Override
        public void OnZgbsbClick_room(boolean istrue, int position) {
            if(istrue) {
                intface_zncy.OnZgbsbClick_room(istrue, position, 2);
            }
        }

        @Override
        public void OnSbSingleClick_room(boolean istrue, int position) {
        }

        @Override
        public void OnSbDoubleClick_room(boolean istrue, int position, ImageView test_aa, RelativeLayout test_bb) {
        }

        @Override
        public void OnSingleClick_setkj(boolean istrue, int position) {
        }
    };

    //情景联动item点击
    interface_syqj_onclick itface_qj = new interface_syqj_onclick() {
        @Override
        public void OnSingleClick_room(boolean istrue, int position,int typeid) {
            if(istrue) {
                intface_zncy.OnXxClick_room(istrue, position, 1000);
            }
        }

        @Override
        public void OnDoubleClick_room(boolean istrue, int position) {

        }

        @Override
        public void OnZgbsbClick_room(boolean istrue, int position,int typeid) {

        }
    };

    /**
     * The item callbacks and header listeners call intface_zncy without a null check, so this must
     * be set before the user can tap anything.
     */
    public void Set_OnClick_interface(interface_zncy_onclick ie){
        intface_zncy = ie;
    }

    public void sethid(String hid_str){
        hidstr = hid_str;
    }

    /**
     * Before onCreateView runs, tv_gpstitle is null, so only housename is updated; onCreateView
     * shows it.
     */
    public void settitle(String namestr){
        housename = namestr;
        if(tv_gpstitle != null) {
            tv_gpstitle.setText(namestr);
        }
    }
    /**
     * These getters return null until onCreateView has run once. After that they return the same
     * view instances for the life of the fragment.
     */
    public ImageView getige_xx(){
        return  ige_xx;
    }
    public ImageView getige_add(){
        return  ige_add;
    }
    public LinearLayout getly_qjlist(){
        return  ly_qjlist;
    }
    public StickyGridHeadersGridView getsgv_qjlist(){
        return  sgv_qjlist;
    }
    public ImageView getige_tq(){
        return ige_tq;
    }
    public TextView gettv_wd(){
        return tv_wd;
    }
    public TextView gettv_weather(){
        return tv_weather;
    }
    public TextView gettv_city(){
        return tv_city;
    }
    public TextView gettv_gpstitle(){
        return tv_gpstitle;
    }

    /**
     * Does nothing before the first onCreateView. When myda.IsCyQjChange is set, it clears the
     * flag first and then calls OnCyqjClick(true, "[]", 4), so the listener is told only once per
     * change. initshownsb uses code 3 for the other list.
     */
    public void initshowqj(){
        if(iscreateviewok) {
            if (myda.IsCyQjChange == true) {
                myda.IsCyQjChange = false;
                if (intface_zncy != null) {
                    intface_zncy.OnCyqjClick(true, "[]", 4);
                }
            }
            int size = myda.mCyQjGridItem.size();
            if (size > 0) {
                int xzqjlx = 90;
                // Worked example: 5 items gives qyu = 1 and qzh = 2, so the height is 90 * 3 = 270
                // dp. 4 items gives 90 * 2 = 180 dp. Dp2Px turns this into pixels for the layout
                // params.
                int qyu = size % 2;
                int qzh = size / 2;
                // two items per row, 90 dp per row
                if (qyu == 0) {
                    xzqjlx = xzqjlx * (qzh);
                } else {
                    xzqjlx = xzqjlx * (qzh + 1);
                }
                android.view.ViewGroup.LayoutParams params_qjlist = ly_qjlist.getLayoutParams();
                params_qjlist.height = myda.Dp2Px(mContext, xzqjlx);
                ly_qjlist.setLayoutParams(params_qjlist);
                if (myda.mCyQjGridItem.size() <= 0) {
                    ly_qjlist.setVisibility(View.GONE);
                } else {
                    ly_qjlist.setVisibility(View.VISIBLE);
                }
                // The adapter is built once and reused. setupdateData loads the current list, and
                // setAdapter is called again so the grid re-reads it.
                if (Adapter_SyQjStickyGrid_mDataAdapter == null) {
                    Adapter_SyQjStickyGrid_mDataAdapter = new Adapter_SyQjTypeStickyGrid(mContext, myda,
                            myda.mCyQjGridItem, itface_qj);
                }
                Adapter_SyQjStickyGrid_mDataAdapter.setupdateData(myda.mCyQjGridItem);
                sgv_qjlist.setAdapter(Adapter_SyQjStickyGrid_mDataAdapter);
            } else {
                if (myda.mCyQjGridItem.size() <= 0) {
                    ly_qjlist.setVisibility(View.GONE);
                } else {
                    ly_qjlist.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Refills the existing adapter without resizing or changing visibility. Before the first
     * onCreateView no adapter exists, so this does nothing.
     */
    public void refeshsb(){
        if(Adapter_SbStickyGrid_mDataAdapter != null){
            Adapter_SbStickyGrid_mDataAdapter.setupdateData(myda.mCySbnrArrarGridItemList);
        }
    }

    /**
     * Mirrors initshowqj for ly_backcysb and sgv_cysbview: it consumes myda.IsCySbChange, reports
     * code 3, and sizes the container at 90 dp per two items.
     */
    public void initshownsb(){
        if(iscreateviewok) {
            if (myda.IsCySbChange == true) {
                myda.IsCySbChange = false;
                if (intface_zncy != null) {
                    intface_zncy.OnCyqjClick(true, "[]", 3);
                }
            }
            int size = myda.mCySbnrArrarGridItemList.size();
            if (size > 0) {
                int xzqjlx = 90;
                int qyu = size % 2;
                int qzh = size / 2;
                // two items per row, 90 dp per row
                if (qyu == 0) {
                    xzqjlx = xzqjlx * (qzh);
                } else {
                    xzqjlx = xzqjlx * (qzh + 1);
                }
                ViewGroup.LayoutParams params_qjlist = ly_backcysb.getLayoutParams();
                params_qjlist.height = myda.Dp2Px(mContext, xzqjlx);
                ly_backcysb.setLayoutParams(params_qjlist);
                if (myda.mCySbnrArrarGridItemList.size() <= 0) {
                    ly_backcysb.setVisibility(View.GONE);
                } else {
                    ly_backcysb.setVisibility(View.VISIBLE);
                }
                if (Adapter_SbStickyGrid_mDataAdapter == null) {
                    Adapter_SbStickyGrid_mDataAdapter = new Adapter_SbStickyGrid(mContext, myda,
                            myda.mCySbnrArrarGridItemList, it_sbtype);
                }
                Adapter_SbStickyGrid_mDataAdapter.setupdateData(myda.mCySbnrArrarGridItemList);
                sgv_cysbview.setAdapter(Adapter_SbStickyGrid_mDataAdapter);
            } else {
                if (myda.mCySbnrArrarGridItemList.size() <= 0) {
                    ly_backcysb.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs on every onCreateView. It fixes the grid at two columns, which matches the
     * two-items-per-row height used in initshownsb.
     */
    private void initshowsbitem(){
        if(Adapter_SbStickyGrid_mDataAdapter == null) {
            Adapter_SbStickyGrid_mDataAdapter = new Adapter_SbStickyGrid(mContext, myda,
                    myda.mCySbnrArrarGridItemList, it_sbtype);
        }
        Adapter_SbStickyGrid_mDataAdapter.setupdateData(myda.mCySbnrArrarGridItemList);
        sgv_cysbview.setNumColumns(2);
        sgv_cysbview.setAdapter(Adapter_SbStickyGrid_mDataAdapter);
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the Looper of the thread
     * that creates the fragment. Only what == 990 does anything: it calls
     * myda.MySocketRunnable.sendBeatData().
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 990:
                    myda.MySocketRunnable.sendBeatData();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Like initshowsbitem, but it skips setAdapter when sgv_qjlist has not been bound yet.
     */
    private void initqjlistinfo(){
        if(Adapter_SyQjStickyGrid_mDataAdapter == null) {
            Adapter_SyQjStickyGrid_mDataAdapter = new Adapter_SyQjTypeStickyGrid(mContext, myda,
                    myda.mCyQjGridItem, itface_qj);
        }
        Adapter_SyQjStickyGrid_mDataAdapter.setupdateData(myda.mCyQjGridItem);
        if(sgv_qjlist != null) {
            sgv_qjlist.setAdapter(Adapter_SyQjStickyGrid_mDataAdapter);
        }
    }
    /**
     * The lifecycle overrides below only log. Views, adapters and rootView stay referenced after
     * onDestroyView, which lets onCreateView reuse them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(Tag_Fragmenthome, "onDestroyView()");
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.i(Tag_Fragmenthome, "onAttach()");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(Tag_Fragmenthome, "onCreate()");
    }
    @Override
    public void onStart() {
        super.onStart();
        Log.i(Tag_Fragmenthome, "onStart()");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(Tag_Fragmenthome, "onResume()");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(Tag_Fragmenthome, "onPause()");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(Tag_Fragmenthome, "onStop()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(Tag_Fragmenthome, "onDestroy()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(Tag_Fragmenthome, "onDetach()");
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
    /**
     * The first call reads the Activity and application, inflates R.layout.home, binds views and
     * wires listeners. Later calls skip all of that and reuse rootView. Every call then rebuilds
     * both adapters, and runs the flag-driven refreshes only when a change is pending.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        iscreateviewok = false;
        if (rootView != null) {
            // A reused view may still be attached to the container from the previous view cycle. A
            // View can have only one parent, so it is detached here before being returned to be
            // added again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }else {
            mContext = getActivity();
            mActivity = getActivity();
            // The cast requires the application class to be app_newajia, or a ClassCastException
            // is thrown here.
            myda = (app_newajia)mActivity.getApplication();
            rootView = inflater.inflate(R.layout.home, container, false);
            //初始化
            ly_backcysb = (LinearLayout)rootView.findViewById(R.id.home_ly_backcysb);
            sgv_cysbview = (StickyGridHeadersGridView)rootView.findViewById(R.id.home_sgv_cysbview);
            tv_gpstitle = (TextView)rootView.findViewById(R.id.home_tv_gpstitle);
            tv_weather = (TextView)rootView.findViewById(R.id.home_tv_weather);
            tv_wd = (TextView)rootView.findViewById(R.id.home_tv_wd);
            tv_city = (TextView)rootView.findViewById(R.id.home_tv_city);
            ige_tq = (ImageView)rootView.findViewById(R.id.home_ige_tq);
            ige_gps = (ImageView)rootView.findViewById(R.id.home_ige_gps);
            ly_qjlist = (LinearLayout)rootView.findViewById(R.id.home_ly_qjlist);
            sgv_qjlist = (StickyGridHeadersGridView)rootView.findViewById(R.id.home_sgv_qjlist);
            ige_xx = (ImageView)rootView.findViewById(R.id.home_ige_xx);
            ige_add = (ImageView)rootView.findViewById(R.id.home_ige_add);
            //初始化监听
            ly_backcysb.setOnClickListener(ly_backcysb_onclick);
            ige_gps.setOnClickListener(ige_gps_onclick);
            ige_xx.setOnClickListener(ige_xx_onclick);
            ige_add.setOnClickListener(ige_add_onclick);
            tv_gpstitle.setOnClickListener(tv_gpstitle_onclick);
            // settitle may have run before the view existed; this applies the stored name. An
            // empty name leaves the layout's own text.
            if(!"".equals(housename)) {
                tv_gpstitle.setText(housename);
            }
        }
        // Must be true before initshowqj and initshownsb run below, because both return early
        // otherwise.
        iscreateviewok = true;
        initshowsbitem();
        initqjlistinfo();
        if(myda.IsCyQjChange == true){
            initshowqj();
        }
        if(myda.IsCySbChange == true){
            initshownsb();
        }
        return rootView;
    }
    /**
     * The body is empty, but setting a listener makes ly_backcysb clickable, so taps on the
     * container stop there and do not reach its parent.
     */
    private View.OnClickListener ly_backcysb_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    /**
     * The four header listeners all use OnXxClick_room with position 1 and codes 1001 (ige_add),
     * 1002 (ige_xx), 1003 (ige_gps) and 1004 (tv_gpstitle). These are kept apart from the 1000
     * used for sgv_qjlist item taps.
     */
    private View.OnClickListener ige_add_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            intface_zncy.OnXxClick_room(true,1,1001);
        }
    };
    private View.OnClickListener ige_xx_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            intface_zncy.OnXxClick_room(true,1,1002);
        }
    };
    private View.OnClickListener ige_gps_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            intface_zncy.OnXxClick_room(true,1,1003);
        }
    };
    private View.OnClickListener tv_gpstitle_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            intface_zncy.OnXxClick_room(true,1,1004);
        }
    };
}
