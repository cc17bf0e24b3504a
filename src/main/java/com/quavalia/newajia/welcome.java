/*
 * The launch screen, which decides whether to stay, show a consent dialog, or move on to the login
 * or main screen. onCreate reads two flags, isfirstlogingou from the app config and firstlogin
 * from stored preferences, picks an image, shows the dialog in the first-launch case and starts a
 * one-off timing thread. That thread messages Loaddata_Handle on the main thread, whose loaddata
 * call chooses newlogin or Main from the ischeckpass flag and then finishes this screen. A
 * leftward fling instead opens welcome1.
 */
package com.quavalia.newajia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quavalia.common.BaseActivity;
import com.quavalia.newajia.dialog.dg_first;

public class welcome extends BaseActivity {
	
	private String Tag_welcome="welcome";
	private Context mContext=null;
	private GestureDetector gestureDetector = null; 
	/**
	 * Gesture codes that onFling passes to doResult.
	 */
	private final int RIGHT = 0; 
    private final int LEFT = 1; 
    private ImageView ige_come=null;
    private thread_Loaddata t_loaddata=null;//模拟加载数据子线程
    private app_newajia myda=null;
    private String firstloginstr="";//是否为第一次登陆
    /**
     * Read by the timing thread on every tick and cleared in onDestroy, so a thread still running
     * after the screen is destroyed breaks out instead of navigating, unless firstlogin is "1".
     */
    private boolean islogingou=false;//是否为狗 动画 完
    private dg_first.Builder dg_first =null;//首次登陆后对话框
    
