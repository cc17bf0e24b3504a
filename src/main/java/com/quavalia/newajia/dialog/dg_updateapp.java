/*
 * Shows an app-update prompt with memo and title texts set after construction. One view reports an
 * update request to a caller-supplied callback, and another simply closes the dialog. Each
 * constructor stores its arguments and then calls init(), which sets the dg_updateapp layout and
 * binds the views, so set_memo and set_title work as soon as the object exists. Window-title calls
 * are absorbed, leaving the layout's own title view as the only title shown.
 */
package com.quavalia.newajia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.interfacetype.interface_updateapp_onclick;

public class dg_updateapp extends Dialog
{
    private String Tag_dg_updateapp = "dialog_updateapp";
    /**
     * Only this constructor takes the update callback; it always uses the Dialog_bocop style.
     */
    public dg_updateapp(Context context,app_newajia T_myda ,BaseSocketAPPActivity T_mActivity,interface_updateapp_onclick T_itface_updateapp) {
        super(context,R.style.Dialog_bocop);

        this.mActivity = T_mActivity;
        this.mContext = context;
        this.mmyda = T_myda;
        itface_updateapp = T_itface_updateapp;
        init();
    }
    /**
     * isTrans picks the transparent loading style; this form leaves itface_updateapp null, so
     * tapping the update view does nothing.
     */
    public dg_updateapp(Context context,boolean isTrans,app_newajia T_myda ,BaseSocketAPPActivity T_mActivity) {
        super(context, isTrans ? R.style.Loading_Dialog_trans : R.style.Dialog_bocop);

        this.mActivity = T_mActivity;
        this.mContext = context;
        this.mmyda = T_myda;
        init();
    }
    private Context  mContext;
    private BaseSocketAPPActivity mActivity;
    private app_newajia mmyda;
    private LinearLayout ly_back;
    private LinearLayout ly_backewm;
    private TextView         tv_memo;
    private TextView        tv_title;
    private TextView          tv_update;
    private TextView               tv_shut;
    private TextView               tv_note;
    private String memo = "";
    private String title = "";
    private interface_updateapp_onclick itface_updateapp;
    private View.OnClickListener tv_update_onclick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {

            // Null when built with the second constructor. The arguments true and 0 are fixed, and
            // the dialog is not dismissed here, so the callback decides whether to close it.
            if(itface_updateapp != null)
            {
                itface_updateapp.OnDoubleClick_room(true,0);
            }
        }
    };
    private View.OnClickListener tv_shut_onclick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {

            dg_updateapp.this.dismiss();
        }
    };
    /**
     * Stores the text and pushes it straight into tv_memo; this is safe to call any time after
     * construction because init() has already bound the view.
     */
    public void set_memo(String T_memo)
    {
        this.memo = T_memo;
        tv_memo.setText(memo);
    }
    public void set_title(String T_title)
    {
        this.title = T_title;
        tv_title.setText(title);
    }
    private void  init()
    {

        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView( R.layout.dg_updateapp);

        ly_back = (LinearLayout) this.findViewById(R.id.dg_updateapp_ly_back);
        ly_backewm = (LinearLayout) this.findViewById(R.id.dg_updateapp_ly_backewm);
        tv_memo = (TextView) this.findViewById(R.id.dg_updateapp_tv_memo);
        tv_shut = (TextView) this.findViewById(R.id.dg_updateapp_tv_shut);
        tv_title = (TextView) this.findViewById(R.id.dg_updateapp_tv_title);
        tv_update = (TextView) this.findViewById(R.id.dg_updateapp_tv_update);
        tv_note = (TextView) this.findViewById(R.id.dg_updateapp_tv_note);

        // memo is still empty here, so tv_memo starts blank until set_memo is called; tv_title
        // keeps the layout's text until set_title.
        tv_memo.setText(memo);
        tv_shut.setOnClickListener(tv_shut_onclick);
        tv_update.setOnClickListener(tv_update_onclick);



    }


    @Override
    public void show()
    {
        super.show();
    }

    @Override
    public void  dismiss()
    {


        super.dismiss();
    }
    @Override
    public void setTitle(CharSequence title)
    {
        // the title is shown through set_title instead of the window title
    }

    @Override
    public void setTitle(int titleId)
    {
        // Resolves the string resource and routes it to the override above, so resource titles are
        // absorbed too.
        setTitle(getContext().getString(titleId));
    }

    /**
     * Does nothing for null; otherwise dismisses the dialog passed in, which need not be this
     * instance.
     */
    public  void dismissDialog(dg_updateapp  ewmdialog) {

        if (ewmdialog == null) {
            return;
        }

        ewmdialog.dismiss();
    }

}
