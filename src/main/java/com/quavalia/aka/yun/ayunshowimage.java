/*
 * Shows a live video stream during an incoming call or a watch session, with two-way audio.
 * onCreate fills the labels from the shared app_newajia object, depending on whether
 * AYun_IsHostCallPhone or AYun_IsPhoneWatchHost is set, and builds the decoder and the GL surface.
 * startok then registers readvideo_data, starts the timeout thread and calls chuandidata, whose
 * threads wait on shared flags before starting the recorder and player threads. The recorder posts
 * 2024-byte PCM chunks to UDPGetAudioRead_comm_buf, which encodes them natively and sends 512
 * bytes over UDP. The player thread posts to PlayUDPAudioRead_comm_buf, which decodes received
 * data into the AudioTrack. Buttons and timeouts end in yun_ath, and onStop resets the shared
 * flags through closeayunshowimage.
 */
package com.quavalia.aka.yun;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bunchen.android.hardcodec.AvcDecoder;
import com.quavalia.a7_user.video_data;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import com.yuv.display.GLFrameRenderer;
import com.yuv.display.GLFrameSurface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Each instance stores itself in AYun_VideoAudio_instance, and yun_ath finishes the activity
 * through that reference.
 */
public class ayunshowimage extends Activity {

	private String Tag_ayunshowimage = "ayunshowimage";

	static {
		// Runs once when the class is loaded, so the native methods at the end are bound before
		// startok calls createAudio.
		System.loadLibrary("ayunshowimage");
	}

	private GLFrameSurface glSurfaceView;
	private GLFrameRenderer glRenderer;
	RelativeLayout GLlayout;

	TextView ayun_tv_yythname;
	TextView ayun_tv_videoname;
	TextView ayun_tv_mtttname;
	TextView ayun_tv_shownote;

	TextView ayun_tv_addrname;
	TextView ayun_tv_hostname;
	TextView ayun_tv_timename;
	TextView ayun_tv_statename;

	RelativeLayout ayun_rl_setyyth;
	RelativeLayout ayun_rl_setvideo;
	RelativeLayout ayun_rl_setmttt;
	RelativeLayout ayun_rl_setlock;

	ImageView ayun_ige_lock;
	ImageView ayun_ige_pz;
	ImageView ayun_ige_ath;
	ImageView ayun_ige_yyth;
	ImageView ayun_ige_video;
	ImageView ayun_ige_mttt;

	public int buffersize = 4;
	public byte[] bbuf = new byte[buffersize];

	app_newajia ayun_myda;

	private boolean isinitjni_thread = false;
	private boolean ismtaudio = false;

	/**
	 * Static, so it is shared by every instance; onCreate and closeayunshowimage both clear it.
	 */
	static boolean ispz_pictureing = false;

	/**
	 * Keeps the recorder loop in my_socket_getUDPaudiodata running; clearing it in
	 * closeayunshowimage ends that loop, which then posts message 3 to release the recorder.
	 */
	private volatile boolean isUDPplayaudio_encode = false;
	// read by the spinning player thread, set by others: volatile so it sees each change
	private volatile boolean isUDPplayaudio_decode = false;
	/**
	 * True while a decode request from the player thread is queued; handler case 1 clears it, so
	 * at most one request is pending at a time.
	 */
	private volatile boolean isUDPdecodeaudio = false;
	/**
	 * Set after a packet is decoded and cleared once handler case 2 has written it to the
	 * AudioTrack.
	 */
	private boolean isUDPplaying = false;

	/**
	 * Receives a copy of each accepted recorder chunk; 2024 bytes is the only chunk size the
	 * recorder thread accepts.
	 */
	private byte[] UDPaudiodata = new byte[2024];
	private int len_UDPaudiodata = 0;

	/**
	 * Replaced by each pcmencodeadpcm result; handler case 1 sends the first 512 bytes of it.
	 */
	public byte[] AudioUDPencode_buf = new byte[512];
	/**
	 * Replaced by each adpcmdecodepcm result and written to the AudioTrack in full.
	 */
	public byte[] AudioUDPdecode_buf = new byte[2024];

	my_socket_getUDPaudiodata UDPaudioget_socket;
	my_socket_playUDPaudiodata UDPaudiodec_socket;

	/**
	 * Both are cleared each time the recorder thread starts.
	 */
	public int AYun_bufferReadResult = 0;
	byte[] AYun_buffer = new byte[2024];

	thread_viewovertime t_viewovertime;

