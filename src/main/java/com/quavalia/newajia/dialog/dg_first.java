/*
 * Builds the consent dialog from dg_first: a title, two buttons, and a message that is always
 * replaced by built-in consent text containing two blue tappable phrases. Tapping a phrase starts
 * new_web with a title and page address as extras, then sets a slide transition on the activity
 * passed to setmActivity. The buttons use fixed View listeners that forward to whatever
 * setPositiveBtnOnclick or setNegativeBtnOnclick stored. Because those fields are read at click
 * time, the handlers can also be set after create().
 */
package com.quavalia.newajia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.newajia.R;
import com.quavalia.newajia.newsets.new_web;

public class dg_first extends Dialog {


    public dg_first(Context context, int theme) {
        super(context, theme);
    }

    public dg_first(Context context) {
        super(context);
    }
    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {
        private String Tag_dgfirst = "dg_first";
        /**
         * Must be set through setmActivity() before either phrase is tapped, because yhxyysqx
         * calls overridePendingTransition on it without a null check.
         */
        private Activity mActivity = null;
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private dg_first dialog = null;
        private TextView tv_title,tv_message;
        private LinearLayout ly_content;
        private Button btn_positive,btn_negative;
        private View.OnClickListener posbtnonclick,negbtnonclick;
        private DialogInterface.OnClickListener
                positiveButtonClickListener,negativeButtonClickListener
                ,btn_positive_onclick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }
                ,btn_negative_onclick= new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };
        /**
         * These two listeners are attached to the buttons in create(). They pass the click to
         * posbtnonclick or negbtnonclick and do nothing when the target is null.
         */
        private View.OnClickListener btn_positive1_onclick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (posbtnonclick != null){
                    posbtnonclick.onClick(v);
                }
            }
        }
                ,btn_negative1_onclick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negbtnonclick != null){
                    negbtnonclick.onClick(v);
                }
            }
        };
        /**
         * Empty strings rather than null let create() pass every field straight to setText. A
         * button with no text set still shows, with an empty label.
         */
        public Builder(Context context) {
            this.title = "提示";
            this.message = "";
            this.positiveButtonText = "";
            this.negativeButtonText = "";
            this.context = context;
        }

        /**
         * The message argument is kept, but create() later overwrites it with the consent text.
         */
        public Builder(Context context,String message) {
            this.title = "提示";
            this.message = "";
            this.positiveButtonText = "";
            this.negativeButtonText = "";
            this.context = context;
            this.message = message;
        }
        /**
         * Set the Dialog message from String
         *
         * @param message
         * @return
         */
        public Builder setMessage(String T_message) {
            this.message = T_message;
            return this;
        }

        /**
         * 外部传入Activity
         */
        public Builder setmActivity(Activity T_mActivity){
            this.mActivity = T_mActivity;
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
         * Set the positive button resource and it's listener
         *
         * @param positiveButtonText
         * @return
         */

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
        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Unlike setPositiveButton, this sets the listener that the button's click is actually
         * forwarded to. It also replaces the button text.
         */
        public Builder setPositiveBtnOnclick(String positiveButtonText,
                                         View.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.posbtnonclick = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         *
         * @param negativeButtonText
         * @return
         */
        public Builder setNegativeBtnOnclick(String negativeButtonText,
                                         View.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negbtnonclick = listener;
            return this;
        }
        /**
         * 用户协议、隐私政策
         */
        private void yhxyysqx(int typeid){
            // Type 0 sets the user agreement title and page, and 1 the privacy policy title and
            // page. Any other value starts new_web with no extras.
            Intent i = new Intent(context, new_web.class);
            switch (typeid){
                case 0:
                    i.putExtra("title","用户协议");
                    i.putExtra("url","https://app.example/terms.html");
                    break;
                case 1:
                    i.putExtra("title","隐私政策");
                    i.putExtra("url","https://app.example/privacy.html");
                    break;
                default:
                    break;
            }
            context.startActivity(i);
            // Called right after startActivity, so the slide-in and slide-out animations apply to
            // that launch.
            mActivity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
        }

        public dg_first create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            if (dialog == null) {
                // The Dialog style is applied only when the builder creates its first dialog;
                // repeat calls reuse it.
                dialog = new dg_first(context, R.style.Dialog);
            }

            View layout = inflater.inflate(R.layout.dg_first, null);
            tv_title = (TextView)layout.findViewById(R.id.dg_first_tv_title);
            tv_message = (TextView)layout.findViewById(R.id.dg_first_tv_message);
            btn_positive = (Button) layout.findViewById(R.id.dg_first_btn_positive);
            btn_negative = (Button) layout.findViewById(R.id.dg_first_btn_negative);
            ly_content = (LinearLayout) layout.findViewById(R.id.dg_first_ly_content);


            tv_title.setText(title);
            tv_message.setText(message);
            btn_positive.setText(positiveButtonText);
            // Button text comes from the constructors or the two setter pairs. The empty default
            // gives a visible button with a blank label.
            btn_negative.setText(negativeButtonText);

            btn_positive.setOnClickListener(btn_positive1_onclick);
            btn_negative.setOnClickListener(btn_negative1_onclick);
            dialog.setContentView(layout);
            // Not cancelable, so the dialog stays open until a button handler or the caller
            // dismisses it.
            dialog.setCancelable(false);

            String messtr1 = "\t感谢您使用a家APP，在您使用本软件过程中，我们可能会对您的部分个人信息进行收集、使用和共享。请您仔细阅读";
            String messtr2 = "《用户协议》";
            String messtr3 = "与";
            String messtr4 = "《隐私政策》";
            String messtr5 = "并确定完全了解我们对您个人信息的处理规则。如同意《用户协议》与《隐私政策》，请点击“同意”开始使用a家，我们会尽全力保护您的个人信息安全。";
            // Replaces both the stored message and, on the next line, the text set on the view
            // above. Text from setMessage or the constructor therefore never stays on screen.
            message = messtr1 + messtr2 + messtr3 + messtr4 + messtr5;
            tv_message.setText(messtr1);
            // The span covers the whole bracketed phrase, from 0 to its length of 6.
            // EXCLUSIVE_EXCLUSIVE keeps text appended afterwards from inheriting the link.
            SpannableString clickString = new SpannableString(messtr2);
            clickString.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    Log.d(Tag_dgfirst, "用户协议");
                    yhxyysqx(0);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Turns the link text blue on top of the default ClickableSpan styling, which
                    // also underlines it.
                    ds.setColor(Color.BLUE);
                }
            }, 0, clickString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Append order builds the sentence: opening text, first link, joining word, second
            // link, closing text.
            tv_message.append(clickString);
            tv_message.append(messtr3);
            SpannableString clickString2 = new SpannableString(messtr4);
            clickString2.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    Log.d(Tag_dgfirst, "隐私政策");
                    yhxyysqx(1);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.BLUE);
                }
            }, 0, clickString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_message.append(clickString2);
            tv_message.append(messtr5);

            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans,
            // so neither link would respond.
            tv_message.setMovementMethod(LinkMovementMethod.getInstance());



            return dialog;
        }
    }
}
