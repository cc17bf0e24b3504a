/*
 * Shows a date-and-time picker made of six WheelView columns for year, month, day, hour, minute
 * and second, and closes when the background layout is tapped. init() binds the views, reads
 * today's date from Calendar and calls showdate(). showdate() fills each wheel from a
 * NumericWheelAdapter, positions it and registers listeners on the year and month wheels. On every
 * change those listeners rebuild the day wheel's adapter, so its range matches the selected month
 * and leap year. moverDaysID and codestr are plain values a caller can store on the dialog and
 * read back.
 */
package com.quavalia.newajia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.amo.demo.wheelview.NumericWheelAdapter;
import com.amo.demo.wheelview.OnWheelChangedListener;
import com.amo.demo.wheelview.WheelView;
import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class dialog_cdwheel extends Dialog
{
    private String Tag_dialogcdwheel = "dialog_cdwheel";
    public dialog_cdwheel(Context context,app_newajia T_myda ,BaseSocketAPPActivity T_mActivity) {
        super(context,R.style.Dialog_bocop);

        this.mContext = context;
        this.mmyda = T_myda;
        this.mActivity = T_mActivity;
        init();
    }
    public dialog_cdwheel(Context context,boolean isTrans,app_newajia T_myda ,BaseSocketAPPActivity T_mActivity) {
        super(context, isTrans ? R.style.Loading_Dialog_trans : R.style.Dialog_bocop);

        this.mContext = context;
        this.mmyda = T_myda;
        this.mActivity = T_mActivity;
        init();
    }

    private Context mContext;
    private BaseSocketAPPActivity mActivity;
    private app_newajia mmyda;
    private LinearLayout ly_back;
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;
    private WheelView wv_hours;
    private WheelView wv_mins;
    private WheelView wv_secs;
    /**
     * Bounds of the year wheel. The item index is year - START_YEAR, so 1900 is item 0 and 2100 is
     * item 200.
     */
    private static int START_YEAR = 1900, END_YEAR = 2100;
    private int moverDaysID = 0;
    /**
     * month holds Calendar.MONTH, which is 0-based, and day is 1-based. hour, minute and second
     * are never assigned in this class, so those wheels open at 0.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private String codestr = "";
    private String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };
    private String[] months_little = { "4", "6", "9", "11" };
    /** months with 31 days */
    private List<String> list_big = Arrays.asList(months_big);
    /** months with 30 days */
    private List<String> list_little = Arrays.asList(months_little);
    /**
     * Text size applied to every wheel through its TEXT_SIZE field.
     */
    private int testsizeint = 20;

    private View.OnClickListener ly_back_onclick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {

                dialog_cdwheel.this.dismiss();
        }
    };
    private String getAka()
    {

        String T_Aka="";




        return T_Aka;
    }


    private void showdate()
    {
        wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));// 设置"年"的显示数据
        wv_year.setCyclic(true);// 可循环滚动
        wv_year.setLabel("年");// 添加文字
        // Example: in 2024 the wheel opens at item 2024 - 1900 = 124.
        wv_year.setCurrentItem(year - START_YEAR);// 初始化时显示的数据
        wv_year.TEXT_SIZE=testsizeint;
        wv_month.setAdapter(new NumericWheelAdapter(1, 12));
        wv_month.setCyclic(true);
        wv_month.setLabel("月");
        // The 0-based month maps straight to an item index on the 1..12 adapter: Calendar.MONTH 1
        // selects item 1, shown as 2.
        wv_month.setCurrentItem(month);
        wv_month.TEXT_SIZE=testsizeint;
        wv_day.setCyclic(true);
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (list_big.contains(String.valueOf(month + 1)))
        {
            // The month number is matched as a string, so month + 1 is converted first. Found in
            // list_big (e.g. 1 for January) gives 1..31, list_little gives 30, and only February
            // falls through to the leap test.
            wv_day.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(month + 1)))
        {
            wv_day.setAdapter(new NumericWheelAdapter(1, 30));
        } else
        {
            // 闰年
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                wv_day.setAdapter(new NumericWheelAdapter(1, 29));
            else
                wv_day.setAdapter(new NumericWheelAdapter(1, 28));
        }
        // Leap rule traced: 2024 gives 29 (divisible by 4, not by 100), 1900 gives 28 (divisible
        // by 100 but not 400), and 2000 gives 29 (divisible by 400).
        wv_day.setLabel("日");
        // The adapter starts at 1, so day 15 is item 14.
        wv_day.setCurrentItem(day - 1);
        wv_day.TEXT_SIZE=testsizeint;

        wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
        wv_hours.setCyclic(true);
        wv_hours.setLabel("时");
        wv_hours.setCurrentItem(hour);
        wv_hours.TEXT_SIZE=testsizeint;

        // %02d pads minutes and seconds to two digits, so 5 shows as 05; hours keep the plain
        // format.
        wv_mins.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
        wv_mins.setCyclic(true);
        wv_mins.setLabel("分");
        wv_mins.setCurrentItem(minute);
        wv_mins.TEXT_SIZE=testsizeint;

        wv_secs.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
        wv_secs.setCyclic(true);
        wv_secs.setLabel("秒");
        wv_secs.setCurrentItem(second);
        wv_secs.TEXT_SIZE=testsizeint;

        // 添加"年"监听
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener()
        {

            @Override
            public void onChanged(WheelView wheel, final int oldValue, final int newValue)
            {
                // The new year comes from the item index (item 100 is 2000), and the month is read
                // from the month wheel's current item, so both feed the same day-range rule as
                // showdate().
                int year_num = newValue + START_YEAR;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(wv_month.getCurrentItem() + 1)))
                {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(wv_month.getCurrentItem() + 1)))
                {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                } else
                {
                    // Only February reaches this branch, so a year change alters the day range
                    // only when February is selected.
                    if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0)
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                    else
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                }
            }
        };
        // 添加"月"监听
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener()
        {

            @Override
            public void onChanged(WheelView wheel, final int oldValue, final int newValue)
            {
                // Item index plus one gives the month number (item 1 is 2, February); the year for
                // the leap test is read from the year wheel.
                int month_num = newValue + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(month_num)))
                {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(month_num)))
                {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                } else
                {
                    if (((wv_year.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_year.getCurrentItem() + START_YEAR) % 100 != 0)
                            || (wv_year.getCurrentItem() + START_YEAR) % 400 == 0)
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                    else
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                }
            }
        };

        // Registered last, after every wheel has its initial position, so the setup itself does
        // not trigger them; the day wheel has no listener of its own.
        wv_year.addChangingListener(wheelListener_year);
        wv_month.addChangingListener(wheelListener_month);
    }


    private void init()
    {
        // The layout comes first so the lookups below find the wheels.
        setContentView( R.layout.dialog_cdwheel);

        ly_back = (LinearLayout) this.findViewById(R.id.dialogcdwheel_ly_back);

        wv_year = (WheelView) this.findViewById(R.id.dialogcdwheel_wv_year);
        wv_month = (WheelView) this.findViewById(R.id.dialogcdwheel_wv_month);
        wv_day = (WheelView) this.findViewById(R.id.dialogcdwheel_wv_day);
        wv_hours = (WheelView) this.findViewById(R.id.dialogcdwheel_wv_hour);
        wv_mins = (WheelView) this.findViewById(R.id.dialogcdwheel_wv_min);
        wv_secs = (WheelView) this.findViewById(R.id.dialogcdwheel_wv_sec);

        ly_back.setOnClickListener(ly_back_onclick);
        // The current date must be stored before showdate(), which reads year, month and day to
        // position the wheels.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        showdate();
    }












    @Override
    public void show()
    {
        super.show();
    }

    @Override
    public void  dismiss()
    {


        super.dismiss();
    }
    @Override
    public void setTitle(CharSequence title)
    {
    }

    @Override
    public void setTitle(int titleId)
    {
        setTitle(getContext().getString(titleId));
    }

    /**
     * Null-tolerant helper that closes whichever dialog is passed in, not necessarily this one.
     */
    public  void dismissDialog(dialog_cdwheel  ewmdialog) {

        if (ewmdialog == null) {
            return;
        }

        ewmdialog.dismiss();
    }
    /**
     * moverDaysID starts at 0 and codestr starts empty; this class only stores and returns them.
     */
    public  void set_moverDaysID(int  T_moverdaysid)
    {
        moverDaysID = T_moverdaysid;
    }
    public  int  get_moverDaysID()
    {
        return moverDaysID;
    }
    public  void set_codestr(String T_codestr)
    {
        codestr = T_codestr;
    }
    public  String  get_codestr()
    {
        return codestr;
    }

}
