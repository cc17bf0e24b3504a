/*
 * Bridge object meant to be exposed to a WebView's JavaScript, where each @JavascriptInterface
 * method can be called from page script. Two methods forward to the interface_javascript_method
 * callback given to the constructor. The other three only show a Toast using the stored Context.
 */
package com.quavalia.newajia.scripttype;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.quavalia.newajia.interfacetype.interface_javascript_method;

public class JavaScriptObject {
    Context mContxt;
    interface_javascript_method js_mthod;

    /**
     * Both arguments are stored as given, and the callback is used on each forwarding call.
     */
    public JavaScriptObject(Context T_mContxt,interface_javascript_method jsa_mthod) {
        this.mContxt    = T_mContxt;
        this.js_mthod   =   jsa_mthod;
    }

    /**
     * Forwards with the fixed arguments true and 0.
     */
    @JavascriptInterface
    public void  funexittologinout() {
        js_mthod.OnAddGuanBiLogin_OnClick(true,0);
    }
    /**
     * Passes the page's string through unchanged.
     */
    @JavascriptInterface
    public void diaoyongcall(String phone_str){js_mthod.OnDiaoYongCallUI(phone_str);}
    @JavascriptInterface
    public void fun1FromAndroid(String name){
        /**
         * JavaScript调用此方法
         */
        Toast.makeText(mContxt, "a时代aa " + name, Toast.LENGTH_LONG).show();
    }
    @JavascriptInterface
    public void qrrscodetest(String name){
        /**
         * JavaScript调用此方法
         */
        Toast.makeText(mContxt, "test:" + name, Toast.LENGTH_SHORT).show();
    }
    @JavascriptInterface
    public void akaWebFinish(){
        /**
         * JavaScript调用此方法
         */
        Toast.makeText(mContxt, "调用akaWebFinish()", Toast.LENGTH_SHORT).show();
    }
}
