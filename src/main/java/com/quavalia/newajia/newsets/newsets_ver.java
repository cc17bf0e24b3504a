/*
 * An Android settings sub-screen that shows the installed app's version and opens the user
 * agreement or the privacy policy in the new_web activity. onCreate loads the layout, registers
 * this instance in the application object's AcitvityW_Newsetsver field, binds three views to click
 * listeners and fills the version label from PackageManager. Both the back image and the hardware
 * back key just finish the screen. onDestroy clears the application field again, so that field
 * points at this screen only between onCreate and onDestroy.
 */
package com.quavalia.newajia.newsets;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.common.BaseAPPActivity;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;

public class newsets_ver extends BaseAPPActivity {
    private String Tag_newsetsver="newsets_ver";
    /**
     * Application object, cast in onCreate; this screen registers itself there in onCreate and
     * removes itself in onDestroy.
     */
    app_newajia myda;
    Context mContext;
    private ImageView ige_fanhui;
    private TextView  tv_yhxy,tv_yszc,about_v;

    /**
     * Opens the user agreement page, which is case 0 of yhxyysqx.
     */
    private View.OnClickListener tv_yhxy_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            yhxyysqx(0);
        }
    };
    /**
     * Opens the privacy policy page, which is case 1 of yhxyysqx.
     */
    private View.OnClickListener tv_yszc_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            yhxyysqx(1);
        }
    };
    private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };
    /**
     * Builds an Intent for new_web with a "title" extra and a "url" extra chosen by typeid: 0
     * gives the user agreement and 1 the privacy policy. Any other value still starts new_web, but
     * with neither extra set.
     */
    private void yhxyysqx(int typeid){
        Intent intent = new Intent(this,new_web.class);
        switch(typeid)
        {
            case 0://用户协议
                intent.putExtra("title","用户协议");
                intent.putExtra("url","https://legal-pages.example/xieyi/ajiayhxy.html");
                break;
            case 1://隐私政策
                intent.putExtra("title","隐私政策");
                intent.putExtra("url","https://legal-pages.example/xieyi/ajiayinsi.html");
                break;
        }
        startActivity(intent);
        // The transition animation must be set right after startActivity so that it applies to
        // this launch.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);//切换动画
    }
    /**
     * Only the first back event is handled, meaning repeat count 0; repeats from a held key and
     * all other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
// 判断是否按下返回键，并且是否是一次点击事件:event.getRepeatCount() == 0
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            this.finish();
            return true;//true表示本事件已经由此程序消费
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * The application's reference is cleared only after super.onDestroy; the null check just skips
     * a redundant write.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(myda.AcitvityW_Newsetsver!=null) {
            myda.AcitvityW_Newsetsver=null;
        }
    }
    /**
     * The base class result callback does nothing on this screen.
     */
    @Override
    public void SuccessResult(Object result) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features can't be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the display awake while this screen is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.newsets_ver);
        myda = (app_newajia) getApplication();
        mContext= this;
        myda.AcitvityW_Newsetsver=this;
        ige_fanhui  = findViewById(R.id.newsets_ver_ige_fanhui);//当前页面 返回按钮
        tv_yhxy  = findViewById(R.id.newsets_ver_tv_yhxy);
        tv_yszc  = findViewById(R.id.newsets_ver_tv_yszc);
        about_v  = findViewById(R.id.newsets_ver_about_v);
        ige_fanhui.setOnClickListener(ige_fanhui_onclick);
        tv_yhxy.setOnClickListener(tv_yhxy_onclick);
        tv_yszc.setOnClickListener(tv_yszc_onclick);
        // Reads the versionName of this app's own package, and the label becomes "Version "
        // followed by that name. If the lookup throws NameNotFoundException, the stack trace is
        // printed and the label keeps its layout text.
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = null;
            info = manager.getPackageInfo(getPackageName(), 0);
            String version = info.versionName;
            about_v.setText("Version "+version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }
}
