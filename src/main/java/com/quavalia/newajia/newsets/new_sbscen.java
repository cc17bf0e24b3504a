/*
 * Lets the user choose devices from the application's device list, limited to the stored hid, and
 * leaves the choice in a shared list. onCreate reads the hid from preferences, initzxresb copies
 * matching entries whose getisGw() is 0 from myda.mSCDataGridItemList into
 * myda.mZxrwDataGridItemList with checks cleared, and initsbsceninfo shows that list in a
 * sticky-header grid. Tapping an item toggles its check through the adapter callback; save copies
 * checked items into myda.mzxsbDataGridItemList, while back empties it. mHandler routes socket
 * status codes to the callbacks.
 */
package com.quavalia.newajia.newsets;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.newajia.R;
import com.quavalia.newajia.adaptertype.Adapter_XzsbTypeStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.interfacetype.interface_xzsb_onclick;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

//情景属性选择设备----选择面板
public class new_sbscen extends BaseSocketAPPActivity {
	private String Tag_newsbscen = "new_sbscen";
	private app_newajia myda = null;
	private Activity mActivity = null;
	private Context mContext = null;
	private ImageView ige_fanhui = null;

	private TextView tv_save = null;

	private StickyGridHeadersGridView sgv_view;

	private String gwIdstr = "";
	/**
	 * Filter key read from the "hid" preference in onCreate; initzxresb keeps only entries whose
	 * hid equals it.
	 */
	private String hidstr = "";
	private String housenamestr = "";
	private String roomstr = "";
	private String roomcounts = "";
	private Adapter_XzsbTypeStickyGrid Adapter_XzsbStickyGrid_mDataAdapter;

