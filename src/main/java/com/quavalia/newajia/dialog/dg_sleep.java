/*
 * A dialog that inflates dg_sleep during construction and exposes its title, two time fields and
 * two buttons through getters, so the caller can fill them and attach listeners. A tap on the root
 * layout dismisses it. The second constructor picks a transparent loading style when isTrans is
 * true.
 */
package com.quavalia.newajia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;

public class dg_sleep extends Dialog {
    private String Tag_dgsleep = "dg_sleep";
    private Context mContext;
    private app_newajia mmyda;
    private TextView tv_title;
    private EditText et_ontime,et_offtime;
    private Button btn_quxiao,btn_save;
    private LinearLayout lydg_sleep;
    private  AppCompatActivity mActivity;
    public dg_sleep(@NonNull Context context, app_newajia T_myda, AppCompatActivity T_mActivity) {
        super(context, R.style.Dialog_bocop);
        this.mContext = context;
        mmyda = T_myda;
        mActivity = T_mActivity;
        // init() runs inside the constructor, so the getters return live views as soon as the
        // object exists.
        init();
    }

    public dg_sleep(@NonNull Context context, boolean isTrans,app_newajia T_myda, AppCompatActivity T_mActivity) {
        // When isTrans is true the Loading_Dialog_trans style is used; otherwise Dialog_bocop, as
        // in the first constructor.
        super(context, isTrans ? R.style.Loading_Dialog_trans : R.style.Dialog_bocop);
        this.mContext = context;
        mmyda =T_myda;
        mActivity = T_mActivity;
        init();
    }
    public TextView gettv_title() {
        return tv_title;
    }
    public EditText getet_ontime() {
        return et_ontime;
    }
    public EditText getet_offtime() {
        return et_offtime;
    }
    public Button getbtn_quxiao() {
        return btn_quxiao;
    }
    public Button getbtn_save() {
        return btn_save;
    }
    public LinearLayout getlydg_sleep() {
        return lydg_sleep;
    }

    private void init() {
        setContentView(R.layout.dg_sleep);
        tv_title = (TextView) findViewById(R.id.dg_sleep_tv_title);
        et_ontime = (EditText)findViewById(R.id.dg_sleep_et_ontime);
        et_offtime = (EditText)findViewById(R.id.dg_sleep_et_offtime);
        btn_quxiao = (Button)findViewById(R.id.dg_sleep_btn_quxiao);
        btn_save = (Button)findViewById(R.id.dg_sleep_btn_save);
        lydg_sleep = (LinearLayout)findViewById(R.id.dg_sleep);
        // The whole root is the click target. Taps on child views that handle their own clicks,
        // such as the buttons, do not reach it.
        lydg_sleep.setOnClickListener(ly_back_onclick);
    }
    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Leaves the window title unchanged; the visible title is set through gettv_title().
     */
    @Override
    public void setTitle(CharSequence title) {

    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the resource to a string and passes it to the override above, so the window
        // title stays unchanged here too.
        setTitle(getContext().getString(titleId));
    }
    private View.OnClickListener ly_back_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            dismiss();
        }
    };
    /**
     * Null-tolerant helper that dismisses the dialog it is given, which need not be this instance.
     */
    public void dismissDialog(dg_sleep ewmdialog){
        if (ewmdialog == null) return;
        ewmdialog.dismiss();
    }
}
