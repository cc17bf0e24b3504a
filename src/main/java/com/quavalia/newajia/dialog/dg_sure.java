/*
 * Builds a non-cancelable confirmation dialog from a title, a message and two buttons, whose texts
 * and listeners are collected by the chained setters of the nested Builder. Nothing appears until
 * create() inflates the dg_sure layout, copies the collected texts into its views and wires each
 * button to an internal listener. That listener forwards taps to whatever the caller registered.
 * Texts must be set before create(), but listeners are read at tap time, so later listener changes
 * still take effect.
 */
package com.quavalia.newajia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.newajia.R;

public class dg_sure extends Dialog
{

    public dg_sure(Context context)
    {
        super(context);
    }

    public dg_sure(Context context, int theme)
    {
        super(context, theme);
    }



    /**
     * Call the setters first and then create(); the dialog has no views until create() runs.
     */
    public static class Builder
    {

        private String Tag_dgsure = "dg_sure";
        private Context context;
        /**
         * Default title used when setTitle is never called; message and button texts default to
         * empty, so an unset button shows with no label.
         */
        private String title = "提示";
        private String message = "";
        private String positiveButtonText = "";
        private String negativeButtonText = "";
        private TextView tv_title;
        private TextView		tv_message;
        private Button 		btn_positive;
        private Button 		btn_negative;
        private LinearLayout ly_content;
        /**
         * Created by the first create(); later create() calls reuse this instance and only replace
         * its content view.
         */
        private dg_sure dialog = null;
        /**
         * Each button has two listener channels: the DialogInterface ones from
         * setPositiveButton/setNegativeButton and the View ones from
         * setPositiveBtnOnclick/setNegativeBtnOnclick. Both may be set, and both run.
         */
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private View.OnClickListener posbtnonclick;
        private View.OnClickListener negbtnonclick;

        private DialogInterface.OnClickListener btn_positive_onclick = new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which) 
            {
            }
        };
        private DialogInterface.OnClickListener btn_negative_onclick =new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which) 
            {
            }
        };
        /**
         * Button taps are forwarded to the View listeners given to setPositiveBtnOnclick and
         * setNegativeBtnOnclick, and to the listeners given to setPositiveButton and
         * setNegativeButton. With no listener set, a tap does nothing, and nothing here
         * dismisses the dialog.
         */
        private View.OnClickListener btn_positive1_onclick = new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                // The View listener runs first, then the DialogInterface one, which receives the
                // built dialog and BUTTON_POSITIVE so it can dismiss it.
                if(posbtnonclick!=null)
                {
                    posbtnonclick.onClick(v);
                }
                if(positiveButtonClickListener!=null)
                {
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        };
        private View.OnClickListener btn_negative1_onclick= new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                // Same order as the positive button, with BUTTON_NEGATIVE passed as which.
                if(negbtnonclick!=null)
                {
                    negbtnonclick.onClick(v);
                }
                if(negativeButtonClickListener!=null)
                {
                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        };

        public Builder(Context context)
        {
            this.context = context;
        }

        /**
         * Shortcut that sets the message at construction; a later setMessage overrides it.
         */
        public Builder(Context context,String message)
        {
            this.context = context;
            this.message = message;
        }

        public Builder setMessage(String message)
        {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title)
        {
            this.title = title;
            return this;
        }




        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener)
        {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener)
        {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Shares positiveButtonText with setPositiveButton, so whichever is called last decides
         * the label, while both listeners are kept. Example: setPositiveButton("OK", a) then
         * setPositiveBtnOnclick("Yes", b) gives a button labelled Yes whose tap runs b and then a.
         */
        public Builder setPositiveBtnOnclick(String positiveButtonText,
                                             View.OnClickListener listener)
        {
            this.positiveButtonText = positiveButtonText;
            this.posbtnonclick = listener;
            return this;
        }

        public Builder setNegativeBtnOnclick(String negativeButtonText,
                                             View.OnClickListener listener)
        {
            this.negativeButtonText = negativeButtonText;
            this.negbtnonclick = listener;
            return this;
        }



        public dg_sure create()
        {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Reusing the dialog keeps the instance a caller may already hold, but the layout
            // below is inflated fresh on each call and the view fields are rebound to it.
            if(dialog == null)
                dialog = new dg_sure(context, R.style.Dialog);
            // Inflated with no parent because setContentView attaches it to the dialog window.
            View layout = inflater.inflate(R.layout.dg_sure, null);
            tv_title = (TextView) layout.findViewById(R.id.dg_sure_tv_title);
            tv_message = (TextView) layout.findViewById(R.id.dg_sure_tv_message);
            btn_positive = (Button) layout.findViewById(R.id.dg_sure_btn_positive);
            btn_negative = (Button) layout.findViewById(R.id.dg_sure_btn_negative);
            ly_content = (LinearLayout) layout.findViewById(R.id.dg_sure_ly_content);

            tv_title.setText(title);
            tv_message.setText(message);
            btn_positive.setText(positiveButtonText);
            btn_negative.setText(negativeButtonText);

            // The forwarding listeners are wired instead of the caller's, so a listener set after
            // create() still runs on the next tap without another create().
            btn_positive.setOnClickListener(btn_positive1_onclick);
            btn_negative.setOnClickListener(btn_negative1_onclick);
            dialog.setContentView(layout);
            // Neither the back key nor a touch outside closes it, so one of the button listeners
            // has to dismiss the dialog.
            dialog.setCancelable(false);
            return dialog;
        }
    }




}
