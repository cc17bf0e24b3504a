/*
 * Builds a non-cancelable themed message dialog from dialogrequestsucess, with a title, a text
 * message or caller-supplied body view, and up to two buttons. Callers set fields on the nested
 * Builder and then call create(). create() fills the inflated layout, forwards each button's View
 * click to the stored DialogInterface listener with the matching button constant, and hides any
 * button whose text is null.
 */
package com.quavalia.newajia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.newajia.R;

public class Dialogrequestsucess extends Dialog {
    private static String Tag_Dialogrequestsucess = "requestsucess";

    public Dialogrequestsucess(Context context, int theme) {
        super(context, theme);
    }

    public Dialogrequestsucess(Context context) {
        super(context);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private Dialogrequestsucess dialog = null;
        private DialogInterface.OnClickListener positiveButtonClickListener,negativeButtonClickListener;
        public Builder(Context context) {
            this.title = "提示";
            this.context = context;
        }
        /**
         * Preset for a simple notice: the given title and message plus a confirm button that only
         * dismisses the dialog. The default title assigned first is immediately replaced by
         * titlestr.
         */
        public Builder(Context context,String titlestr,String message) {
            this.title = "提示";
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
            // The String cast expects a plain string resource, since getText returns a
            // CharSequence.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            // Same cast as in setMessage(int): it needs an unstyled string resource.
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
         * The view appears only when no message is set, because create() gives the message
         * precedence.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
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

        public Dialogrequestsucess create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            if (dialog == null) {
                // The Dialog style is applied on the first create() only; later calls reuse this
                // instance.
                dialog = new Dialogrequestsucess(context, R.style.Dialog);
            }

            // Inflated without a parent, so its size comes from the MATCH_PARENT params used when
            // it is added to the dialog.
            View layout = inflater.inflate(R.layout.dialogrequestsucess, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ((TextView) layout.findViewById(R.id.dialogrequestsucess_tv_title))
                    .setText(title);
            // set the confirm button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.dialogrequestsucess_positiveButton))
                        .setText(positiveButtonText);
                // If text is set but the listener is null, the button shows but clicks are
                // ignored.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.dialogrequestsucess_positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Reads the builder's dialog field at click time, so the
                                    // listener is handed the instance that create() returned,
                                    // together with BUTTON_POSITIVE.
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.dialogrequestsucess_positiveButton).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.dialogrequestsucess_negativeButton))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.dialogrequestsucess_negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Same forwarding as the confirm button, with BUTTON_NEGATIVE
                                    // as the which value.
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.dialogrequestsucess_negativeButton)
                        .setVisibility(View.GONE);
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.dialogrequestsucess_tv_message)).setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.dialogrequestsucess_ly_content))
                        .removeAllViews();
                // The caller's view may still be attached elsewhere, for example from an earlier
                // create(). addView throws if it already has a parent, so it is detached first.
                if (contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                ((LinearLayout) layout.findViewById(R.id.dialogrequestsucess_ly_content))
                        .addView(contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }
            dialog.setContentView(layout);
            // The back key and outside taps leave the dialog open, so one of the button listeners
            // or the caller must dismiss it.
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