	/**
	 * In watch mode, microphone audio is sent only after the yyth button sets this; startok clears
	 * it.
	 */
	public boolean AYun_JS_DefaultNOSendSound = false;
	/**
	 * Flipped by each press of the photo button; read_video uses it to choose between planar and
	 * interleaved chroma.
	 */
	public boolean AYun_VideoColor = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.ayunshowimage);

		ayun_myda = (app_newajia) getApplication();
		// The reference set here is what yun_ath later finishes and closeayunshowimage clears.
		ayun_myda.AYun_VideoAudio_instance = null;
		ayun_myda.AYun_VideoAudio_instance = ayunshowimage.this;
		
		ayun_tv_yythname = (TextView) findViewById(R.id.ayunshowimage_ayun_tv_yythname);
		ayun_tv_videoname = (TextView) findViewById(R.id.ayunshowimage_ayun_tv_videoname);
		ayun_tv_mtttname = (TextView) findViewById(R.id.ayunshowimage_ayun_tv_mtttname);
		ayun_tv_shownote = (TextView) findViewById(R.id.ayunshowimage_ayun_tv_shownote);

		ayun_tv_addrname = (TextView) findViewById(R.id.ayunshowimage_ayun_tv_addrname);
		ayun_tv_hostname = (TextView) findViewById(R.id.ayunshowimage_ayun_tv_hostname);
		ayun_tv_timename = (TextView) findViewById(R.id.ayunshowimage_ayun_tv_timename);
		ayun_tv_statename = (TextView) findViewById(R.id.ayunshowimage_ayun_tv_statename);

		ayun_rl_setyyth = (RelativeLayout) findViewById(R.id.ayunshowimage_ayun_rl_setyyth);
		ayun_rl_setvideo = (RelativeLayout) findViewById(R.id.ayunshowimage_ayun_rl_setvideo);
		ayun_rl_setmttt = (RelativeLayout) findViewById(R.id.ayunshowimage_ayun_rl_setmttt);
		ayun_rl_setlock = (RelativeLayout) findViewById(R.id.ayunshowimage_ayun_rl_setlock);
		ayun_rl_setlock.setVisibility(View.VISIBLE);

		ayun_ige_lock = (ImageView) findViewById(R.id.ayunshowimage_ayun_ige_lock);
		ayun_ige_pz = (ImageView) findViewById(R.id.ayunshowimage_ayun_ige_pz);
		ayun_ige_ath = (ImageView) findViewById(R.id.ayunshowimage_ayun_ige_ath);
		ayun_ige_yyth = (ImageView) findViewById(R.id.ayunshowimage_ayun_ige_yyth);
		ayun_ige_video = (ImageView) findViewById(R.id.ayunshowimage_ayun_ige_video);
		ayun_ige_mttt = (ImageView) findViewById(R.id.ayunshowimage_ayun_ige_mttt);
		
		// Any failure while building the GL surface is only logged, and the activity goes on
		// without a video view.
		try {
			GLlayout = (RelativeLayout) findViewById(R.id.ayunshowimage_GLlayout);
			// The stream size is treated as dp and converted to pixels; for example, 320 at
			// density 2.0 becomes 640 pixels.
			RelativeLayout.LayoutParams YUVlayoutParams = new RelativeLayout.LayoutParams(
				dip2px(ayunshowimage.this,
						ayun_myda.AYun_switch_width),
				dip2px(ayunshowimage.this,
						ayun_myda.AYun_switch_height));
	
			glSurfaceView = new GLFrameSurface(this);
			// The GLES 2 context version has to be set before setRenderer.
			glSurfaceView.setEGLContextClientVersion(2);
			glRenderer = new GLFrameRenderer(null, glSurfaceView,
					ayun_myda.AYun_switch_width,
					ayun_myda.AYun_switch_height);
			glSurfaceView.setRenderer(glRenderer);
	
			GLlayout.addView(glSurfaceView, YUVlayoutParams);
			glRenderer.update(ayun_myda.AYun_switch_width,
					ayun_myda.AYun_switch_height);
			
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		ayun_rl_setyyth.setOnClickListener(showimage_yyth_onclick);
		ayun_rl_setvideo.setOnClickListener(showimage_video_onclick);
		ayun_rl_setmttt.setOnClickListener(showimage_mttt_onclick);
		ayun_ige_lock.setOnClickListener(showimage_lock_onclick);
		ayun_ige_pz.setOnClickListener(showimage_pz_onclick);
		ayun_ige_ath.setOnClickListener(showimage_ath_onclick);

		// Four fixed signed byte values that fill bbuf.
		bbuf[0] = -6;
		bbuf[1] = -5;
		bbuf[2] = -4;
		bbuf[3] = -3;

		// Clears session flags left in the shared object by an earlier session.
		ayun_myda.AYun_IsTalkTongHua = false;

		isUDPplayaudio_decode = false;
		isUDPplayaudio_encode = false;

		isUDPdecodeaudio = false;
		isUDPplaying = false;

		ayun_myda.isRecording = false;
		isinitjni_thread = false;
		ismtaudio = false;
		ispz_pictureing = false;

		ayun_myda.AYun_IsmBuf = false;

		String named_tt_str;
		String add_tt_str;

		String time_str;

		// Incoming call: the name and address depend on AYun_Local_NN. The host type joins DD, TT
		// and CC*100+FF with AYun_Gang_Str, so DD 1, TT 5, CC 3 and FF 2 give 1, 5 and 302. Any
		// other NN keeps these defaults.
		if (ayun_myda.AYun_IsHostCallPhone) {
			named_tt_str = ayun_myda.AYun_NameHostCallPhone;
			add_tt_str = String
					.valueOf(ayun_myda.AYun_Local_ComDD)
					+ ayun_myda.AYun_Gang_Str
					+ String.valueOf(ayun_myda.AYun_Local_ComTT)
					+ ayun_myda.AYun_Gang_Str
					+ String.valueOf(ayun_myda.AYun_Local_ComCC * 100
							+ ayun_myda.AYun_Local_ComFF);

			if (ayun_myda.AYun_Local_NN == ayun_myda.AYun_Local_TypeHost) {
				named_tt_str = ayun_myda.AYun_NameHostCallPhone;
				add_tt_str = String.valueOf(ayun_myda.AYun_Local_ComDD)
						+ ayun_myda.AYun_Gang_Str
						+ String.valueOf(ayun_myda.AYun_Local_ComTT)
						+ ayun_myda.AYun_Gang_Str
						+ String.valueOf(ayun_myda.AYun_Local_ComCC * 100
								+ ayun_myda.AYun_Local_ComFF);
			} else if (ayun_myda.AYun_Local_NN == ayun_myda.AYun_Local_TypeXQRKJ) {
				named_tt_str = ayun_myda.AYun_NameRKJCallPhone;
				add_tt_str = ayun_myda.AYun_Name_TypeXQRKJ
						+ String.valueOf(ayun_myda.AYun_Local_MM);
			} else if (ayun_myda.AYun_Local_NN == ayun_myda.AYun_Local_TypeCenter) {
				// The center type hides the lock button.
				ayun_rl_setlock.setVisibility(View.GONE);
				named_tt_str = ayun_myda.AYun_NameCenterCallPhone;
				add_tt_str = ayun_myda.AYun_Name_TypeCenter
						+ String.valueOf(ayun_myda.AYun_Local_MM);
			}

			time_str = app_newajia.AYun_Return_Time();

			ayun_tv_addrname.setText(add_tt_str);
			ayun_tv_hostname.setText(named_tt_str);
			ayun_tv_timename.setText(time_str);
			ayun_tv_statename
					.setText(ayun_myda.AYun_TypeHostCallPhone);

			// Only a GT of 0 shows the yyth and video buttons; 1 and every other value hide them.
			if (ayun_myda.AYun_Local_GT == 1) {
				ayun_rl_setyyth.setVisibility(View.GONE);
				ayun_rl_setvideo.setVisibility(View.GONE);
			} else if (ayun_myda.AYun_Local_GT == 0) {
				ayun_rl_setyyth.setVisibility(View.VISIBLE);
				ayun_rl_setvideo.setVisibility(View.VISIBLE);
			} else {
				ayun_rl_setyyth.setVisibility(View.GONE);
				ayun_rl_setvideo.setVisibility(View.GONE);
			}

			if (ayun_myda.AYun_IsHostCallPhone) {
				ayun_myda.shutsound();
			}
			ayun_tv_shownote.setText(ayun_myda.AYun_ShowHostCallPhone);
		}

		// Watch session: the address has no CC/FF part, and only the yyth button is shown.
		if (ayun_myda.AYun_IsPhoneWatchHost) {
			named_tt_str = ayun_myda.AYun_NamePhoneWatchHost;
			add_tt_str = String
					.valueOf(ayun_myda.AYun_Local_ComDD)
					+ ayun_myda.AYun_Gang_Str
					+ String.valueOf(ayun_myda.AYun_Local_ComTT);

			if (ayun_myda.AYun_Local_NN == ayun_myda.AYun_Local_TypeHost) {
				named_tt_str = ayun_myda.AYun_NamePhoneWatchHost;
				add_tt_str = String.valueOf(ayun_myda.AYun_Local_ComDD)
						+ ayun_myda.AYun_Gang_Str
						+ String.valueOf(ayun_myda.AYun_Local_ComTT);
			} else if (ayun_myda.AYun_Local_NN == ayun_myda.AYun_Local_TypeXQRKJ) {
				named_tt_str = ayun_myda.AYun_NamePhoneWatchRKJ;
				add_tt_str = ayun_myda.AYun_Name_TypeXQRKJ
						+ String.valueOf(ayun_myda.AYun_Local_MM);
			} else if (ayun_myda.AYun_Local_NN == ayun_myda.AYun_Local_TypeCenter) {
				named_tt_str = ayun_myda.AYun_NamePhoneWatchCenter;
				add_tt_str = ayun_myda.AYun_Name_TypeCenter
						+ String.valueOf(ayun_myda.AYun_Local_MM);
			}

			time_str = app_newajia.AYun_Return_Time();

			ayun_tv_addrname.setText(add_tt_str);
			ayun_tv_hostname.setText(named_tt_str);
			ayun_tv_timename.setText(time_str);
			ayun_tv_statename
					.setText(ayun_myda.AYun_TypePhoneWatchHost);
			
			ayun_rl_setyyth.setVisibility(View.VISIBLE);
			ayun_rl_setvideo.setVisibility(View.GONE);
			
			ayun_tv_shownote.setText(ayun_myda.AYun_ShowPhoneWatchHost);
		}

		// Sized to the stream and stored in the shared object, where read_video reaches it for
		// every frame.
		ayun_myda.AYun_mDecoder = new AvcDecoder(ayun_myda.AYun_switch_width,
				ayun_myda.AYun_switch_height);

		video_data.init_video_data(null);
		video_data.set_myda(ayun_myda);
		video_data.set_ReadVideo_interface(readvideo_data);

		startok();

	}


		
	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating; 33 dp at density 1.5 gives 49.5
	 * + 0.5 = 50.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * The inverse rounding: 50 px at density 1.5 gives 33.33 + 0.5, which truncates to 33.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Teardown runs on stop, not on destroy, so leaving the screen for any reason ends the
		// session and resets the shared flags.
		closeayunshowimage();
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
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press acts, and during an incoming call it does nothing. Returning
		// true for every key keeps all keys from the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (ayun_myda.AYun_IsPhoneWatchHost) {
				yun_ath();
			} else if (ayun_myda.AYun_IsHostCallPhone) {
				// an incoming call can't be left with the back key
			} else {
				yun_ath();
			}
		}
		return true;
	}

	/**
	 * Starts in earpiece mode: ismtaudio true means the speakerphone is off.
	 */
	private void yun_default_tt() {
		try {
			ismtaudio = true;
			ayun_myda.AYun_am.setSpeakerphoneOn(false);
			
			ayun_ige_mttt.setImageResource(R.drawable.ayun_sound_tt);
			ayun_tv_mtttname.setText(ayun_myda.AYun_TypeName_tt_audio);
			ayun_tv_shownote.setText(ayun_myda.AYun_TypeName_tt_audio);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Toggles between speakerphone (ismtaudio false) and earpiece (ismtaudio true), updating the
	 * icon, the label and the note to match.
	 */
	private void yun_mt() {
		if (ismtaudio) {
			ismtaudio = false;
			ayun_myda.AYun_am.setSpeakerphoneOn(true);

			ayun_ige_mttt.setImageResource(R.drawable.ayun_sound_mt);
			ayun_tv_mtttname.setText(ayun_myda.AYun_TypeName_mt_audio);
			Toast.makeText(getApplicationContext(), "\u514d\u63d0\u6253\u5f00",
					Toast.LENGTH_SHORT).show();
			ayun_tv_shownote.setText(ayun_myda.AYun_TypeName_mt_audio);
		} else {
			ismtaudio = true;
			ayun_myda.AYun_am.setSpeakerphoneOn(false);
			
			ayun_ige_mttt.setImageResource(R.drawable.ayun_sound_tt);
			ayun_tv_mtttname.setText(ayun_myda.AYun_TypeName_tt_audio);
			Toast.makeText(getApplicationContext(), "\u514d\u63d0\u5173\u95ed",
					Toast.LENGTH_SHORT).show();
			ayun_tv_shownote.setText(ayun_myda.AYun_TypeName_tt_audio);
		}
	}

	/**
	 * Sends the 0x2C command with 0x01, 0x01 and the local address fields on a new thread. The
	 * note is set right away, without waiting for any reply.
	 */
	private void yun_lock() {
		if (ayun_myda.AYun_IsHostCallPhone) {
			ayun_myda.shutsound();
		}
		new Thread(){
			@Override
			public void run() {
				ayun_myda.AYun_sendcloudheart(
						ayun_myda.AYun_Local_Phone_Str, 0x2C, 0x01,
						0x01, ayun_myda.AYun_Local_Area_Num,
						ayun_myda.AYun_Local_DD,
						ayun_myda.AYun_Local_TT,
						ayun_myda.AYun_Local_CC,
						ayun_myda.AYun_Local_FF,
						ayun_myda.AYun_Local_FJ,
						ayun_myda.AYun_Local_NN,
						ayun_myda.AYun_Local_MM,
						ayun_myda.AYun_Local_GT); 
			}
		}.start();
		ayun_tv_shownote.setText("\u5f00\u9501ok.");
	}

	/**
	 * Builds the photo folder from the external storage root and the app's directory strings and
	 * creates it if needed. The flag then makes the next decoded frame be saved by yun_pzsave.
	 */
	private void yun_pz() {
		ayun_myda.AYun_PZ_Addr_path = new File(
				Environment.getExternalStorageDirectory()
						+ ayun_myda.AYun_Dir_Str
						+ ayun_myda.AYun_Dir_akayun
						+ ayun_myda.AYun_Dir_Data
						+ ayun_myda.AYun_Local_DD_Str
						+ ayun_myda.AYun_Gang_Str
						+ ayun_myda.AYun_Local_TT_Str
						+ ayun_myda.AYun_Gang_Str
						+ ayun_myda.AYun_Local_Tene_Str);

		if (!ayun_myda.AYun_PZ_Addr_path.exists()) {
			ayun_myda.AYun_PZ_Addr_path.mkdirs();
		}
		ayun_myda.AYun_IsPhotoPictureing = true;
		ayun_tv_shownote.setText("\u62cd\u7167ok.");
	}

	/**
	 * After the photo button (AYun_IsPhotoPictureing), saves the frame just shown as a JPEG in
	 * AYun_PZ_Addr_path and adds its row to pz_table with the texts on screen.
	 */
	private void yun_pzsave(byte[] y, byte[] u, byte[] v) {
		if (!ayun_myda.AYun_IsPhotoPictureing) {
			return;
		}
		// Cleared before encoding, so one press saves at most one frame even if the save fails.
		ayun_myda.AYun_IsPhotoPictureing = false;
		int w = ayun_myda.AYun_switch_width;
		int h = ayun_myda.AYun_switch_height;
		// NV21 is the Y plane followed by interleaved V,U pairs. With w 4 and h 2, Y fills bytes 0
		// to 7, and the two pairs fill bytes 8 to 11 as v0, u0, v1, u1, for 12 bytes in all.
		byte[] nv21 = new byte[w * h * 3 / 2];
		System.arraycopy(y, 0, nv21, 0, w * h);
		for (int i = 0; i < w * h / 4; i++) {
			nv21[w * h + 2 * i] = v[i];
			nv21[w * h + 2 * i + 1] = u[i];
		}
		String time_str = app_newajia.AYun_Return_Time();
		// The file is named after the current time in milliseconds, with JPEG quality 90.
		File pz_file = new File(ayun_myda.AYun_PZ_Addr_path, System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(pz_file);
			new YuvImage(nv21, ImageFormat.NV21, w, h, null).compressToJpeg(new Rect(0, 0, w, h), 90, out);
			out.close();

			ContentValues values = new ContentValues();
			values.put(ayun_myda.AYun_PZ_Table_pz_type, ayun_tv_hostname.getText().toString());
			values.put(ayun_myda.AYun_PZ_Table_pz_addr, ayun_tv_addrname.getText().toString());
			values.put(ayun_myda.AYun_PZ_Table_pz_time, time_str);
			values.put(ayun_myda.AYun_PZ_Table_pz_states, ayun_tv_statename.getText().toString());
			values.put(ayun_myda.AYun_PZ_Table_pz_name, pz_file.getAbsolutePath());
			// The database is opened for each saved photo and closed after its single insert.
			SQLiteDatabase DataBase = ayun_myda.AYun_OpenPZDB();
			DataBase.insert("pz_table", null, values);
			DataBase.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the 0x2C command with 0x03, 0x03 three times in a row on one background thread. A
	 * second thread stops the sound, waits 500 ms, then finishes the registered instance, or this
	 * one if none is registered.
	 */
	private void yun_ath() {
		new Thread(){
			@Override
			public void run() {
				ayun_myda.AYun_sendcloudheart(
						ayun_myda.AYun_Local_Phone_Str, 0x2C, 0x03,
						0x03, ayun_myda.AYun_Local_Area_Num,
						ayun_myda.AYun_Local_DD,
						ayun_myda.AYun_Local_TT,
						ayun_myda.AYun_Local_CC,
						ayun_myda.AYun_Local_FF,
						ayun_myda.AYun_Local_FJ,
						ayun_myda.AYun_Local_NN,
						ayun_myda.AYun_Local_MM,
						ayun_myda.AYun_Local_GT); 
				
				ayun_myda.AYun_sendcloudheart(
						ayun_myda.AYun_Local_Phone_Str, 0x2C, 0x03,
						0x03, ayun_myda.AYun_Local_Area_Num,
						ayun_myda.AYun_Local_DD,
						ayun_myda.AYun_Local_TT,
						ayun_myda.AYun_Local_CC,
						ayun_myda.AYun_Local_FF,
						ayun_myda.AYun_Local_FJ,
						ayun_myda.AYun_Local_NN,
						ayun_myda.AYun_Local_MM,
						ayun_myda.AYun_Local_GT); 
				
				ayun_myda.AYun_sendcloudheart(
						ayun_myda.AYun_Local_Phone_Str, 0x2C, 0x03,
						0x03, ayun_myda.AYun_Local_Area_Num,
						ayun_myda.AYun_Local_DD,
						ayun_myda.AYun_Local_TT,
						ayun_myda.AYun_Local_CC,
						ayun_myda.AYun_Local_FF,
						ayun_myda.AYun_Local_FJ,
						ayun_myda.AYun_Local_NN,
						ayun_myda.AYun_Local_MM,
						ayun_myda.AYun_Local_GT); 
			}
		}.start();
		// These are set at once on the calling thread, before either background thread runs.
		ayun_myda.isRecording = false;
		ayun_myda.AYun_IsShutActivity = true;
		new Thread(){
			@Override
			public void run() {
				try {
					ayun_myda.shutsound();
					sleep(500);
					if (ayun_myda.AYun_VideoAudio_instance == null) {
						finish();
					} else {
						ayun_myda.AYun_VideoAudio_instance.finish();
						ayun_myda.AYun_VideoAudio_instance = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Setting AYun_IsPhoneAudioTalk lets the call thread in chuandidata start audio once data is
	 * expected. INVISIBLE hides the yyth button but keeps its space in the layout.
	 */
	private void yun_audiotalk() {

		ayun_myda.AYun_IsPhoneAudioTalk = true;
		ayun_myda.AYun_IsPhoneVideoTalk = false;
		if (ayun_myda.AYun_Local_GT == 0) {
			ayun_rl_setyyth.setVisibility(View.INVISIBLE);
		}
		new Thread(){
			@Override
			public void run() {
				// The same command as the lock, with 0x07, 0x07 in place of 0x01, 0x01.
				ayun_myda.AYun_sendcloudheart(
						ayun_myda.AYun_Local_Phone_Str, 0x2C, 0x07,
						0x07, ayun_myda.AYun_Local_Area_Num,
						ayun_myda.AYun_Local_DD,
						ayun_myda.AYun_Local_TT,
						ayun_myda.AYun_Local_CC,
						ayun_myda.AYun_Local_FF,
						ayun_myda.AYun_Local_FJ,
						ayun_myda.AYun_Local_NN,
						ayun_myda.AYun_Local_MM,
						ayun_myda.AYun_Local_GT); 
			}
		}.start();
		if (ayun_myda.AYun_IsHostCallPhone) {
			ayun_myda.shutsound();
			ayun_tv_statename.setText(
					ayun_myda.AYun_TypeHostCallPhone_YJT);
		}

		ayun_tv_shownote.setText("\u6b63\u5728\u8bed\u97f3\u901a\u8bdd\u4e2d...");
	}

	/**
	 * Video needs audio talk first. The first press sets the flag and asks AYun_RequestVideoData
	 * for video; later presses only repeat the note.
	 */
	private void yun_videotalk() {
		if (ayun_myda.AYun_IsPhoneAudioTalk) {
			if (!ayun_myda.AYun_IsPhoneVideoTalk) {
				ayun_myda.AYun_IsPhoneVideoTalk = true;
				ayun_rl_setvideo.setVisibility(View.INVISIBLE);
				ayun_myda.AYun_RequestVideoData.OnClick_RequestVideodata(
						true);

				ayun_tv_shownote.setText("\u6b63\u5728\u5207\u6362\u89c6\u9891\u5bf9\u8bb2...");
			} else {
				Toast.makeText(getApplicationContext(), "\u6b63\u5728\u5207\u6362\u89c6\u9891\u5bf9\u8bb2...",
						Toast.LENGTH_SHORT).show();
				ayun_tv_shownote.setText("\u6b63\u5728\u5207\u6362\u89c6\u9891\u5bf9\u8bb2...");
			}
		} else {
			Toast.makeText(getApplicationContext(), "\u8bf7\u5148\u8bed\u97f3\u63a5\u542c",
					Toast.LENGTH_SHORT).show();
		}

	}

	private OnClickListener showimage_yyth_onclick = new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// During a call this starts audio talk. In watch mode it only allows the microphone
			// audio to be sent.
			if (ayun_myda.AYun_IsHostCallPhone) {
				yun_audiotalk();
			}

			if (ayun_myda.AYun_IsPhoneWatchHost) {
				AYun_JS_DefaultNOSendSound = true;
				ayun_tv_shownote.setText("\u6b63\u5728\u8bed\u97f3\u901a\u8bdd\u4e2d...");
			}

		}
	};

	private OnClickListener showimage_video_onclick = new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// Has effect only during an incoming call.
			if (ayun_myda.AYun_IsHostCallPhone) {
				yun_videotalk();
			}
		}
	};

	private OnClickListener showimage_mttt_onclick = new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			yun_mt();
		}
	};

	private OnClickListener showimage_lock_onclick = new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			yun_lock();

		}
	};

	private OnClickListener showimage_pz_onclick = new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// Each press both asks for a photo and flips the chroma layout that read_video uses
			// for the following frames.
			yun_pz();
			if (!AYun_VideoColor) {
				AYun_VideoColor = true;
			} else {
				AYun_VideoColor = false;
			}
		}
	};
	
	private OnClickListener showimage_ath_onclick = new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			yun_ath();
		}
	};

	/**
	 * If the current window is the main one, it is saved in AYun_YUVWindowNo and
	 * closeayunshowimage restores it. Otherwise AYun_YUVWindowNo is AYun_YUV and nothing is
	 * restored.
	 */
	private void startok() {
		ayun_myda.AYun_YUVWindowNo = ayun_myda.AYun_YUV;
		if (ayun_myda.AYun_Window_no == ayun_myda.AYun_Main) {
			ayun_myda.AYun_YUVWindowNo = ayun_myda.AYun_Window_no;
			ayun_myda.AYun_Window_no = ayun_myda.AYun_YUV;
		}

		// Sets up the audio objects before any thread uses AYun_audioRecord or AYun_audioTrack.
		ayun_myda.initaudio();

		ayun_myda.Set_ReadVideo_interface(readvideo_data);
		ayun_myda.Set_ReadAudio_interface(readaudio_data);
		ayun_myda
				.Set_Requestvideodata_interface(ayun_myda.AYun_RequestVideoData);

		// 0 by default, 1 for watch and 2 for call; call wins if both flags are set.
		ayun_myda.AYun_Com_GZState = 0;
		AYun_JS_DefaultNOSendSound = false;
		if (ayun_myda.AYun_IsPhoneWatchHost) {
			ayun_myda.AYun_Com_GZState = 1;
		}
		if (ayun_myda.AYun_IsHostCallPhone) {
			ayun_myda.AYun_Com_GZState = 2;
		}

		yun_default_tt();
		
		t_viewovertime = new thread_viewovertime();
		t_viewovertime.start();

		AYun_VideoColor = false;
		
		// The native audio side is created before isinitjni_thread is set, and chuandidata does
		// nothing while that flag is false.
		createAudio("123");
		isinitjni_thread = true;
		chuandidata();
	}

	/**
	 * Undoes startok and onCreate: restores the window number, resets the server addresses and
	 * clears every session flag, which ends the loops of the worker threads.
	 */
	private void closeayunshowimage() {
		if (ayun_myda.AYun_YUVWindowNo == ayun_myda.AYun_Main) {
			ayun_myda.AYun_Window_no = ayun_myda.AYun_Main;
		}

		if (ayun_myda.AYun_IsHostCallPhone) {
			ayun_myda.shutsound();
		}
		ayun_myda.AYun_AudioServerAddr = ayun_myda.AYun_Default_WuYong_HostIP_Str;
		ayun_myda.AYun_VideoServerAddr = ayun_myda.AYun_Default_WuYong_HostIP_Str;
		ayun_myda.AYun_SwitchAudioServerAddr = ayun_myda.AYun_Default_WuYong_HostIP_Str;

		isUDPplayaudio_encode = false;

		
		// read_video stops drawing once this is false.
		ayun_myda.AYun_UDPYUVShowImageCreateOK = false;
		
		ayun_myda.AYun_UDPComRecvAudioOnlyA7 = false;
		ayun_myda.AYun_UDPComRecvVideoOnlyA7 = false;
		ayun_myda.AYun_IsRecvFirstOnlyB1 = false;
		ayun_myda.AYun_IsRecvFirstOnly2C05 = false;
		ayun_myda.AYun_IsRecvFirstOnly2F = false;
		ayun_myda.AYun_IsRecvFirstOnly2E = false;
		ayun_myda.AYun_IsReadlyRecVideoIng = false;
		ayun_myda.AYun_IsReadlyRecAudioIng = false;
		ayun_myda.AYun_IsWaitForVideoData = false;
		ayun_myda.AYun_IsWaitForAudioData = false;
		ayun_myda.AYun_UDP_VideoSocket_Working = false;
		ayun_myda.AYun_UDP_AudioSocket_Working = false;

		ayun_myda.AYun_IsRevingAudioData = false;
		ayun_myda.AYun_IsRevingVideoData = false;
		
		ayun_myda.AYun_IsAudioHoleOK = false;
		ayun_myda.AYun_IsVideoHoleOK = false;
		
		// Ends both wait loops in chuandidata.
		ayun_myda.AYun_IsWhileAudio = false;
		ayun_myda.AYun_IsWhileVideo = false;

		// Also ends the timeout thread without a timeout message. After its current sleep the
		// count drops to -1, the finally check for 0 fails, and the loop exits.
		ayun_myda.AYun_Time_Count = 0;
		
		ayun_myda.AYun_IsRecording = false;
		// Clearing AYun_IsTalkTongHua ends the player thread's inner loop, and
		// isUDPplayaudio_decode below ends its outer loop, which stops the track.
		ayun_myda.AYun_IsTalkTongHua = false;

		isinitjni_thread = false;
		isUDPplayaudio_decode = false;

		isUDPdecodeaudio = false;
		isUDPplaying = false;
		ispz_pictureing = false;
		
		isinitjni_thread = false;
		ismtaudio = false;
		
		ayun_myda.AYun_video_len = 0;
		ayun_myda.AYun_IsPhoneAudioTalk = false;
		ayun_myda.AYun_IsPhoneVideoTalk = false;

		ayun_myda.AYun_IsPhoneWatchHost = false;
		ayun_myda.AYun_IsHostCallPhone = false;
		ayun_myda.AYun_Com_GZState = 0;
		ayun_myda.AYun_IsShutActivity = false;
		ayun_myda.AYun_Com_GZState = 0;
		ayun_myda.AYun_VideoAudio_instance = null;
		
		// The recorder is released here directly; handler case 3 checks for null, so a later
		// release from the recorder thread is skipped.
		ayun_myda.isRecording = false;
		try {
			if(ayun_myda.AYun_audioRecord!=null)
			{
				ayun_myda.AYun_audioRecord.stop();
				ayun_myda.AYun_audioRecord.release();
				ayun_myda.AYun_audioRecord = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
			

		// stopAudio runs 50 ms later on its own thread, after the flag changes above.
		new Thread() {
			@Override
			public void run() {
				try {
					sleep(50);
					stopAudio();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	private void chuandidata() {
		try {
			if (isinitjni_thread) {

				if (ayun_myda.AYun_IsPhoneWatchHost) {
					// The voice is often already arriving when this page opens (the watch page
					// hands over on the audio hole), so the player and recorder start either way.
					ayun_myda.AYun_IsWhileAudio = true;

					// This loop runs on its own thread, polling every 100 ms until
					// AYun_IsWaitForAudioData is set, then starts both audio threads once.
					new Thread() {
						@Override
						public void run() {
					while (ayun_myda.AYun_IsWhileAudio) {
						if (ayun_myda.AYun_IsWaitForAudioData) {
							ayun_myda.AYun_IsRecording = true;
							
							UDPaudiodec_socket = new my_socket_playUDPaudiodata();
							UDPaudiodec_socket.start();

							UDPaudioget_socket = new my_socket_getUDPaudiodata();
							UDPaudioget_socket.start();

							break;
						}
						try {
							sleep(100);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
						}
					}.start();
				}

				// Call mode: the thread starts both audio threads once audio talk is on, no system
				// ring plays and audio data is expected. It exits without starting them if video
				// talk is on and audio is already arriving.
				if (ayun_myda.AYun_IsHostCallPhone) {

					new Thread() {
						@Override
						public void run() {
							ayun_myda.AYun_IsWhileAudio = true;

							while (ayun_myda.AYun_IsWhileAudio) {
								if (ayun_myda.AYun_IsPhoneAudioTalk) {
									if (!ayun_myda.AYun_IsPlaySystemRing) {
										if (ayun_myda.AYun_IsWaitForAudioData) {

											UDPaudiodec_socket = new my_socket_playUDPaudiodata();
											UDPaudiodec_socket.start();

											UDPaudioget_socket = new my_socket_getUDPaudiodata();
											UDPaudioget_socket.start();

											break;
										}
									}
								}
								if (ayun_myda.AYun_IsPhoneVideoTalk) {
									if (!ayun_myda.AYun_IsPlaySystemRing) {
										if (ayun_myda.AYun_IsRevingAudioData) {
											break;
										}
									}
								}
								try {
									sleep(100);
									// check again right after waking, before the loop condition
									if (ayun_myda.AYun_IsPhoneAudioTalk
											&& !ayun_myda.AYun_IsPlaySystemRing
											&& ayun_myda.AYun_IsWaitForAudioData) {

										UDPaudiodec_socket = new my_socket_playUDPaudiodata();
										UDPaudiodec_socket.start();

										UDPaudioget_socket = new my_socket_getUDPaudiodata();
										UDPaudioget_socket.start();

										break;
									}
									if (ayun_myda.AYun_IsPhoneVideoTalk
											&& !ayun_myda.AYun_IsPlaySystemRing
											&& ayun_myda.AYun_IsRevingAudioData) {
										break;
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}.start();
				}

				// Puts an incoming call into audio talk as soon as the page opens, which lets the
				// waiting thread above go on once data is expected.
				if (ayun_myda.AYun_IsHostCallPhone) {
					yun_audiotalk();
				}

				// From here on read_video draws frames.
				ayun_myda.AYun_UDPYUVShowImageCreateOK = true;
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private interface_udpvideo readvideo_data = new interface_udpvideo() {

		// Draws only when the frame is marked right, setup is done and decode returns a type above
		// 0. data_buf holds w*h*3 bytes, twice the w*h*3/2 of a 4:2:0 frame. Every buffer is
		// allocated again for each frame.
		public void read_video(byte[] video_buf, int video_len)
				throws IOException {

			if (video_len > 0) {
				byte[] data_buf = new byte[ayun_myda.AYun_switch_width
						* ayun_myda.AYun_switch_height * 3];
				byte[] data_y = new byte[ayun_myda.AYun_switch_width
						* ayun_myda.AYun_switch_height];
				byte[] data_u = new byte[ayun_myda.AYun_switch_width
						* ayun_myda.AYun_switch_height / 4];
				byte[] data_v = new byte[ayun_myda.AYun_switch_width
						* ayun_myda.AYun_switch_height / 4];

				try {
					if (ayun_myda.AYun_IsRightFrameVideoData) {
						if (ayun_myda.AYun_UDPYUVShowImageCreateOK) {
							try {
								int type = ayun_myda.AYun_mDecoder
										.decode(video_buf, 0, video_len,
												data_buf, 0);

								if (type > 0) {
									// Planar layout: at 320x240, Y is bytes 0 to 76799, U is 76800
									// to 95999 and V is 96000 to 115199, each chroma plane being
									// w*h/4 = 19200 bytes.
									if (!AYun_VideoColor) {
										System.arraycopy(data_buf, 0, data_y,
												0, ayun_myda.AYun_switch_width
												* ayun_myda.AYun_switch_height);
										
										System.arraycopy(data_buf, ayun_myda.AYun_switch_width
												* ayun_myda.AYun_switch_height, data_u,
												0, ayun_myda.AYun_switch_width
													* ayun_myda.AYun_switch_height / 4);
										
										System.arraycopy(data_buf, ayun_myda.AYun_switch_width
												* ayun_myda.AYun_switch_height + ayun_myda.AYun_switch_width
												* ayun_myda.AYun_switch_height / 4, data_v,
												0, ayun_myda.AYun_switch_width
													* ayun_myda.AYun_switch_height / 4);

										glRenderer.update(data_y, data_u,
												data_v);
										yun_pzsave(data_y, data_u, data_v);
									} else {
										// chroma is interleaved after the Y plane: split it into two planes
										int count = 0;
										// At 320x240, m is 76800 and i runs to 19199, so data_v[i]
										// is data_buf[76800+2i] and data_u[i] is the byte after
										// it.
										int m = ayun_myda.AYun_switch_width
												* ayun_myda.AYun_switch_height;
										for (int i = 0; i < m / 4; i++) {
											data_v[i] = data_buf[m + count];
											data_u[i] = data_buf[m + count + 1];
											count += 2;
										}

										System.arraycopy(data_buf, 0, data_y, 0,
												m);

										// The planes are passed in the order (y, v, u), both to
										// the renderer and to the photo save.
										glRenderer.update(data_y, data_v,
												data_u);
										yun_pzsave(data_y, data_v, data_u);
									}
								}
							} catch (Exception e1) {
								e1.printStackTrace();
							}

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Registered with the shared object but empty. Received audio reaches this activity through
	 * AYun_UDP_AudioLen and AYun_UDP_AudioBuf instead.
	 */
	interface_udpaudio readaudio_data = new interface_udpaudio() {

		public void read_audio(byte[] audio_buf, int audio_len) {
		}
	};

	/**
	 * Built with the no-argument constructor while the activity is created, so its messages run on
	 * the main thread. Case 0 encodes a 2024-byte chunk and posts case 1. Case 1 sends 512 encoded
	 * bytes only while audio is being received. Case 3 releases the recorder.
	 */
	Handler UDPGetAudioRead_comm_buf = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:

				if (ayun_myda.AYun_AudioEncode_Len > 0) {
					if (ayun_myda.AYun_AudioEncode_Len == 2024) {
						len_UDPaudiodata = ayun_myda.AYun_AudioEncode_Len;
						
						try {
							AudioUDPencode_buf = pcmencodeadpcm(
									ayun_myda.AYun_AudioEncode_Len,
									(byte[]) msg.obj);

						} catch (Exception e1) {
							e1.printStackTrace();
						}
						
						Message msg2 = new Message();
						msg2.what = 1;
						UDPGetAudioRead_comm_buf.sendMessage(msg2);
					}

				}
				break;
			case 1:

				if (ayun_myda.AYun_IsRevingAudioData) {
					ayun_myda.AYun_AudioEncode_Len = 0;

					// In watch mode nothing is sent until the yyth button has set
					// AYun_JS_DefaultNOSendSound.
					if (ayun_myda.AYun_IsPhoneWatchHost) {
						if (AYun_JS_DefaultNOSendSound) {

							new Thread() {
								@Override
								public void run() {
									// GT 0 sends to the audio server address and port; any other
									// GT uses the switch address and port.
									if (ayun_myda.AYun_Local_GT == 0) {
										UdpAudioBroad
												.getCommUtil(
														ayun_myda.AYun_Main_instance,ayun_myda)
												.writeBroad(
														ayun_myda.AYun_AudioServerAddr,
														ayun_myda.AYun_AudioPortint,
														AudioUDPencode_buf, 512);
									} else {
										UdpAudioBroad
												.getCommUtil(
														ayun_myda.AYun_Main_instance,ayun_myda)
												.writeBroad(
														ayun_myda.AYun_SwitchAudioServerAddr,
														ayun_myda.AYun_SwitchAudioPortint,
														AudioUDPencode_buf, 512);
									}
								}
							}.start();
						}
					} else {
						new Thread() {
							@Override
							public void run() {
								if (ayun_myda.AYun_Local_GT == 0) {
									UdpAudioBroad
											.getCommUtil(
													ayun_myda.AYun_Main_instance,ayun_myda)
											.writeBroad(
													ayun_myda.AYun_AudioServerAddr,
													ayun_myda.AYun_AudioPortint,
													AudioUDPencode_buf, 512);
								} else {
									UdpAudioBroad
											.getCommUtil(
													ayun_myda.AYun_Main_instance,ayun_myda)
											.writeBroad(
													ayun_myda.AYun_SwitchAudioServerAddr,
													ayun_myda.AYun_SwitchAudioPortint,
													AudioUDPencode_buf, 512);
								}
							}
						}.start();
					}
					
				}

				break;

			case 2:
				break;
			case 3:

				try {
					if (ayun_myda.AYun_audioRecord != null) {
						ayun_myda.AYun_audioRecord.stop();
						ayun_myda.AYun_audioRecord.release();
						ayun_myda.AYun_audioRecord = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			}
		}
	};

	/**
	 * Reads AYun_recBufSize bytes per call and forwards only reads of exactly 2024 bytes, so a
	 * size that never gives 2024 sends nothing. Errors are logged and the loop goes on until
	 * isUDPplayaudio_encode is cleared.
	 */
	private class my_socket_getUDPaudiodata extends Thread {
		public void run() {
			byte[] bufferRead = new byte[ayun_myda.AYun_recBufSize];

			Arrays.fill(AYun_buffer, (byte) 0);
			AYun_bufferReadResult = 0;

			try {
				if (ayun_myda.AYun_audioRecord != null)
					ayun_myda.AYun_audioRecord.startRecording();
			} catch (Exception e) {
				e.printStackTrace();
			}

			isUDPplayaudio_encode = true;

			ayun_myda.AYun_AudioEncode_Len = 0;

			while (isUDPplayaudio_encode) {
				try {
					int bufferReadResult = ayun_myda.AYun_audioRecord.read(
							bufferRead, 0, ayun_myda.AYun_recBufSize);
					if (bufferReadResult > 0) {
						if (bufferReadResult == 2024) {
							try {
								ayun_myda.AYun_AudioEncode_Len = bufferReadResult;
								System.arraycopy(bufferRead, 0, UDPaudiodata,
										0, bufferReadResult);

								Message msg = new Message();
								msg.what = 0;
								// The message gets its own copy, because bufferRead is reused by
								// the next read.
								msg.obj = Arrays.copyOf(bufferRead, bufferReadResult);
								UDPGetAudioRead_comm_buf.sendMessage(msg);
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// After the loop ends, message 3 makes the handler release the recorder.
			try {
				Message msg = new Message();
				msg.what = 3;
				UDPGetAudioRead_comm_buf.sendMessage(msg);

			} catch (Exception e2) {
				e2.printStackTrace();
			}

		}
	}

	/**
	 * Polls AYun_UDP_AudioLen without sleeping while AYun_IsTalkTongHua is set, and posts a decode
	 * request only when none is pending. The track is stopped once isUDPplayaudio_decode goes
	 * false.
	 */
	private class my_socket_playUDPaudiodata extends Thread {
		public void run() {

			try {
				ayun_myda.AYun_audioTrack.play();

				isUDPplaying = false;
				isUDPplayaudio_decode = true;

				while (isUDPplayaudio_decode) {

					while (ayun_myda.AYun_IsTalkTongHua) {

						if (ayun_myda.AYun_UDP_AudioLen > 0) {
							if (!isUDPdecodeaudio) {
								isUDPdecodeaudio = true;
								if (isUDPdecodeaudio) {
									Message msg = new Message();
									msg.what = 1;
									PlayUDPAudioRead_comm_buf
											.sendMessage(msg);
								}
							}
						}
					}
				}
				try {
					ayun_myda.AYun_audioTrack.stop();
				} catch (Exception e) {
					e.printStackTrace();
					}
			} catch (Exception e1) {
				e1.printStackTrace();
			}

		}
	}

	/**
	 * Case 1 decodes 512 bytes of AYun_UDP_AudioBuf and posts case 2, which writes the result to
	 * the track. Case 1 always clears AYun_UDP_AudioLen and isUDPdecodeaudio, even when nothing
	 * was decoded, so the player thread can post again.
	 */
	Handler PlayUDPAudioRead_comm_buf = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				if (ayun_myda.AYun_UDP_AudioLen > 0) {
					if (ayun_myda.AYun_IsTalkTongHua) {
						try {
							AudioUDPdecode_buf = adpcmdecodepcm(512,
									ayun_myda.AYun_UDP_AudioBuf);
						} catch (Exception e) {
							e.printStackTrace();
						}
						isUDPplaying = true;

						Message msg1 = new Message();
						msg1.what = 2;
						PlayUDPAudioRead_comm_buf.sendMessage(msg1);
					}
				}
				ayun_myda.AYun_UDP_AudioLen = 0;
				isUDPdecodeaudio = false;

				break;
			case 2:
				if (isUDPplaying) {
					if (ayun_myda.AYun_IsTalkTongHua) {
						try {
							ayun_myda.AYun_audioTrack.write(AudioUDPdecode_buf,
									0, AudioUDPdecode_buf.length);
						} catch (Exception e) {
							e.printStackTrace();
						}
						isUDPplaying = false;
					}
				}
				break;
			}
		}
	};

	Handler ViewOverTime_Handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Ends the session on the main thread once the timeout thread's count reaches 0.
				yun_ath();
				break;
			}
		}
	};

	/**
	 * Counts down one step per second from the watch, call or default limit. The first time audio
	 * or video data arrives, the count is reset once to AYun_Time_Talk. For example, a limit of 30
	 * with no data posts the timeout after 30 sleeps.
	 */
	private class thread_viewovertime extends Thread {

		public void run() {
			ayun_myda.AYun_Time_Count = 0;

			if (ayun_myda.AYun_IsPhoneWatchHost) {
				ayun_myda.AYun_Time_Count = ayun_myda.AYun_Time_Watch;
			} else if (ayun_myda.AYun_IsHostCallPhone) {
				ayun_myda.AYun_Time_Count = ayun_myda.AYun_Time_Call;
			} else {
				ayun_myda.AYun_Time_Count = ayun_myda.AYun_Time_Default;
			}
			
			int index_talk = 0;

			while (ayun_myda.AYun_Time_Count > 0) {

				// once data flows, switch to the talk timeout a single time
				if (ayun_myda.AYun_IsRevingAudioData
						|| ayun_myda.AYun_IsRevingVideoData) {
					if (index_talk == 0) {
						index_talk++;
						ayun_myda.AYun_Time_Count = ayun_myda.AYun_Time_Talk;
					}
				}

				try {
					sleep(1000);
					ayun_myda.AYun_Time_Count--;
				} catch (Exception e) {
					e.printStackTrace();
				} finally
				{
					// Runs even if the sleep was interrupted; the count is then not lowered, but
					// the check still happens.
					if ((ayun_myda.AYun_Time_Count == 0)) {
						Message msg1 = new Message();
						msg1.what = 0;
						ViewOverTime_Handler.sendMessage(msg1);
					}
				}
			}
		}
	}

	native void setVideoWindowId(Object surface, String ip, String port,int mVideoID, byte[] mVideoBuffer, int mVideoLen);

	native void tranVideo(int fd, String ip, byte[] mVideoBuffer, int mVideoLen, int mVideoID);

	native void stopVideo();

	/**
	 * Called once from startok, before chuandidata starts any audio thread.
	 */
	native void createAudio(String ip);

	/**
	 * Called with length 2024 and one recorded chunk; the first 512 bytes of the result are sent
	 * over UDP.
	 */
	native byte[] pcmencodeadpcm(int buflen, byte[] data);

	/**
	 * Called with 512 and the received buffer; the whole result is written to the AudioTrack.
	 */
	native byte[] adpcmdecodepcm(int buflen, byte[] data);

	/**
	 * Called from closeayunshowimage on its own thread, 50 ms after the flags are cleared.
	 */
	native void stopAudio();
	
}