	private interface_xzsb_onclick it_xzsbtype = new interface_xzsb_onclick() {

		@Override
		public void OnZgbsbClick_room(boolean istrue, int position, int typeid) {
			if (istrue) {
				if (typeid == 3) {
					boolean isdelcheck = false;
					int filenamesize = 0;
					if (myda.mZxrwDataGridItemList != null) {
						filenamesize = myda.mZxrwDataGridItemList.size();
						if (position >= 0 && position < filenamesize) {
							isdelcheck = myda.mZxrwDataGridItemList.get(position).geth_check();
							if (!isdelcheck) {
								myda.mZxrwDataGridItemList.get(position).seth_check(true);
							} else {
								myda.mZxrwDataGridItemList.get(position).seth_check(false);
							}
							Adapter_XzsbStickyGrid_mDataAdapter.setupdateData(myda.mZxrwDataGridItemList);
						}
					}

				}
			}
		}

		@Override
		public void OnSingleClick_room(boolean istrue, int position, int typeid) {

		}

		@Override
		public void OnDoubleClick_room(boolean istrue, int position) {

		}
	};
	protected Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {

			// Each code from 990 to 996 calls dissDilog and passes the trimmed message text to the
			// matching Result_MSG_ callback; msg.obj must be non-null or toString throws. Code 990
			// also sends a beat through myda.MySocketRunnable.
			switch (msg.what) {

			case 990:
				dissDilog();
				Result_MSG_CONSUCCESS(msg.obj.toString().trim());
				myda.MySocketRunnable.sendBeatData();
				break;
			case 991:
				dissDilog();
				Result_MSG_CONNTFAILD(msg.obj.toString().trim());

				break;
			case 992:
				dissDilog();
				Result_MSG_DISCONNECT(msg.obj.toString().trim());

				break;
			case 993:
				dissDilog();
				Result_MSG_SENDFAIILD(msg.obj.toString().trim());

				break;
			case 994:
				dissDilog();

				Result_MSG_REVCEIDATA(msg.obj.toString().trim());
				break;
			case 995:
				dissDilog();
				Result_MSG_REVCFAIILD(msg.obj.toString().trim());

				break;
			case 996:
				dissDilog();
				Result_MSG_SOCKETERRO(msg.obj.toString().trim());

				break;

			}
		};
	};

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press empties the shared selection, as the back button does, so the caller
		// sees no devices chosen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			myda.mzxsbDataGridItemList.clear();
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
		// Clears the application's pointer to this screen, set in onCreate.
		if (myda.AcitvityW_Newsbscen != null) {
			myda.AcitvityW_Newsbscen = null;
		}

	}

	/**
	 * These callbacks are empty, so messages routed by mHandler only trigger dissDilog and, for
	 * 990, the beat.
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

	private void initzxresb() {

		// Rebuilt on each call; the added entries are the same objects as in mSCDataGridItemList,
		// so resetting their checks below resets them there too.
		myda.mZxrwDataGridItemList.clear();

		if (myda.mSCDataGridItemList != null) {
			int size = myda.mSCDataGridItemList.size();
			for (int i = 0; i < size; i++) {
				String str_hid = myda.mSCDataGridItemList.get(i).gethid().toString().trim();
				int isgwid = myda.mSCDataGridItemList.get(i).getisGw();
				// Keeps entries whose hid matches hidstr and whose getisGw() is 0.
				if ((str_hid.equals(hidstr)) && (isgwid == 0)) {
					myda.mZxrwDataGridItemList.add(myda.mSCDataGridItemList.get(i));
				}
			}
		}

		int size = myda.mZxrwDataGridItemList.size();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				myda.mZxrwDataGridItemList.get(i).seth_check(false);
			}
		}

	}

	// 保存
	private View.OnClickListener tv_save_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// Checked entries are copied into the shared result list in list order; if the list
			// has entries but none is checked, a toast asks for at least one, yet the screen still
			// closes with an empty result.
			boolean isdelcheck = false;
			int filenamesize = 0;
			int issaveid = 0;
			myda.mzxsbDataGridItemList.clear();
			if (myda.mZxrwDataGridItemList != null) {
				filenamesize = myda.mZxrwDataGridItemList.size();
				for (int i = 0; i < filenamesize; i++) {
					isdelcheck = myda.mZxrwDataGridItemList.get(i).geth_check();
					if (isdelcheck) {
						issaveid = issaveid + 1;
						myda.mzxsbDataGridItemList.add(myda.mZxrwDataGridItemList.get(i));
					}
				}
				if (issaveid == 0 && filenamesize > 0) {
					// Duration 1 is the value of Toast.LENGTH_LONG.
					Toast.makeText(mContext, "请至少选中一个执行任务设备？", 1).show();
				}
			}
			finish();
		}

	};
	// 返回
	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			myda.mzxsbDataGridItemList.clear();
			finish();
		}

	};

	// 初始化设备列表适配器
	private void initsbsceninfo() {
		// The adapter is built once and afterwards only fed the current list.
		if (Adapter_XzsbStickyGrid_mDataAdapter == null) {
			Adapter_XzsbStickyGrid_mDataAdapter = new Adapter_XzsbTypeStickyGrid(mContext, myda,
					myda.mZxrwDataGridItemList, it_xzsbtype);
		}
		Adapter_XzsbStickyGrid_mDataAdapter.setupdateData(myda.mZxrwDataGridItemList);
		sgv_view.setAdapter(Adapter_XzsbStickyGrid_mDataAdapter);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_sbscen);
		myda = (app_newajia) getApplication();
		mContext = this;
		mActivity = this;
		myda.AcitvityW_Newsbscen = this;

		ige_fanhui = (ImageView) findViewById(R.id.new_sbscen_ige_fanhui);
		sgv_view = (StickyGridHeadersGridView) findViewById(R.id.new_sbscen_sgv_view);
		tv_save = (TextView) findViewById(R.id.new_sbscen_tv_save);

		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		tv_save.setOnClickListener(tv_save_onclick);
		/***************************************************/
		/** 当前选中的房间hid 用于显示当前主机所带的房间和设备 **/
		hidstr = getSpStringForKey("hid");
		// hidstr must be read before this filter runs, and the filtered list must exist before
		// initsbsceninfo hands it to the adapter.
		initzxresb();
		initsbsceninfo();
	}

}
