/*
 * Second screen of the first-run intro, driven only by horizontal flings. A GestureDetector gets
 * every touch event that reaches the activity, and onFling turns the sign of the horizontal
 * distance into an action code for doResult. A left-to-right fling returns to welcome, and a
 * right-to-left one opens welcome2; either way this screen finishes after starting the next one.
 * The back key just closes it.
 */
package com.quavalia.newajia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quavalia.common.BaseActivity;

/**
 * First intro page: flinging left opens welcome2; flinging right returns to welcome.
 */
public class welcome1 extends BaseActivity {
	
	String Tag_welcome1="welcome1";
	Context mContext=null;
	private GestureDetector gestureDetector = null; 
	/**
	 * Action codes passed from onFling to doResult; RIGHT means the finger moved to the right.
	 */
	private final int RIGHT = 0; 
	private final int LEFT = 1; 
	ImageView ige_come=null;
	@Override
	public void SuccessResult(Object obj) {
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK 
		       && event.getRepeatCount() == 0) {
			finish();
		    return true;
		  }
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
	    		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    setContentView(R.layout.welcome1);
	    mContext=this;
	    
	    ige_come=(ImageView)findViewById(R.id.welcome1_ige_come);
	    gestureDetector = new GestureDetector(this,onGestureListener);

	}
	 
	 /** 用户触摸动作响应 view */
	    @Override
	    public boolean onTouchEvent(MotionEvent event) {
	        // Every touch that reaches the activity goes through the detector, and its answer
	        // becomes the activity's answer.
	        return gestureDetector.onTouchEvent(event);
	    }
	    
	    /** 手势结果处理 */
	    public void doResult(int action) {
	        switch (action) {
	        case RIGHT:
	    		Intent intent=new Intent();
	    		intent.setClass(welcome1.this, welcome.class);
	    		startActivity(intent);
	    		// The enter-from-left animation shows the move back to the previous page.
	    		overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
	    		// Finishing keeps welcome1 from staying below the page that is now shown.
	    		finish();
	            break;
	        case LEFT:
	        	Intent intent2=new Intent();
	    		intent2.setClass(welcome1.this, welcome2.class);
	    		startActivity(intent2);
	    		// The opposite animation pair, for moving forward.
	    		overridePendingTransition(R.anim.in_from_right1,R.anim.out_to_left1);
	    		finish();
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
	            // Only the horizontal distance counts, not speed or vertical motion; for example,
	            // a fling from x=300 to x=50 gives -250, so LEFT opens welcome2.
	            float x = e2.getX() - e1.getX(); // 终点坐标与起点坐标的位置差

	            if (x > 0) { // 注意此处当x>0是对应的手势是从左向右滑，反之从右向左滑动
	                doResult(RIGHT);
	            } else if (x < 0) {
	                doResult(LEFT);
	            }

	            // A fling with a distance of exactly 0 starts nothing, but it is still reported as
	            // handled.
	            return true;
	        }
	    };
}
