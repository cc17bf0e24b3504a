/*
 * Hosts two sticky-header grids fed from lists held on the app_newajia application object:
 * sgv_view shows mnrArrarGridItemList in two columns, and sgv_qjlist shows mQjGridItem. The root
 * view is inflated once and reused, and each onCreateView rebinds the top-bar listener and both
 * adapters. Clicks from either grid's adapter and from the top bar are relayed to the one
 * interface_zhin_onclick given through Set_OnClick_interface, each tagged with its own type code.
 * After changing those lists, the host refreshes the grids through initshowqj, initshownallsb or
 * refeshsb, and the first two do nothing until a view has been created.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.quavalia.newajia.R;
import com.quavalia.newajia.adaptertype.Adapter_SbStickyGrid;
import com.quavalia.newajia.adaptertype.Adapter_SyQjTypeStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.interfacetype.FragmentBackHandler;
import com.quavalia.newajia.interfacetype.interface_sbtype_tonchonclick;
import com.quavalia.newajia.interfacetype.interface_syqj_onclick;
import com.quavalia.newajia.interfacetype.interface_zhin_onclick;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

public class Fragmentzhineng extends Fragment implements FragmentBackHandler {
    private static String Tag_Fragmentzhineng = "Fragmentzhineng";
    private RelativeLayout set_top=null;
    private StickyGridHeadersGridView sgv_view=null;
    private StickyGridHeadersGridView sgv_qjlist=null;
    private TextView tv_title=null;
    private LinearLayout ly_qjlist=null;
    private Context mContext=null;
    private Activity mActivity=null;
    private LinearLayout ly_backshowinfo=null;
    private app_newajia myda=null;
    private Adapter_SbStickyGrid Adapter_SbStickyGrid_mDataAdapter=null;
    private Adapter_SyQjTypeStickyGrid Adapter_SyQjStickyGrid_mDataAdapter=null;
    private  TabLayout tablayout=null;
    private String hidstr="";
    private String housename="";
    /**
     * True once onCreateView has bound the views. initshowqj and initshownallsb check it so they
     * never touch views or an adapter that do not exist yet.
     */
    private boolean iscreateviewok=false;
    /**
     * Receives every relayed click. The listeners call it without a null check, so it must be set
     * before the user can click.
     */
    private interface_zhin_onclick intface_zhin;
    private View rootView=null;

    public void Set_OnClick_interface(interface_zhin_onclick ie)
    {
        intface_zhin=ie;
    }

    public void sethid(String hid_str)
    {
        hidstr=hid_str;
    }

    /**
     * The name is stored so the first onCreateView can apply it, and if the view already exists
     * the title is updated at once.
     */
    public void settitle(String namestr)
    {
        housename=namestr;
        if(tv_title!=null){
            tv_title.setText(namestr);
        }
    }

    /**
     * Both getters return null until the first onCreateView has run.
     */
    public LinearLayout getly_qjlist(){
       return this.ly_qjlist;
    }

    public StickyGridHeadersGridView getsgv_qjlist(){
        return sgv_qjlist;
    }
    public void initshowqj(){
        if(this.iscreateviewok==true) {
            int qjcount=0;
            int qjzh=0;
            int qyu=0;
            int modenum=0;
            // For example, 5 items gives qjzh 2 and qyu 1, so 3 rows and 270 dp. 4 items gives 180
            // dp, and 0 items gives 0 dp, with the panel hidden below.
            qjcount=this.myda.mQjGridItem.size();
            qjzh=qjcount/2;
            qyu=qjcount%2;

            // two scenes per row, 90dp per row
            if(qyu==0){
                modenum=90*qjzh;
            }
            else {
                modenum=90*(qjzh+1);
            }

            ViewGroup.LayoutParams params_llScore = ly_qjlist.getLayoutParams();
            // myda.Dp2Px converts the dp figure to pixels before it becomes the panel height.
            params_llScore.height = myda.Dp2Px(mContext, modenum);
            ly_qjlist.setLayoutParams(params_llScore);

            if(myda.mQjGridItem.size()<=0) {
                ly_qjlist.setVisibility(View.GONE);
            }
            else
            {
                ly_qjlist.setVisibility(View.VISIBLE);
            }
            // The adapter is built once and reused. Later calls only swap its data through
            // setupdateData and set it on the grid again.
            if(Adapter_SyQjStickyGrid_mDataAdapter==null) {
                Adapter_SyQjStickyGrid_mDataAdapter = new Adapter_SyQjTypeStickyGrid(mContext, myda, myda.mQjGridItem,itface_qj);
            }
            Adapter_SyQjStickyGrid_mDataAdapter.setupdateData(myda.mQjGridItem);
            sgv_qjlist.setAdapter(Adapter_SyQjStickyGrid_mDataAdapter);
        }
    }
    public void initshownallsb(){
        if(iscreateviewok==true) {
            // This relies on the adapter created by initshowsbitem in onCreateView, which runs
            // right after iscreateviewok is set true.
            Adapter_SbStickyGrid_mDataAdapter.setupdateData(myda.mnrArrarGridItemList);
        }
    }

    public void refeshsb(){
        // Unlike initshownallsb, this skips the flag and tests the adapter directly. Setting the
        // adapter again makes the grid rebuild from the new list.
        if(Adapter_SbStickyGrid_mDataAdapter!=null) {
            Adapter_SbStickyGrid_mDataAdapter.setupdateData(myda.mnrArrarGridItemList);
            sgv_view.setAdapter(Adapter_SbStickyGrid_mDataAdapter);
        }
    }

    /**
     * Receives clicks from the mnrArrarGridItemList grid. Only a single click with typeid 1 and a
     * Zgbsb click are forwarded, both only when istrue, and the Zgbsb click is re-tagged with
     * typeid 2. All other callbacks are ignored.
     */
    private interface_sbtype_tonchonclick it_sbtype=new interface_sbtype_tonchonclick() {
        @Override
        public void OnSingleClick_room(boolean istrue, int position,int typeid) {
            if (istrue == true) {
                // A single click with any typeid other than 1 is dropped here.
                if(typeid==1){
                    intface_zhin.OnSingleClick_room(istrue, position,typeid);
                }
            }
        }

        @Override
        public void OnDoubleClick_room(boolean istrue, int position, ImageView test_aa, RelativeLayout test_bb) {

        }

        @Override
        public void OnZgbsbClick_room(boolean istrue, int position) {
            if (istrue == true) {
                intface_zhin.OnZgbsbClick_room(istrue,position,2);
            }
        }
        @Override
        public void OnSbSingleClick_room(boolean istrue, int position) {
        }

        @Override
        public void OnSbDoubleClick_room(boolean istrue, int position, ImageView test_aa, RelativeLayout test_bb) {

        }

        @Override
        public void OnSbZgbsbClick_room(boolean istrue, int position) {

        }

        @Override
        public void OnSingleClick_setkj(boolean istrue, int position) {

        }
    };


    /**
     * Receives clicks from the mQjGridItem grid. A single click is forwarded as OnZgbsbClick_room
     * with typeid 1000, so the receiver can tell it apart from the codes 1 and 2 sent by
     * it_sbtype.
     */
    interface_syqj_onclick itface_qj=new interface_syqj_onclick() {
        @Override
        public void OnSingleClick_room(boolean istrue, int position, int typeid) {
            if(istrue==true){
                intface_zhin.OnZgbsbClick_room(istrue, position, 1000);
            }
        }

        @Override
        public void OnDoubleClick_room(boolean istrue, int position) {

        }

        @Override
        public void OnZgbsbClick_room(boolean istrue, int position, int typeid) {

        }
    };

    /**
     * Called on each onCreateView. It builds the adapter once, reloads it with the current list
     * and fixes the grid at two columns.
     */
    private void initshowsbitem(){
        if(Adapter_SbStickyGrid_mDataAdapter==null) {
            Adapter_SbStickyGrid_mDataAdapter = new Adapter_SbStickyGrid(mContext, myda, myda.mnrArrarGridItemList,it_sbtype);
        }
        Adapter_SbStickyGrid_mDataAdapter.setupdateData(myda.mnrArrarGridItemList);
        sgv_view.setNumColumns(2);
        sgv_view.setAdapter(Adapter_SbStickyGrid_mDataAdapter);
    }



    /**
     * Follows the same build-once, refresh-each-time pattern as initshowsbitem, but leaves the
     * panel height and visibility to initshowqj.
     */
    private void initqjlistinfo(){
        if(Adapter_SyQjStickyGrid_mDataAdapter==null) {
            Adapter_SyQjStickyGrid_mDataAdapter = new Adapter_SyQjTypeStickyGrid (mContext, myda, myda.mQjGridItem,itface_qj);
        }
        Adapter_SyQjStickyGrid_mDataAdapter.setupdateData(myda.mQjGridItem);
        if(sgv_qjlist!=null) {
            sgv_qjlist.setAdapter(Adapter_SyQjStickyGrid_mDataAdapter);
        }
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        Log.i(Tag_Fragmentzhineng,"onDestroyView()");
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.i(Tag_Fragmentzhineng,"onAttach()");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(Tag_Fragmentzhineng,"onCreate()");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(Tag_Fragmentzhineng,"onStart()");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(Tag_Fragmentzhineng,"onResume()");
    }



    @Override
    public void onPause(){
        super.onPause();
        Log.i(Tag_Fragmentzhineng,"onPause()");
    }

    @Override
    public void onStop(){
        super.onStop();
        Log.i(Tag_Fragmentzhineng,"onStop()");
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        Log.i(Tag_Fragmentzhineng,"onDestroy()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(Tag_Fragmentzhineng,"onDetach()");
    }

    /**
     * Returns false unconditionally, because this fragment has no back-press handling.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared so that the refresh methods stay inert while this call is setting up views.
        iscreateviewok=false;
        // On later calls the cached view is detached from its previous parent, since Android will
        // not add a view that still has one. The child views found on the first inflation are
        // kept.
        if(null != rootView){
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if(null != parent){
                parent.removeView(rootView);
            }
        }else {
            mContext = getActivity();
            mActivity = getActivity();
            // The Application must be an app_newajia, or this cast throws ClassCastException.
            myda = (app_newajia) mActivity.getApplication();
            rootView = inflater.inflate(R.layout.zhineng, container, false);
            set_top=rootView.findViewById(R.id.zhineng_set_top);
            ly_backshowinfo=rootView.findViewById(R.id.zhineng_ly_backshowinfo) ;
            sgv_view=rootView.findViewById(R.id.zhineng_sgv_view);
            tv_title=rootView.findViewById(R.id.zhineng_tv_title) ;
            // Applies any title given through settitle before the view existed.
            tv_title.setText(housename);
            ly_qjlist=rootView.findViewById(R.id.zhineng_ly_qjlist);
            sgv_qjlist=rootView.findViewById(R.id.zhineng_sgv_qjlist);
        }

        iscreateviewok=true;
        // The listener and adapters are rebound on every call, so the reused view shows the
        // current list data.
        set_top.setOnClickListener(but_deluserdialogcancel_click);
        initshowsbitem();
        initqjlistinfo();
        return rootView;
    }


    /**
     * A top-bar click goes through the same OnZgbsbClick_room callback with fixed position 3000
     * and typeid 2000, as codes the receiver can match on.
     */
    private View.OnClickListener but_deluserdialogcancel_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            intface_zhin.OnZgbsbClick_room(true, 3000,2000);
        }
    };

}
