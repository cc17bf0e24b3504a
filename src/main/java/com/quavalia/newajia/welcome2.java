/*
 * An intro screen that leads either to the login screen or back to welcome1. Tapping the login
 * image or flinging left calls loginok, which opens newlogin and finishes. Flinging right opens
 * welcome1 with the reverse slide animation and finishes. onCreate records this activity in the
 * application object, and onDestroy clears that reference.
 */
package com.quavalia.newajia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavalia.common.BaseActivity;

public class welcome2 extends BaseActivity {
	
	String Tag_welcome2="welcome2";
	Context mContext=null;
	private GestureDetector gestureDetector = null; 
	private final int RIGHT = 0; 
	private final int LEFT = 1; 
	app_newajia myda=null;
	ImageView ige_come=null;
	ImageView ige_lgoin=null;
	RelativeLayout rl_welcome2 =null;//欢迎界面 整体 布局
	@Override
	public void SuccessResult(Object obj) {
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press finishes the screen; key repeats fall through to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK 
		       && event.getRepeatCount() == 0) {
			finish();
		    return true;
		  }
		return super.onKeyDown(keyCode, event);
	}
	
	/** Activity停止是执行 */
	protected void onStop() {
	    super.onStop();
	}

	/** Activity暂停是执行 */
	protected void onPause() {
	    super.onPause();
	}

	/** Activity恢复时执行 */
	protected void onResume() {
	    super.onResume();
	}

	/** Activity启动的时候执行 */
	protected void onStart() {
	    super.onStart();
	}
	
	/** Activity销毁时执行 */
	protected void onDestroy() {
	    super.onDestroy();
	    
	    if(myda.AcitvityW_Welcome2!=null){
	    	myda.AcitvityW_Welcome2=null;
	    }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
	    		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    setContentView(R.layout.welcome2);
	    myda=(app_newajia)getApplication();
	    mContext=this;
	    myda.AcitvityW_Welcome2=this;
	    
	    ige_come=(ImageView)findViewById(R.id.welcome2_ige_come);
	    ige_lgoin=(ImageView)findViewById(R.id.welcome2_ige_lgoin);
	    rl_welcome2=(RelativeLayout)findViewById(R.id.welcome2);
	    
	    //处理点击事件
	   
	    ige_lgoin.setOnClickListener(welcome_onclick);
	    // Touches reach the detector only through onTouchEvent below.
	    gestureDetector = new GestureDetector(this,onGestureListener);

	}
	
	 /** 点击事件 view */
	 private View.OnClickListener welcome_onclick= new View.OnClickListener(){

	     @Override
	     public void onClick(View v) {
	    	 loginok();//进入登录界面
	     }
	 };
	    
	  /**
	   * Finishing after the transition keeps this screen off the back stack, so pressing back on
	   * the login screen does not return here.
	   */
	  private void loginok(){
	    	
	    	  Intent i =new Intent();
	     	  i.setClass(welcome2.this, newlogin.class);
	     	  startActivity(i);
	     	  overridePendingTransition(R.anim.in_from_right1,R.anim.out_to_left1);
	     	  finish();
	      
	   }
	 
	 
	 /** 用户触摸动作响应 view */
	    @Override
	    public boolean onTouchEvent(MotionEvent event) {
	        return gestureDetector.onTouchEvent(event);
	    }
	    
	    /** 手势结果处理 */
	    public void doResult(int action) {
	        switch (action) {
	        // The in_from_left and out_from_right animations make the return to welcome1 slide in
	        // the opposite direction to the forward moves.
	        case RIGHT:
	    		Intent intent=new Intent();
	    		intent.setClass(welcome2.this, welcome1.class);
	    		startActivity(intent);
	    		overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
	    		finish();
	            break;
	        case LEFT:
	        	loginok();//进入登录界面
	            break;
	        }
	    }
	    
	    
	    /** 重写手势操作监听类 */
	    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
	        /** 
	         * velocityX是x方向上每秒移动的像素；velocityY是y方向上每秒移动的像素 
	         * */
	        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
	                float velocityY) {
	            float x = e2.getX() - e1.getX(); // 终点坐标与起点坐标的位置差
	            float y = e2.getY() - e1.getY(); // 终点坐标与起点坐标的位置差

	            // A positive x difference is a left-to-right swipe (RIGHT); zero difference
	            // triggers nothing.
	            if (x > 0) { // 注意此处当x>0是对应的手势是从左向右滑，反之从右向左滑动
	                doResult(RIGHT);
	            } else if (x < 0) {
	                doResult(LEFT);
	            }

	            return true;
	        }
	    };
}
