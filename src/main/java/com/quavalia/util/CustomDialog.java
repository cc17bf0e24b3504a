/*
 * Builds a title-less message box from the customdialog layout. Builder holds the context and
 * message, and create() inflates the layout, sets the text, and wires the single button to dismiss
 * the dialog.
 */
package com.quavalia.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quavalia.newajia.R;

/**
 * Message box: the message and one 确定 button that dismisses it.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private Context context;
		private String message;

		public Builder(Context context, String message) {
			this.context = context;
			this.message = message;
		}

		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context);
			// Has to run before setContentView, because the window rejects feature requests once
			// content is added.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Inflated with no parent, because setContentView below attaches it to the dialog
			// window.
			View layout = LayoutInflater.from(context).inflate(R.layout.customdialog, null);
			((TextView) layout.findViewById(R.id.customdialog_tv_message)).setText(message);
			Button btn_ok = (Button) layout.findViewById(R.id.customdialog_btn_ok);
			btn_ok.setText("确定");
			btn_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
