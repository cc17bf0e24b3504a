/*
 * Presents an editable-name form with a title, a text field and cancel and save buttons. Button
 * behaviour is left to the caller, who reaches the views through the getters after construction.
 * The constructors store their arguments and call init(), which sets the dg_xgmc layout, looks up
 * the views and makes a tap on the outer container dismiss the dialog. Window-title calls are
 * absorbed, so title text goes through gettv_title().
 */
package com.quavalia.newajia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;

public class dg_xgmc extends Dialog
{

    private String Tag_dgxgmc = "dg_xgmc";
    public dg_xgmc(Context context,app_newajia T_myda ,AppCompatActivity T_mActivity) {
        super(context,R.style.Dialog_bocop);
        this.mContext = context;
        this.mmyda = T_myda;
        this.mActivity = T_mActivity;
        init();
    }
    public dg_xgmc(Context context,boolean isTrans,app_newajia T_myda ,AppCompatActivity T_mActivity) {
        super(context, isTrans ? R.style.Loading_Dialog_trans : R.style.Dialog_bocop);
        this.mContext = context;
        this.mmyda = T_myda;
        this.mActivity = T_mActivity;
        init();
    }
    private Context  mContext;
    private AppCompatActivity mActivity;
    private app_newajia mmyda;
    private TextView         tv_title;
    private EditText               et_name;
    private Button btn_quxiao;
    private Button btn_save;
    private LinearLayout lydg_xgmc;

    /**
     * Attached only to the outer container; the buttons get no listener in this class.
     */
    private View.OnClickListener ly_back_onclick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {

                dg_xgmc.this.dismiss();
        }
    };

    /**
     * These getters are valid right after construction because init() runs in the constructor;
     * callers set the title text and the save and cancel listeners through them.
     */
    public TextView gettv_title()
    {
        return tv_title;
    }
    public  EditText getet_name()
    {
        return et_name;
    }


    public Button getbtn_quxiao()
    {
        return btn_quxiao;
    }
    public Button getbtn_save()
    {
        return btn_save;
    }
    public LinearLayout getlydg_xgmc()
    {
        return lydg_xgmc;
    }
    private void  init()
    {

        setContentView( R.layout.dg_xgmc);

        tv_title = (TextView) this.findViewById(R.id.dg_xgmc_tv_title);
        et_name = (EditText) this.findViewById(R.id.dg_xgmc_et_name);
        btn_quxiao = (Button) this.findViewById(R.id.dg_xgmc_btn_quxiao);
        btn_save = (Button) this.findViewById(R.id.dg_xgmc_btn_save);
        // The container is looked up by the layout's own id rather than a child id.
        lydg_xgmc = (LinearLayout) this.findViewById(R.id.dg_xgmc);


        lydg_xgmc.setOnClickListener(ly_back_onclick);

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
    }

    @Override
    public void setTitle(int titleId)
    {
        setTitle(getContext().getString(titleId));
    }

    /**
     * Null-tolerant helper that closes whichever dialog is passed in, not necessarily this one.
     */
    public  void dismissDialog(dg_xgmc  ewmdialog) {

        if (ewmdialog == null) {
            return;
        }

        ewmdialog.dismiss();
    }

}
