/*
 * Lets the user pick a time of day on two wheels and any set of weekdays, then returns both to the
 * calling screen. onCreate binds the views and listeners, then initrtime rebuilds the seven day
 * entries in the application-wide myda.mWeekGridItem list and sets the wheels to the current time.
 * Each day checkbox listener updates its label string and the matching list entry, then calls
 * showrepeatcontext, which rebuilds the bracketed id list and the display text from that shared
 * list. The save button formats the wheel positions as "HH:mm" and hands time, id list and display
 * text back through setResult; back finishes without setting a result.
 */
package com.quavalia.newajia.newsets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.amo.demo.wheelview.NumericWheelAdapter;
import com.amo.demo.wheelview.WheelView;
import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.typegriditem.WeekGridItem;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class new_repeattime extends BaseSocketAPPActivity {

	/**
	 * Application object holding the shared day list, the separator and bracket strings, and the
	 * AcitvityW_Newrepeattime slot that points at this screen while it lives.
	 */
	private app_newajia myda = null;
	private BaseSocketAPPActivity mActivity = null;
	private Context mContext = null;
	private String Tag_newrepeattime = "new_repeattime";
	private ImageView ige_fanhui = null;
	private TextView tv_save = null;
	private WheelView wv_hours;
	private WheelView wv_mins;

	/** ------------------------时间-------------------------------------- **/
	private static int START_YEAR = 1900, END_YEAR = 2100;
	/**
	 * Filled from the current clock in initrtime and used only to place the wheels at start.
	 */
	private int hour;// 小时
	private int minute;// 分钟
	

	/** -------------------星期-------------------------------------- **/
	private CheckBox ch_week1;
	private CheckBox ch_week2;
	private CheckBox ch_week3;
	private CheckBox ch_week4;
	private CheckBox ch_week5;
	private CheckBox ch_week6;
	private CheckBox ch_week7;
	private WheelView wv_year;
	private WheelView wv_month;
	private WheelView wv_day;
	private WheelView wv_secs;

	private String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };
	private String[] months_little = { "4", "6", "9", "11" };

	private final List<String> list_big = Arrays.asList(months_big);
	private final List<String> list_little = Arrays.asList(months_little);
	
	private String[] weeks_str = { "周一", "周二", "周三", "周四", "周五", "周六", "周日"};
	private int[] weeks_int={1,2,3,4,5,6,7};

	private String weekstr="无";
	
	/**
	 * Label of each checked day plus a trailing space, or empty when unchecked; concatenated in
	 * order into str_showRt, so Monday and Wednesday give "周一 周三 ".
	 */
	private String str_ch1 = "";
	private String str_ch2 = "";
	private String str_ch3 = "";
	private String str_ch4 = "";
	private String str_ch5 = "";
	private String str_ch6 = "";
	private String str_ch7 = "";
	/**
	 * Working buffer for the joined week ids before they are wrapped in the bracket strings.
	 */
	private String str_DRepeat="";
	/**
	 * Id list sent back as the "Repeat" extra; "[]" whenever no day is checked.
	 */
	private String str_Repeat="[]";
	/**
	 * Display text sent back as the "showRt" extra and shown in tv_dsweeknr.
	 */
	private String str_showRt="";
	private TextView tv_dsweeknr;
	/**
	 * "HH:mm" time sent back as "dsdate"; rewritten from the wheels on every save.
	 */
	private String str_dsdate="00:00";
 
	
	/**
	 * Wheel text size in dp, converted to pixels for both wheels in initrtime.
	 */
	int testsizeint=14;
	/**
	 * Only a first back press finishes the screen, without a result; repeat events from a held key
	 * fall through to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finish();
			 return true;
		}
			
		return super.onKeyDown(keyCode, event);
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the application's pointer to this screen, set in onCreate, so it does not outlive
		// the activity.
		if (myda.AcitvityW_Newrepeattime != null) {
			myda.AcitvityW_Newrepeattime = null;
		}

	}

	/**
	 * The socket callbacks from BaseSocketAPPActivity are empty here; this screen does no socket
	 * work of its own.
	 */
	@Override
	public void SuccessResult(Object obj) {

	}

	@Override
	public void Result_MSG_CONSUCCESS(Object obj) {

	}

	@Override
	public void Result_MSG_CONNTFAILD(Object obj) {

	}

	@Override
	public void Result_MSG_DISCONNECT(Object obj) {

	}

	@Override
	public void Result_MSG_SENDFAIILD(Object obj) {

	}

	@Override
	public void Result_MSG_REVCEIDATA(Object obj) {

	}

	@Override
	public void Result_MSG_REVCFAIILD(Object obj) {

	}

	@Override
	public void Result_MSG_SOCKETERRO(Object obj) {

	}

	// 界面保存按钮
	private View.OnClickListener tv_save_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// DecimalFormat "00" pads to two digits; wheel indexes equal their values because both
			// adapters start at 0, so indexes 7 and 5 give "07:05".
			final String parten = "00";
			final DecimalFormat decimal = new DecimalFormat(parten);
		    str_dsdate =decimal.format(wv_hours.getCurrentItem())+":"+decimal.format(wv_mins.getCurrentItem());
			// The launching intent is reused as the result, so the caller gets its own extras back
			// along with these three.
			Intent cI = getIntent();
			cI.putExtra("dsdate", str_dsdate);
			cI.putExtra("Repeat", str_Repeat);
			cI.putExtra("showRt", str_showRt);
			// Result code comes from the caller's "resultCode" extra, falling back to
			// myda.AcitvityID_repeattime when that extra is absent.
			setResult(getIntent().getIntExtra("resultCode", myda.AcitvityID_repeattime), cI);
			finish();
		}

	};
	

	// 界面返回按钮
	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			finish();
		}

	};
	// 周一复选框监听事件
	private CompoundButton.OnCheckedChangeListener ch_week1_checkonchanged = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Same pattern in all seven listeners: the checkbox index matches both weeks_str and
			// myda.mWeekGridItem, so the list needs its seven entries, which initrtime creates in
			// onCreate.
			if (isChecked) {
				str_ch1 =weeks_str[0]+" ";
				myda.mWeekGridItem.get(0).seth_check(true);
			} else {
				str_ch1 = "";
				myda.mWeekGridItem.get(0).seth_check(false);
			}
			showrepeatcontext();

		}

	};
	// 周二复选框监听事件
	private CompoundButton.OnCheckedChangeListener ch_week2_checkonchanged = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				str_ch2 =weeks_str[1]+" ";
				myda.mWeekGridItem.get(1).seth_check(true);
			} else {
				str_ch2 = "";
				myda.mWeekGridItem.get(1).seth_check(false);
			}
           showrepeatcontext();
		}

	};
	// 周三复选框监听事件
	private CompoundButton.OnCheckedChangeListener ch_week3_checkonchanged = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				str_ch3 =weeks_str[2]+" ";
				myda.mWeekGridItem.get(2).seth_check(true);
			} else {
				str_ch3 = "";
				myda.mWeekGridItem.get(2).seth_check(false);
			}
			showrepeatcontext();
		}
	};
	// 周四复选框监听事件
	private CompoundButton.OnCheckedChangeListener ch_week4_checkonchanged = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				str_ch4 =weeks_str[3]+" ";
				myda.mWeekGridItem.get(3).seth_check(true);
			} else {
				str_ch4 = "";
				myda.mWeekGridItem.get(3).seth_check(false);
			}
			showrepeatcontext();
		}
	};
	// 周五复选框监听事件
	private CompoundButton.OnCheckedChangeListener ch_week5_checkonchanged = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				str_ch5 =weeks_str[4]+" ";
				myda.mWeekGridItem.get(4).seth_check(true);
			} else {
				str_ch5 = "";
				myda.mWeekGridItem.get(4).seth_check(false);
			}
			showrepeatcontext();

		}

	};
	// 周六复选框监听事件
	private CompoundButton.OnCheckedChangeListener ch_week6_checkonchanged = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				str_ch6 =weeks_str[5]+" ";
				myda.mWeekGridItem.get(5).seth_check(true);
			} else {
				str_ch6 = "";
				myda.mWeekGridItem.get(5).seth_check(false);
			}
			showrepeatcontext();

		}

	};
	// 周日复选框监听事件
	private CompoundButton.OnCheckedChangeListener ch_week7_checkonchanged = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				str_ch7 =weeks_str[6]+" ";
				myda.mWeekGridItem.get(6).seth_check(true);
			} else {
				str_ch7 = "";
				myda.mWeekGridItem.get(6).seth_check(false);
			}
			showrepeatcontext();

		}

	};
	
	/**
	 * Rebuilds str_Repeat and str_showRt from scratch on every checkbox change, reading check
	 * states from myda.mWeekGridItem rather than from the checkboxes.
	 */
	private void  showrepeatcontext(){
		int isid=0;
		str_Repeat = "[]";
		if(myda.mWeekGridItem!=null){
			int size = myda.mWeekGridItem.size();
			 str_DRepeat="";
			for (int i = 0; i < size; i++) {
			  boolean ischeck=myda.mWeekGridItem.get(i).geth_check();
				if(ischeck){
					isid=isid+1;
					String str_re ="";
					 // Each checked entry appends its week id and myda.AYun_Duohao_Str (sep);
					 // Monday and Wednesday give "1"+sep+"3"+sep, and isid counts the checked
					 // days.
					 str_re=myda.mWeekGridItem.get(i).getweekid()+myda.AYun_Duohao_Str;
					 str_DRepeat=str_DRepeat+str_re;
				}
			}
		}
		
		// Trimming removes one character, so the trailing separator goes away only when
		// AYun_Duohao_Str is one character long; the result is wrapped in the left and right
		// bracket strings, giving "1"+sep+"3" inside them for the example above.
		if(isid>0){
			// 去掉末尾多余的分隔符
			str_DRepeat=str_DRepeat.substring(0,str_DRepeat.length()-1);
			str_Repeat=myda.AYun_DaKuahua_LeftStr+str_DRepeat+myda.AYun_DaKuahua_RightStr;
		}else if(isid==0){
			str_Repeat = "[]";
		}
		
		// Unchecking every day leaves this empty rather than the "无" shown at start.
		str_showRt = str_ch1 + str_ch2 + str_ch3 + str_ch4 + str_ch5+ str_ch6 + str_ch7;
		tv_dsweeknr.setText(str_showRt);
	}

	/**
	 * Rebuilds the seven day entries and sets the wheels to the current hour and minute.
	 */
	private void initrtime(){
		
		// The list lives on the application object, so clearing first keeps it at seven entries
		// when the screen is opened again.
		myda.mWeekGridItem.clear();
		for (int i = 0; i < 7; i++) {
			int indexid=i;
			String headname="headname";
			int headid=0;
			String weekname="";
			switch(i){
				case 0:
				weekname=weeks_str[0];
				break;
				case 1:
				weekname=weeks_str[1];
				break;
				case 2:
				weekname=weeks_str[2];
				break;
				case 3:
				weekname=weeks_str[3];
				break;
				case 4:
				weekname=weeks_str[4];
				break;
				case 5:
				weekname=weeks_str[5];
				break;
				case 6:
				weekname=weeks_str[6];
				break;		
			}
			
			// Ids run from "1" for 周一 to "7" for 周日, following weeks_str order; these are the
			// values that end up in str_Repeat, and every entry starts unchecked.
			String weekid=""+(i+1);
			boolean seacthtrue=false;
			int beiyongid=0;
			WeekGridItem mWeekGridItems = new WeekGridItem(headid + "..." + indexid, headid + "..." + indexid,
					0,indexid,headid,headname,weekname,weekid,beiyongid,seacthtrue);
			myda.mWeekGridItem.add(mWeekGridItems);
		}
		
		final Calendar calendar=Calendar.getInstance();
		hour=calendar.get(Calendar.HOUR_OF_DAY);
		minute=calendar.get(Calendar.MINUTE);
		
		/** **时分初始化 ** **/
		wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
		wv_hours.setCyclic(true);
		wv_hours.setLabel("时");
		// The index equals the hour because the range starts at 0, so at 14:30 this selects index
		// 14 and the minute wheel index 30.
		wv_hours.setCurrentItem(hour);
		wv_hours.TEXT_SIZE=myda.Dp2Px(mContext, testsizeint);


		// Minutes are shown with two digits through the "%02d" format.
		wv_mins.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
		wv_mins.setCyclic(true);
		wv_mins.setLabel("分");
		wv_mins.setCurrentItem(minute);
		wv_mins.TEXT_SIZE=myda.Dp2Px(mContext, testsizeint);

		final String parten = "00";
		final DecimalFormat decimal = new DecimalFormat(parten);
		String s_datatime=decimal.format(wv_hours.getCurrentItem())+":"+decimal.format(wv_mins.getCurrentItem());
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_repeattime);
		myda = (app_newajia) getApplication();
		mActivity = this;
		mContext = this;
		// Registers this screen on the application object; onDestroy clears it.
		myda.AcitvityW_Newrepeattime = this;
		/** -----------时间-------------- **/
		ige_fanhui = (ImageView) findViewById(R.id.new_repeattime_ige_fanhui);
		wv_hours = (WheelView) findViewById(R.id.new_repeattime_w_hour);
		wv_mins = (WheelView) findViewById(R.id.new_repeattime_w_mins);
		/** --------------------------- **/
		/** -----------星期-------------- **/
		ch_week1 = (CheckBox) findViewById(R.id.new_repeattime_ch_week1);
		ch_week2 = (CheckBox) findViewById(R.id.new_repeattime_ch_week2);
		ch_week3 = (CheckBox) findViewById(R.id.new_repeattime_ch_week3);
		ch_week4 = (CheckBox) findViewById(R.id.new_repeattime_ch_week4);
		ch_week5 = (CheckBox) findViewById(R.id.new_repeattime_ch_week5);
		ch_week6 = (CheckBox) findViewById(R.id.new_repeattime_ch_week6);
		ch_week7 = (CheckBox) findViewById(R.id.new_repeattime_ch_week7);

		tv_dsweeknr = (TextView) findViewById(R.id.new_repeattime_tv_dsweeknr);
		tv_save = (TextView) findViewById(R.id.new_repeattime_tv_save);

		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		tv_save.setOnClickListener(tv_save_onclick);
		ch_week1.setOnCheckedChangeListener(ch_week1_checkonchanged);
		ch_week2.setOnCheckedChangeListener(ch_week2_checkonchanged);
		ch_week3.setOnCheckedChangeListener(ch_week3_checkonchanged);
		ch_week4.setOnCheckedChangeListener(ch_week4_checkonchanged);

		ch_week5.setOnCheckedChangeListener(ch_week5_checkonchanged);
		ch_week6.setOnCheckedChangeListener(ch_week6_checkonchanged);
		ch_week7.setOnCheckedChangeListener(ch_week7_checkonchanged);
		
		// Resets the values returned on save: "[]" and empty display text until a day is checked,
		// with the label showing "无" until then.
		str_dsdate="00:00";
		str_Repeat="[]";
		str_showRt = "";
		weekstr="无";
		tv_dsweeknr.setText(weekstr);
		// Runs after the wheels are looked up above, since it configures them.
		initrtime();
	}
}
