/*
 * Displays rows from the pz_table SQLite table in a grid through Adapter_Fkly_View, opens a tapped
 * row in ayun_singlefkly, and offers a selection mode for deleting rows. fkly_mData is the shared
 * list: fklysqldata_read rebuilds it from the database, the adapter renders it, and the click
 * handlers toggle each map's ischeck flag in place. A double click enters selection mode, after
 * which single clicks and select-all change the flags and a running tally, and the delete button
 * asks for confirmation in a dialog before removing rows and the files named by their pz_name.
 * Cancelling, the back key or the back image leave selection mode by reloading the list, which
 * clears every flag; outside selection mode they finish the activity.
 */
package com.quavalia.aka.yun;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ayun_fkly extends Activity {
	ImageView ayun_ige_fanhui;
	RelativeLayout ayun_rlcancel;
	RelativeLayout ayun_rlquanxuan;
	RelativeLayout ayun_rldel;
	RelativeLayout rl_singlesearchtimeinfo;

	TextView ayun_tv_xuanxiang;
	TextView ayun_tv_quanxuan;

	RelativeLayout ayun_rl_showpicture;
	ScrollView ayun_pic_sv;
	LinearLayout ayun_ly_addpic;
	BaseGridView ayun_gv_view_pic;

	/**
	 * fkly_mData is replaced by a fresh list on each reload, so every reload is followed by
	 * setupdateData to keep the adapter on the current list.
	 */
	private Adapter_Fkly_View fkly_mDataAdapter;
	private ArrayList<Map<String, Object>> fkly_mData;

	/**
	 * True while selection mode is active; the click, select-all and count handlers do nothing
	 * without it, and the back actions use it to choose between leaving the mode and finishing.
	 */
	private boolean islongonclick = false;
	/**
	 * Running tally of selected rows, kept by the click handlers rather than counted from the
	 * flags; the delete button does nothing while it is zero or less.
	 */
	private int addfkly_totilcheckcount = 0;
	private int addfkly_curcheckcount = -1;

	/**
	 * Both are set together by addfklylongclick, and the selection handlers act only while both
	 * equal 1.
	 */
	private int edit_type_ID = 1;
	private int del_type_ID = 1;

	private int fkly_type_ID = 1;

	private Dialog noticeDialog;

	app_newajia ayun_myda;

	private View.OnClickListener fkly_cancel_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			fklycancel_onclick();
		}
	};

	private View.OnClickListener fkly_quanxuan_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			addfklyquanxuan_Onclick();
		}
	};

	private View.OnClickListener fkly_del_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// When the tally is positive but checkfklyCount_Onclick finds no flagged row, the
			// delete-all prompt (type 2) is shown; otherwise the delete-selected prompt (type 1).
			int ischeckid = 0;
			if (addfkly_totilcheckcount > 0) {
				ischeckid = checkfklyCount_Onclick();
				if (ischeckid == 0) {
					showDelAddFKLYInfo(2);
				} else {
					showDelAddFKLYInfo(1);
				}
			}
		}
	};

	private View.OnClickListener fkly_fanhui_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// Same choice as the back key in onKeyDown: leave selection mode first, finish only
			// from normal mode.
			if (islongonclick) {
				fklycancel_onclick();
			} else {
				set_result_type(1);
			}
		}
	};

	interface_fkly_tonchonclick fkly_interface = new interface_fkly_tonchonclick() {
		@Override
		public void OnSingleClick_fkly(boolean istrue, int position) {
			addfklySingle_Onclick(istrue, position);
		}

		@Override
		public void OnDoubleClick_fkly(boolean istrue, int position) {
			// Entering selection mode has to come before addfklySingle_Onclick, which ignores
			// clicks until islongonclick is true; this way the double-clicked item becomes the
			// first selected one.
			if (islongonclick == false) {
				addfklylongclick(1);

				addfkly_totilcheckcount = 0;
				addfkly_curcheckcount = -1;

				fkly_mDataAdapter.setIsShowDelete(false);
				fkly_mDataAdapter.setIsLongOnclick(islongonclick);

				addfklySingle_Onclick(istrue, position);
			}
		}

		// 各类Click检测
		@Override
		public void OnAYunClick_fkly(boolean istrue, int position) {
			// Opening a record works only outside selection mode, where a click is not a
			// selection.
			if (islongonclick == false) {
				String pzname_str;
				int index_id;// ayun_myda.AYun_PZ_Table_indexid
				String type_str;// ayun_myda.AYun_PZ_Table_pz_type
				String addr_str;// ayun_myda.AYun_PZ_Table_pz_addr
				String time_str;// ayun_myda.AYun_PZ_Table_pz_time
				String state_str;// ayun_myda.AYun_PZ_Table_pz_states

				if (position < 0) {
					return;
				}

				// Each map comes from fklysqldata_read, so position is also its indexid and every
				// key read below is present.
				index_id = (Integer) fkly_mData.get(position).get(
						ayun_myda.AYun_PZ_Table_indexid);
				type_str = fkly_mData.get(position)
						.get(ayun_myda.AYun_PZ_Table_pz_type).toString();
				addr_str = fkly_mData.get(position)
						.get(ayun_myda.AYun_PZ_Table_pz_addr).toString();
				time_str = fkly_mData.get(position)
						.get(ayun_myda.AYun_PZ_Table_pz_time).toString();
				state_str = fkly_mData.get(position)
						.get(ayun_myda.AYun_PZ_Table_pz_states).toString();
				pzname_str = fkly_mData.get(position)
						.get(ayun_myda.AYun_PZ_Table_pz_name).toString();

				Intent singlefkly_Intent = new Intent(ayun_fkly.this,
						ayun_singlefkly.class);
				Bundle bundle = new Bundle();
				bundle.putInt(ayun_myda.Bundle_FK_index, index_id);
				bundle.putString(ayun_myda.Bundle_FK_type, type_str);
				bundle.putString(ayun_myda.Bundle_FK_addr, addr_str);
				bundle.putString(ayun_myda.Bundle_FK_time, time_str);
				bundle.putString(ayun_myda.Bundle_FK_state, state_str);
				bundle.putString(ayun_myda.Bundle_FK_pzname, pzname_str);

				// The six values travel as one Bundle under the Bundle_FK_extra key, and the
				// request code Bundle_YunFK_Typeindex comes back with any result the started
				// activity returns.
				singlefkly_Intent.putExtra(ayun_myda.Bundle_FK_extra, bundle);
				startActivityForResult(singlefkly_Intent,
						ayun_myda.Bundle_YunFK_Typeindex);
			}

		}
	};

	// 4.刪除SQL中选中的数据信息
	private void fklysqldata_del(int hand_id) {
		// Opens the database file under external storage on every call and deletes each row with
		// this hand_id; errors are printed and swallowed, so the caller cannot tell whether the
		// row went away.
		try {
			SQLiteDatabase DataBase = SQLiteDatabase.openOrCreateDatabase(
					new File(Environment.getExternalStorageDirectory()
							+ ayun_myda.AYun_Dir_Str
							+ ayun_myda.AYun_Dir_akayun + ayun_myda.AYun_DB_Name),
					null);
			DataBase.execSQL("delete from pz_table where(hand_id = "
					+ hand_id + ")");

			DataBase.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 5.读取SQL中的留影列表 (indexid = 列表位置)
	private ArrayList<Map<String, Object>> fklysqldata_read() {
		// Rows come newest hand_id first; if the query fails partway, the rows read so far are
		// returned, or an empty list if none were read.
		ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		try {
			SQLiteDatabase DataBase = ayun_myda.AYun_OpenPZDB();
			Cursor cursor = DataBase.rawQuery("select * from pz_table order by "
					+ ayun_myda.AYun_PZ_Table_hand_id + " desc", null);
			while (cursor.moveToNext()) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put(ayun_myda.AYun_PZ_Table_hand_id, cursor.getInt(cursor.getColumnIndex(ayun_myda.AYun_PZ_Table_hand_id)));
				// indexid is the list size before adding, so rows are numbered 0, 1, 2 in display
				// order; addfklySingle_Onclick relies on indexid equalling the list position.
				// Every row starts unselected.
				map.put(ayun_myda.AYun_PZ_Table_indexid, list.size());
				map.put(ayun_myda.AYun_PZ_Table_ischeck, false);
				map.put(ayun_myda.AYun_PZ_Table_pz_type, cursor.getString(cursor.getColumnIndex(ayun_myda.AYun_PZ_Table_pz_type)));
				map.put(ayun_myda.AYun_PZ_Table_pz_addr, cursor.getString(cursor.getColumnIndex(ayun_myda.AYun_PZ_Table_pz_addr)));
				map.put(ayun_myda.AYun_PZ_Table_pz_time, cursor.getString(cursor.getColumnIndex(ayun_myda.AYun_PZ_Table_pz_time)));
				map.put(ayun_myda.AYun_PZ_Table_pz_states, cursor.getString(cursor.getColumnIndex(ayun_myda.AYun_PZ_Table_pz_states)));
				map.put(ayun_myda.AYun_PZ_Table_pz_name, cursor.getString(cursor.getColumnIndex(ayun_myda.AYun_PZ_Table_pz_name)));
				list.add(map);
			}
			cursor.close();
			DataBase.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// 3.刪除圖片文件夾中的图片信息
	private void fklypicture_del(String pzname) {
		ayun_myda.DeleteSingleIgeFile(pzname);
	}

	// 2.删除选中的项目
	private int addfkly_del() {
		int ischeckid = 0;
		int hand_id;
		int indexid;
		String pz_name;
		boolean ischeck;
		// i advances only past unchecked rows, because remove(i) shifts the next row into slot i.
		// For [A checked, B, C checked]: i=0 removes A, B then sits at 0 and is kept, i=1 removes
		// C, leaving [B].
		for (int i = 0; i <= fkly_mData.size() - 1;) {

			hand_id = (Integer) fkly_mData.get(i).get(
					ayun_myda.AYun_PZ_Table_hand_id);
			indexid = (Integer) fkly_mData.get(i).get(
					ayun_myda.AYun_PZ_Table_indexid);
			ischeck = (Boolean) fkly_mData.get(i).get(
					ayun_myda.AYun_PZ_Table_ischeck);
			pz_name = fkly_mData.get(i).get(ayun_myda.AYun_PZ_Table_pz_name)
					.toString();
			if (ischeck == true) {
				fkly_mData.remove(i);
				ischeckid++;

				// Each removal deletes the database row first, then the file named by pz_name.
				fklysqldata_del(hand_id);
				fklypicture_del(pz_name);

				continue;
			}

			i++;
		}

		int r_state = 0;
		if (ischeckid > 0) {
			addfkly_curcheckcount = -1;
			addfkly_totilcheckcount = 0;

			// After any deletion the list is reread so indexid values are numbered from 0 again,
			// and the adapter is reattached to the grid.
			fkly_mData = fklysqldata_read();
			fkly_mDataAdapter.setupdateData(fkly_mData);
			ayun_gv_view_pic.setAdapter(fkly_mDataAdapter);

			int lsn = 0;
			// lsn is always 0, so selection mode is always left after a deletion, which reads the
			// database once more.
			if (lsn == 0) {
				fklycancel_onclick();
			}

			r_state = 1;
		}

		// Returns 1 when at least one row was removed and 0 when none was flagged; the dialog
		// turns 0 into a failure toast.
		return r_state;
	}

	// 1.创建删除提示框事件
	private void showDelAddFKLYInfo(int deltype_id) {
		// deltype_id is captured by the positive button's listener, so it must stay effectively
		// final in this method.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");

		if (deltype_id == 1) {
			builder.setMessage("确定要删除选中项目吗？");
		} else {
			builder.setMessage("确定要全部删除所有项目吗？");
		}
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						int state_id = 0;
						// Type 2 removes every listed database row and the whole picture folder,
						// then rebuilds the adapter and leaves selection mode.
						if (deltype_id == 1) {
							state_id = addfkly_del();
							if (state_id == 1) {
								Toast.makeText(getApplicationContext(), "删除成功.",
										Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(getApplicationContext(), "删除失败.",
										Toast.LENGTH_SHORT).show();
							}

						} else if (deltype_id == 2) {
							for (int i = 0; i < fkly_mData.size(); i++) {
								fklysqldata_del((Integer) fkly_mData.get(i).get(
										ayun_myda.AYun_PZ_Table_hand_id));
							}
							// 全部刪除:删除整个图片文件夹
							ayun_myda.DelFolder(ayun_myda.AYun_PZ_Addr_path
									.toString().trim());
							Toast.makeText(getApplicationContext(), "全部删除成功.",
									Toast.LENGTH_SHORT).show();
							// 初始化所有数据
							init_fklydevice();

							fklycancel_onclick();// 取消动作
							rl_singlesearchtimeinfo.setVisibility(View.GONE);
							ayun_rldel.setVisibility(View.GONE);
						}

					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				});
		noticeDialog = builder.create();
		// Not cancelable, so the dialog closes only through its two buttons.
		noticeDialog.setCancelable(false);
		noticeDialog.show();
	}

	/**
	 * sb_type is ignored; every call simply finishes the activity.
	 */
	private void set_result_type(int sb_type) {
		ayun_fkly.this.finish();
	}

	private void fklycancel_onclick() {
		islongonclick = false;
		rl_singlesearchtimeinfo.setVisibility(View.GONE);
		ayun_rldel.setVisibility(View.GONE);

		addfkly_totilcheckcount = 0;
		addfkly_curcheckcount = -1;

		// Rereading from the database discards all ischeck flags, since fklysqldata_read marks
		// every row unselected.
		fkly_mData = fklysqldata_read();
		fkly_mDataAdapter.setupdateData(fkly_mData);

		fkly_mDataAdapter.setIsLongOnclick(islongonclick);
	}

	private void addfklylongclick(int sbtype_id) {
		// The single caller passes 1, which is the value the selection handlers require.
		edit_type_ID = sbtype_id;
		del_type_ID = sbtype_id;
		islongonclick = true;
		rl_singlesearchtimeinfo.setVisibility(View.VISIBLE);
		ayun_rldel.setVisibility(View.VISIBLE);
	}

	private void addfklyquanxuan_Onclick() {
		int recount_id = fkly_mData.size();

		// Select-all flags every row and sets the tally to the row count; with 5 rows the label
		// reads 共5张,已选中5张. An empty list changes nothing.
		if (islongonclick == true && edit_type_ID == 1 && del_type_ID == 1) {
			if (recount_id > 0) {
				for (int i = 0; i <= fkly_mData.size() - 1; i++) {
					fkly_mData.get(i).put(ayun_myda.AYun_PZ_Table_ischeck,
							true);
				}

				addfkly_totilcheckcount = recount_id;
				addfkly_curcheckcount = 0;

				fkly_mDataAdapter.setupdateData(fkly_mData);
				ayun_tv_xuanxiang.setText("共" + recount_id + "张,已选中"
						+ addfkly_totilcheckcount + "张");
			}
		}
	}

	private int checkfklyCount_Onclick() {
		int lsn = 0;

		// Counts the flags directly rather than using the tally; returns 0 outside selection mode.
		if (islongonclick == true && edit_type_ID == 1 && del_type_ID == 1) {
			for (int i = 0; i <= fkly_mData.size() - 1; i++) {
				if ((Boolean) fkly_mData.get(i).get(
						ayun_myda.AYun_PZ_Table_ischeck)) {
					lsn++;
				}
			}
		}
		return lsn;
	}

	private void addfklySingle_Onclick(boolean istrue, int position) {
		if (islongonclick == true && edit_type_ID == 1 && del_type_ID == 1) {
			int count_id = fkly_mData.size();

			for (int i = 0; i <= fkly_mData.size() - 1; i++) {
				// The scan finds the row whose indexid equals position, then writes through
				// get(position), which is the same row because indexid equals the list position
				// after each read.
				if ((Integer) fkly_mData.get(i).get(
						ayun_myda.AYun_PZ_Table_indexid) == position) {
					fkly_mData.get(position).put(
							ayun_myda.AYun_PZ_Table_ischeck, istrue);
					fkly_mDataAdapter.setupdateData(fkly_mData);
					break;
				}
			}

			// The tally moves by one per call; the negative guard is tested before decrementing,
			// so from 0 a deselect gives -1 and the next deselect resets it to 0.
			if (istrue == true) {
				addfkly_totilcheckcount++;
			} else {
				if (addfkly_totilcheckcount < 0) {
					addfkly_totilcheckcount = 0;
					addfkly_curcheckcount = -1;
				} else {
					addfkly_totilcheckcount--;
				}
			}

			// Example: 8 rows with 3 selected shows 共8张,已选中3张.
			ayun_tv_xuanxiang.setText("共" + count_id + "张,已选中"
					+ addfkly_totilcheckcount + "张");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled and consumed here; repeated events from a held key
		// go to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			if (islongonclick) {
				fklycancel_onclick();
			} else {
				set_result_type(1);
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private void init_fklydevice() {
		fkly_mData = fklysqldata_read();
		// The adapter is built once and reused when the delete-all path calls this again; only its
		// data, flags and click interface are reset.
		if (fkly_mDataAdapter == null) {
			fkly_mDataAdapter = new Adapter_Fkly_View(this, ayun_pic_sv,
					ayun_myda, fkly_mData);
		}

		fkly_mDataAdapter.setupdateData(fkly_mData);
		fkly_mDataAdapter.setIsShowXjt(false);
		fkly_mDataAdapter.setIsLongOnclick(false);
		fkly_mDataAdapter.setIsShowDelete(false);
		fkly_mDataAdapter.set_interface(fkly_interface);
		ayun_gv_view_pic.setAdapter(fkly_mDataAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.ayun_fkly);

		// The application object is fetched before init_fklydevice, whose database read uses its
		// paths and column keys.
		ayun_myda = (app_newajia) this.getApplication();

		ayun_ige_fanhui = (ImageView) findViewById(R.id.ayun_fklyayun_ige_fanhui);
		ayun_rlcancel = (RelativeLayout) findViewById(R.id.ayun_fklyayun_rlcancel);
		ayun_rlquanxuan = (RelativeLayout) findViewById(R.id.ayun_fklyayun_rlquanxuan);
		ayun_rldel = (RelativeLayout) findViewById(R.id.ayun_fklyayun_rldel);
		rl_singlesearchtimeinfo = (RelativeLayout) findViewById(R.id.ayun_fklyrl_singlesearchtimeinfo);
		ayun_tv_xuanxiang = (TextView) findViewById(R.id.ayun_fklyayun_tv_xuanxiang);
		ayun_tv_quanxuan = (TextView) findViewById(R.id.ayun_fklyayun_tv_quanxuan);

		ayun_rl_showpicture = (RelativeLayout) findViewById(R.id.ayun_fklyayun_rl_showpicture);
		ayun_pic_sv = (ScrollView) findViewById(R.id.ayun_fklyayun_pic_sv);
		ayun_ly_addpic = (LinearLayout) findViewById(R.id.ayun_fklyayun_ly_addpic);
		ayun_gv_view_pic = (BaseGridView) findViewById(R.id.ayun_fklyayun_gv_view_pic);

		ayun_ige_fanhui.setOnClickListener(fkly_fanhui_onclick);
		ayun_rlcancel.setOnClickListener(fkly_cancel_onclick);
		ayun_rlquanxuan.setOnClickListener(fkly_quanxuan_onclick);
		ayun_rldel.setOnClickListener(fkly_del_onclick);

		ayun_tv_xuanxiang.setText("已选择0项");
		ayun_tv_quanxuan.setText("全选");

		// 初始化列表
		init_fklydevice();

		// 隐藏操作按钮
		rl_singlesearchtimeinfo.setVisibility(View.GONE);
		ayun_rldel.setVisibility(View.GONE);

		// Records this screen's id in the application-wide AYun_Window_no field.
		ayun_myda.AYun_Window_no = ayun_myda.AYun_FKLY;
	}

}
