/*
 * A Dialog with only the default-theme constructor and no layout of its own.
 */
package com.quavalia.newajia.dialog;

import android.app.Dialog;
import android.content.Context;

public class Dialog_TYUser extends Dialog {

    public Dialog_TYUser(Context context) {
        super(context);
    }
}
