/*
 * Shows one web page in a WebView with JavaScript on, under a title bar. The title bar's back
 * button and the hardware back key both close the screen through webfinish, with a slide-out
 * animation. The page calls back through the interface methods: a dial request opens the dialer,
 * and a logout request opens newlogin and closes this screen. onDestroy destroys the WebView
 * together with the activity.
 */
package com.quavalia.newajia.newsets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.common.BaseActivity;
import com.quavalia.newajia.R;
import com.quavalia.newajia.interfacetype.interface_javascript_method;
import com.quavalia.newajia.newlogin;
import com.quavalia.newajia.scripttype.JavaScriptObject;

/**
 * Web page screen: String extras "title" and "url" (either may be absent: the app name is shown
 * and nothing is loaded). The page's JavaScript reaches the app through JavaScriptObject, named
 * "android" in the page.
 */
public class new_web extends BaseActivity implements interface_javascript_method {
    private String Tag_newweb="new_web";
    Context mContext;
    private ImageView ige_fanhui;
    private TextView tv_title;
    private WebView wv;

    /**
     * Back button in the title bar; it takes the same exit path as the back key.
     */
    private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            webfinish();
        }
    };

    /** 返回上一页 */
    private void webfinish(){
        finish();
        // Must run right after finish() to replace the default closing animation with the slide to
        // the right.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);//切换动画
    }

    /** 二维码扫描回调值: nothing in this tree sends one to the page. */
    @Override
    public void OnQRClick(boolean isstate, String qrurl) {

    }

    /** 页面调用拨号: opens the dialer with the number. */
    @Override
    public void OnDiaoYongCallUI(String sb) {
        // ACTION_DIAL only fills in the number in the dialer, and the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + sb));
        startActivity(intent);
    }

    /** 页面退出登录: opens the login screen and closes this page. */
    @Override
    public void OnAddGuanBiLogin_OnClick(boolean isstate, int type) {
        // isstate and type are ignored, so every logout request from the page goes to newlogin.
        Intent intent = new Intent(mContext, newlogin.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a held back key closes the page; repeats fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            webfinish();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy() and frees the WebView, which must not be touched again
        // after this.
        wv.destroy();
    }
    @Override
    public void SuccessResult(Object result) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.new_web);
        mContext= this;
        ige_fanhui  = findViewById(R.id.new_web_ige_fanhui);//当前页面 返回按钮
        tv_title  = findViewById(R.id.new_web_tv_title);
        wv  = findViewById(R.id.new_web_wv);
        ige_fanhui.setOnClickListener(ige_fanhui_onclick);

        String titlestr = getIntent().getStringExtra("title");
        String urlstr = getIntent().getStringExtra("url");
        // A missing title extra falls back to the app name; the agreement links, for example, pass
        // 用户协议 or 隐私政策.
        tv_title.setText(titlestr != null ? titlestr : getString(R.string.app_name));

        wv.getSettings().setJavaScriptEnabled(true);
        // Registered before loadUrl, so the page's scripts can reach the object as window.android
        // from the first load.
        wv.addJavascriptInterface(new JavaScriptObject(mContext, this), "android");
        // With no client set, a link click would leave for an external browser; this default
        // client keeps navigation in the WebView.
        wv.setWebViewClient(new WebViewClient());//链接在本页面打开
        // With no url extra the WebView stays blank, and only the title and back button work.
        if (urlstr != null) {
            wv.loadUrl(urlstr);
        }
    }
}