	@Override
	public void SuccessResult(Object obj) {
		
	}
	
	
	/**
	 * Created while the activity is being built on the main thread, so handleMessage, and with it
	 * loaddata and startActivity, runs there too.
	 */
	Handler Loaddata_Handle=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			
			switch(msg.what) {
			// The thread sends what 0 at start; nothing is done with it.
			case 0:
				
				break;
			case 1:
				
				loaddata();//加载数据

				break;
			}
		}
	};
	
	
	//通过定时器返回加载数据事件
	private class thread_Loaddata extends Thread{

        @Override
        public void run() {
        	
        	// Trace: with firstlogin "1" navigation is sent after the first one-second sleep; with
        	// islogingou true it is sent when i reaches 0, about three seconds in; otherwise the
        	// loop ends after one second with no message and the screen stays.
        	int i=3;//模拟3秒缓冲
        	
        	Message m0=new Message();
        	m0.what=0;
        	Loaddata_Handle.sendMessage(m0);
			while(i>0){
				try {
					   Thread.sleep(1000); //每秒判断一次
					   
				       i--;
				       
				       if(firstloginstr.equals("1")){
				    	   
				    	   Message m=new Message();
				           m.what=1;
				           Loaddata_Handle.sendMessage(m);//加载数据
				           break;//非第一次登陆直接跳转进入
				       }else{
				    	   if(islogingou){
				    	       if(i<=0){
				    		      Message m=new Message();
						          m.what=1;
						          Loaddata_Handle.sendMessage(m);//加载数据
						          break;
						       }
				    	   }else{
				    		   // This is the first-launch case where the consent dialog is shown,
				    		   // so the timer stops and leaves the user on this screen.
				    		   break;
				    	   }
				       }
			    
				} catch (Exception e) {
					
				   // If sleep is interrupted, i is not decremented, so the loop makes another
				   // pass.
				   e.printStackTrace();
				}
			}
		}
	}

	
	/**
	 * 加载数据
	 */
	private void loaddata() {

		// Repeats the thread's condition, so a stray what 1 cannot navigate in the other case; a
		// screen the user already left (back or fling) navigates no more.
		if(!isFinishing()&&(islogingou||firstloginstr.equals("1"))){
			
			boolean ischeckpass = myda.AYun_rw_config.get_bool("ischeckpass");
			
			// With ischeckpass false the user goes to newlogin; with it true, to Main.
			if(ischeckpass==false){
				 Intent login_Intent=new Intent(welcome.this,newlogin.class);
				 startActivity(login_Intent);
				 overridePendingTransition(R.anim.in_from_right1,R.anim.out_to_left1);
				 finish();
			}else{
				 Intent main_Intent=new Intent(welcome.this,Main.class);
				 // Started for result with request code 1, but this screen finishes straight away.
				 startActivityForResult(main_Intent,1);
				 overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
				 finish();
			}
			

		}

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
	    
	    islogingou=false;
	    
	    if(myda.AcitvityW_Welcome!=null){
	    	myda.AcitvityW_Welcome=null;
	    }

	}
	
	
	@Override
	@SuppressLint("WrongViewCast")
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
	    		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    setContentView(R.layout.welcome);
	    myda=(app_newajia)getApplication();
	    mContext=this;
	    myda.AcitvityW_Welcome=this;
	    ige_come = (ImageView) findViewById(R.id.welcome_ige_come);
        gestureDetector = new GestureDetector(this,onGestureListener);
        
        // The three branches below: islogingou false with firstlogin "1" shows image w; islogingou
        // false otherwise shows w1 plus the consent dialog; islogingou true shows w.
        islogingou=myda.AYun_rw_config.get_bool("isfirstlogingou");
        
        firstloginstr=getSpStringForKey("firstlogin");//0 代表 第一次登陆， 1 表示不是第一次登陆
        
        if(islogingou==false){//第一次登陆 查看动画1
        	
        	if(firstloginstr.equals("1")){//不是第一次登陆 播放 狗 动画
				
        		ige_come.setImageResource(R.drawable.w);//看看狗 动画png	
					

			}else{//第一次登陆弹出提示框
				
				ige_come.setImageResource(R.drawable.w1);//开始界面 png	
				dgfirst_test();//测试 第一次窗口
			}
			
		}else{//表示非第一次点 查看动画2
			
			ige_come.setImageResource(R.drawable.w);//看看狗 动画png	

		}
        
	    // The null check ensures only one timing thread per activity instance.
	    if(t_loaddata==null){
		    //子线程中加载数据
		    t_loaddata=new thread_Loaddata();
			t_loaddata.start();
			    
	    }

	}
	
		 /** 用户触摸动作响应 view */
	    @Override
	    public boolean onTouchEvent(MotionEvent event) {
	        return gestureDetector.onTouchEvent(event);
	    }
	    
	    /** 手势结果处理 */
	    public void doResult(int action) {
	        // A rightward fling does nothing; a leftward one opens welcome1 and finishes.
	        switch (action) {
	        case RIGHT:
	            break;
	        case LEFT:
	        	
	        	Intent intent=new Intent();
	    		intent.setClass(welcome.this, welcome1.class);
	    		startActivity(intent);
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
	            float x = e2.getX() - e1.getX(); // 终点坐标与起点坐标的位置差
	            float y = e2.getY() - e1.getY(); // 终点坐标与起点坐标的位置差

	            // Only horizontal travel decides; equal start and end x calls nothing, and the
	            // fling is reported as handled in every case.
	            if (x > 0) { // 注意此处当x>0是对应的手势是从左向右滑，反之从右向左滑动
	                doResult(RIGHT);
	            } else if (x < 0) {
	                doResult(LEFT);
	            }

	            return true;
	        }
	    };
	
	    
	    
	    /**
		 *先取消第一次登陆弹出提示框
		 */
	    private void dgfirst_cancel(){
	    	
	    	// Does nothing if the dialog was never built.
	    	if(dg_first!=null){

		    	dg_first.create().dismiss();
		    }
	    }
	/**
	 *第一次登陆弹出提示框
	 */
	 private void dgfirst_test(){
			    
	        	String titilestr="a家服务协议与隐私政策";
	        	String notestr="  感谢您使用a家APP，在您使用本软件过程中，我们可能会对您的部分个人信息进行收集、使用和共享。请您仔细阅读《服务协议》与《隐私政策》，炳确定完全了解我们对您个人信息的处理规则。如同意《服务协议》与《隐私政策》，请点击“同意”开始使用a家，我们会尽全力保护您的个人信息安全。";
				try {
					 // The builder is kept in a field so a second call reuses it and
					 // dgfirst_cancel can reach it.
					 if(dg_first==null){
					     dg_first=new dg_first.Builder(this,notestr);
					 }
					
					 dg_first.setTitle(titilestr);
					 dg_first.setMessage(notestr);
					 dg_first.setmActivity(welcome.this);
					 
					 dg_first.setPositiveBtnOnclick("同意", new android.view.View.OnClickListener(){
						 
							@Override
							public void onClick(View v) {
								
								dgfirst_cancel();
								
							}
					   });
					 
					 
					 // Declining dismisses the dialog and closes this screen; agreeing only
					 // dismisses it, so the user stays here.
					 dg_first.setNegativeBtnOnclick("不同意", new android.view.View.OnClickListener(){
							 
							@Override
							public void onClick(View v) {
							
								dgfirst_cancel();
								
								welcome.this.finish();
							}
						 
					 });
					 dg_first.create().show();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			
	    }

	
}
