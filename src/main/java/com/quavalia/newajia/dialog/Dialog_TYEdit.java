/*
 * Builds a non-cancelable themed dialog from dialog_tyedit with a title, an editable text field
 * and up to two buttons. Callers chain setters on the nested Builder, call create(), and
 * afterwards read the trimmed field text through getMessage(). Each button's View click is
 * forwarded to its stored DialogInterface listener, along with the dialog and BUTTON_POSITIVE or
 * BUTTON_NEGATIVE. A button whose text was never set is hidden.
 */
package com.quavalia.newajia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.newajia.R;

public class Dialog_TYEdit extends Dialog {
    private static String Tag_Dialog_TYEdit = "Dialog_TYEdit";
    public Dialog_TYEdit(Context context, int theme) {
        super(context, theme);
    }

    public Dialog_TYEdit(Context context) {
        super(context);
    }
    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {
        /**
         * Defaults to 0. It is only stored by setTag() and returned by getTag(); create() never
         * reads it.
         */
        private int tagid=0;
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private Dialog_TYEdit dialog = null;
        private TextView Dtv_title;
        /**
         * Assigned in create() and null until then.
         */
        private EditText Det_message;
        private DialogInterface.OnClickListener positiveButtonClickListener,negativeButtonClickListener;
        /**
         * Starts as any view passed to setContentView() and is replaced by the inflated layout
         * when create() runs.
         */
        private View dialoglayout;
        public Builder(Context context) {
            this.title = "名称";
            this.context = context;
        }

        /**
         * Preset for a simple prompt: the given title, the starting field text, and a confirm
         * button whose listener only dismisses the dialog. The default title assigned first is
         * overwritten at once by titlestr.
         */
        public Builder(Context context,String titlestr,String message) {
            this.title = "名称";
            this.context = context;
            this.title = titlestr;
            this.message = message;

            this.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

        }
        /**
         * Set the Dialog message from String
         *
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         *
         * @param message
         * @return
         */
        public Builder setMessage(int message) {
            // The cast expects a plain string resource. getText returns a CharSequence, and a
            // styled resource would not be a String.
            this.message = (String) context.getText(message);
            return this;
        }

        public String getMessage(){
            // Reads the live field, so the result is whatever the user typed, trimmed of
            // surrounding whitespace. It needs create() to have run, because Det_message is null
            // before that.
            String msgstr = Det_message.getText().toString().trim();
            return msgstr;
        }
        /**
         * Set the Dialog title from resource
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置标签ID
         * @param tagid
         * @return
         */
        public Builder setTag(int tagid){
            this.tagid = tagid;
            return this;
        }
        public int getTag(){
            return this.tagid;
        }

        /**
         * This view is only placed in the dialog body when message is null, because create()
         * checks message first.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            this.dialoglayout = v;
            return this;
        }
        /**
         * Set the positive button resource and it's listener
         *
         * @param positiveButtonText
         * @return
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         *
         * @param negativeButtonText
         * @return
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Dialog_TYEdit create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            if (dialog == null) {
                // The Dialog style is applied only on the first create(); later calls keep the
                // same instance.
                dialog = new Dialog_TYEdit(context, R.style.Dialog);
            }

            // Inflated with no parent, so its size comes from the MATCH_PARENT params given when
            // it is added to the dialog.
            View layout = inflater.inflate(R.layout.dialog_tyedit, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Dtv_title  = (TextView) layout.findViewById(R.id.dialog_tyedit_tv_title);
            Det_message = (EditText) layout.findViewById(R.id.dialog_tyedit_et_message);
            ((TextView) layout.findViewById(R.id.dialog_tyedit_tv_title))
                    .setText(title);
            // set the confirm button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.dialog_tyedit_positiveButton))
                        .setText(positiveButtonText);
                // If text is set but no listener is given, the button is shown but clicking it
                // does nothing.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.dialog_tyedit_positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // dialog is the builder's field, read at click time, so the
                                    // listener receives the same instance that create() returned.
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.dialog_tyedit_positiveButton).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.dialog_tyedit_negativeButton))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.dialog_tyedit_negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.dialog_tyedit_negativeButton)
                        .setVisibility(View.GONE);
            }
            // set the content message
            if (message != null) {
                ((EditText) layout.findViewById(R.id.dialog_tyedit_et_message)).setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.dialog_tyedit_ly_content))
                        .removeAllViews();
                // A view can have only one parent. Detaching it first avoids the
                // IllegalStateException that addView throws when the view already sits in another
                // group, for example after an earlier create().
                if (contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                ((LinearLayout) layout.findViewById(R.id.dialog_tyedit_ly_content))
                        .addView(contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // From here on, dialoglayout refers to the inflated layout, not to a view passed to
            // setContentView().
            this.dialoglayout = layout;
            dialog.setContentView(layout);
            // The back key and outside touches do not close the dialog, so a button listener or
            // another caller has to dismiss it.
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
