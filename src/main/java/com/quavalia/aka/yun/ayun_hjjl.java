/*
 * Runs an on-screen keypad that builds a formatted address code in ayun_tv_input. Each digit tap
 * goes through showinput_hjjladdr, and each delete tap goes back one step through
 * showdel_hjjladdr, with AYun_Gang_Str inserted before the third and fifth digits. The text view
 * is the only state the keypad handlers share, and every edit reads its current length to pick a
 * case. The call key accepts the code only at 8 or 9 characters; it then starts a background timer
 * that posts to Msg_overtime after two seconds, so the overtime toast is shown on the main thread.
 * The other keys clear the code, open ayun_hjglzx or close the screen.
 */
package com.quavalia.aka.yun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;

public class ayun_hjjl extends Activity 
{
    /**
     * Application object cast in onCreate; it supplies the display strings used by the keypad and
     * holds the AYun_Window_no field set at the end of onCreate.
     */
    app_newajia ayun_myda;
    ImageView ayun_ige_fanhui;
    RelativeLayout ayun_rlglzx,ayun_rlhjfj,ayun_rlzero,ayun_rldel,ayun_rlclear;
    RelativeLayout ayun_rlseven,ayun_rleight,ayun_rlnine;
    RelativeLayout ayun_rlfour,ayun_rlfive,ayun_rlsix;
    RelativeLayout ayun_rlone,ayun_rltwo,ayun_rlthree;
    TextView ayun_tv_input;
    
    /**
     * Recreated on each accepted call tap, so the field holds only the most recently started
     * timer.
     */
    private overtime_lister overtime_thread;
	/**
	 * Built with the no-argument constructor while the activity is constructed on the main thread,
	 * so it is bound to the main looper and the toast is shown from that thread; the message
	 * content is not read.
	 */
	Handler Msg_overtime = new Handler()
	{
		public void handleMessage(Message msg) 
		{
			Toast.makeText(getApplicationContext(), ayun_myda.AYun_CallNameOverTime,Toast.LENGTH_SHORT).show();
		}
	};
     
     /**
      * Keeps the click handler from blocking: the outer thread only creates and starts
      * overtime_lister and then ends.
      */
     private void test_hjfjovertime()
     {	
       new Thread()
       {
          public void run() 
      	  {
      		 //延时后提示呼叫超时。
      		 overtime_thread=new overtime_lister();	 
      		 overtime_thread.start();
      	  }
         }.start();
     }

   //删除最后输入的地址码.
   private void showdel_hjjladdr()
   {
	    // Chooses the cut from the untrimmed length: one character normally, two at lengths 4 and
	    // 6, where the last digit follows a separator. With a one-character separator, "99-9-101"
	    // (8) becomes "99-9-10", and "99-9" (4) becomes "99". Lengths 3 and 5, and any length
	    // above 9, leave the text as it is.
	    int tv_length=ayun_tv_input.getText().toString().length();
	    String input_str=ayun_tv_input.getText().toString().trim();
	    try
	    {
	    	switch(tv_length)
	    	{
		    	// An empty field is set to AYun_Kong_Str instead of being cut.
		    	case 0:
		    		ayun_tv_input.setText(ayun_myda.AYun_Kong_Str);
			    	break;
			    	
				// With a one-character separator, showinput_hjjladdr never produces these lengths,
				// and delete does nothing at them.
				case 3:
				case 5:
			    	break;	
			    	
				case 1://1->data_delete
				{
					String output_str=input_str.substring(0, tv_length-1);
					ayun_tv_input.setText(output_str);
				}
				break;
				
				case 9://9->8
				{
					String output_str=input_str.substring(0, tv_length-1);
					ayun_tv_input.setText(output_str);
				}
				break;
				
				case 2://2->1
				{
					String output_str=input_str.substring(0, tv_length-1);
					ayun_tv_input.setText(output_str);
				}
				
				break;
				
				case 4://4->2
				{
					String output_str=input_str.substring(0, tv_length-2);
					ayun_tv_input.setText(output_str);
				}
				break;
				
				case 6://6->4
				{
					String output_str=input_str.substring(0, tv_length-2);
					ayun_tv_input.setText(output_str);
				}
				break;
				
				case 7://7->6
				{
					String output_str=input_str.substring(0, tv_length-1);
					ayun_tv_input.setText(output_str);
				}
				break;
				
				case 8://8->7
				{
					String output_str=input_str.substring(0, tv_length-1);
					ayun_tv_input.setText(output_str);
				}
				break;
				
	    	}
		}
		catch(Exception err)
		{
			// Any failure in the cut resets the field to AYun_Kong_Str; for example, trim can
			// leave input_str shorter than the length the cut was computed from.
			ayun_tv_input.setText(ayun_myda.AYun_Kong_Str);
		}	
   }

   /**
    * Appends the tapped digit and adds AYun_Gang_Str before it when the current length is 2 or 4,
    * so digits group as two, one, then up to four. Traced with a one-character separator: 9, 9
    * gives "99", the next 9 gives "99-9", then 1 gives "99-9-1", and further digits grow it to at
    * most 9 characters.
    */
   private void showinput_hjjladdr(int input_no)
   {
	    try
	    {	
		    int tv_length=ayun_tv_input.getText().toString().length();
		    String input_str=ayun_tv_input.getText().toString().trim();
		    
		    String input_no_str=String.valueOf(input_no);    
		    if(tv_length<10)//小于10表示可以输入更多地地址码。
		    {	    	
			    // Only lengths 0 to 8 have cases; at length 9 the tap passes the check above,
			    // matches no case and changes nothing.
			    switch(tv_length)
			    {
			    	case 0:
			    	{
			    		String output_str=input_no_str;
			    		ayun_tv_input.setText(output_str);
			    	}
			    	break;
			    	
			    	case 1:
			    	{
			    		String output_str=(input_str+input_no_str);
			    		ayun_tv_input.setText(output_str);
			    	}
			    	break;
			    	
			    	case 2:
			    	{
			        	String output_str=(input_str+ayun_myda.AYun_Gang_Str+input_no_str);
			        	ayun_tv_input.setText(output_str);
			    	}
					break;
					
			    	case 3:
			    	{
			        	String output_str=(input_str+input_no_str);
			    	}			
					break;
					
			    	case 4:
			    	{
			        	String output_str=(input_str+ayun_myda.AYun_Gang_Str+input_no_str);
			        	ayun_tv_input.setText(output_str);
			    	}
			    	break;
					
			    	case 5:
			    	{
			        	String output_str=(input_str+input_no_str);
			    	}			
					break;
					
			    	case 6:
			    	{
			        	String output_str=(input_str+input_no_str);
			        	ayun_tv_input.setText(output_str);
			    	}			
					break;
			    	case 7:
			    	{
			        	String output_str=(input_str+input_no_str);
			        	ayun_tv_input.setText(output_str);
			    	}			
					break;
			    	case 8:
			    	{
			        	String output_str=(input_str+input_no_str);
			        	ayun_tv_input.setText(output_str);
			    	}			
					break;
			    }
	        }
		}	    
		catch(Exception err)
		{			
			// On any failure the field returns to the same text onCreate shows at start.
			ayun_tv_input.setText("99-9-101");
		}	    
    }
   
   /**
    * Each digit key forwards its own digit to showinput_hjjladdr; all ten digit listeners follow
    * this pattern.
    */
   private View.OnClickListener hjjl_rlone_onclick=new View.OnClickListener()
   {
	  @Override
	  public void onClick(View arg0) 
	  {
		showinput_hjjladdr(1);  	 
	  }
    };
   
    private View.OnClickListener hjjl_rltwo_onclick=new View.OnClickListener()
    {
        @Override
	    public void onClick(View arg0) 
	    {
		  showinput_hjjladdr(2);	 
	    }
    };
	   
    private View.OnClickListener hjjl_rlthree_onclick=new View.OnClickListener()
    {
	    @Override
	    public void onClick(View arg0) 
	    {
		     showinput_hjjladdr(3);   
	    }
    };
	   
    private View.OnClickListener hjjl_rlfour_onclick=new View.OnClickListener()
    {
	    @Override
	    public void onClick(View arg0) 
	    {
	    	 showinput_hjjladdr(4);  
	    }
    };
		 
    private View.OnClickListener hjjl_rlfive_onclick=new View.OnClickListener()
    {
		@Override
		public void onClick(View arg0) 
		{
			showinput_hjjladdr(5);  		 
		}
    };
		   
    private View.OnClickListener hjjl_rlsix_onclick=new View.OnClickListener()
    {
	    @Override
	    public void onClick(View arg0) 
	    {
	    	 showinput_hjjladdr(6);   
	    }
    };
	   
   private View.OnClickListener hjjl_rlseven_onclick=new View.OnClickListener()
   {
       @Override
	   public void onClick(View arg0) 
	   {
		   showinput_hjjladdr(7);  
       }
   };
	   
   private View.OnClickListener hjjl_rleight_onclick=new View.OnClickListener()
   {
	   @Override
	   public void onClick(View arg0) 
	   {
	      showinput_hjjladdr(8);
	   }
   };
		
   private View.OnClickListener hjjl_rlnine_onclick=new View.OnClickListener()
   {
	   @Override
	   public void onClick(View arg0) 
	   {
		  showinput_hjjladdr(9);  
	   }
   };
		
   private View.OnClickListener hjjl_rlzero_onclick=new View.OnClickListener()
   {
	   @Override
	   public void onClick(View arg0) 
	   {
		   showinput_hjjladdr(0);  
	   }
   };	   

	private View.OnClickListener hjjl_rldel_onclick=new View.OnClickListener()
	{
       @Override
	   public void onClick(View v) 
	   {
           //data_delete.
    	   showdel_hjjladdr();         
	   }
	};
		
	/**
	 * Clearing sets AYun_Kong_Str, the same value delete and its failure path use.
	 */
	private View.OnClickListener hjjl_rlclear_onclick=new View.OnClickListener()
	{
        @Override
	    public void onClick(View v) 
	    {
	    	//clear addr show. 	      
    	    ayun_tv_input.setText(ayun_myda.AYun_Kong_Str);
	    }
	};
		
	private View.OnClickListener hjjl_rlglzx_onclick=new View.OnClickListener()
	{
        @Override
	    public void onClick(View v) 
	    {
	        Intent hjglzx_Intent= new Intent(ayun_hjjl.this,ayun_hjglzx.class);	
	        startActivity(hjglzx_Intent);
	    }
	};
		
	private View.OnClickListener hjjl_rlhjfj_onclick=new View.OnClickListener()
	{
        @Override
	    public void onClick(View v) 
	    {
	    	// Only lengths 8 and 9 start the timer; "99-9-101" from onCreate is 8. Any other
	    	// length shows the AYun_DoorNameOverTime toast instead.
	    	if(ayun_tv_input.getText().length()==8||ayun_tv_input.getText().length()==9)
	    	{
	    		test_hjfjovertime();
	    	}
	    	else
	    	{
	    		Toast.makeText(getApplicationContext(),ayun_myda.AYun_DoorNameOverTime, Toast.LENGTH_SHORT).show();
	    	}
	    }
	};
		
	private View.OnClickListener hjjl_fanhui_onclick=new View.OnClickListener()
	{
	    @Override
		public void onClick(View v) 
        {
	        finish();
		}
	};

	/**
	 * Waits two seconds, then posts an empty message to Msg_overtime; if the sleep is interrupted,
	 * the exception is only printed and the message is still sent.
	 */
	private class overtime_lister extends Thread 
	{
		 public void run() 
		 {			
			 try 
			 {
			    sleep(2000);// define sleep time
			 } 
			 catch (Exception e) 
			 {
				e.printStackTrace();
			 }	
			Msg_overtime.sendMessage(Msg_overtime.obtainMessage());        		
		}
	 };   
	 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		//按下的如果是BACK，同时没有重复
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) 
        {
        	// Closes the screen on the first back press; auto-repeat events and other keys get the
        	// default handling.
        	finish();
            return true;
        }
        
        return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Keeps the display on while this screen is showing.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.ayun_hjjl);
		
		ayun_myda=(app_newajia)getApplication();	
		ayun_ige_fanhui=(ImageView)findViewById(R.id.ayun_hjjlayun_ige_fanhui);
		ayun_rlglzx=(RelativeLayout)findViewById(R.id.ayun_hjjlayun_rlglzx);
		ayun_rlhjfj=(RelativeLayout)findViewById(R.id.ayun_hjjlayun_rlhjfj);
		ayun_tv_input=(TextView)findViewById(R.id.ayun_hjjlayun_tv_input);
		ayun_rlzero=(RelativeLayout)findViewById(R.id.ayun_hjjlayun_rlzero);
		ayun_rldel=(RelativeLayout)findViewById(R.id.ayun_hjjlayun_rldel);
		ayun_rlclear=(RelativeLayout)findViewById(R.id.ayun_hjjlayun_rlclear);
		
		ayun_rlseven=(RelativeLayout)findViewById(R.id.ayun_hjjlayun_rlseven);
		ayun_rleight=(RelativeLayout)findViewById(R.id.ayun_hjjlayun_rleight);
		ayun_rlnine=(RelativeLayout)findViewById(R.id.ayun_hjjlayun_rlnine);
		
		ayun_rlfour=(RelativeLayout)findViewById(R.id.ayun_hjjlayun_rlfour);
		ayun_rlfive=(RelativeLayout)findViewById(R.id.ayun_hjjlayun_rlfive);
		ayun_rlsix=(RelativeLayout)findViewById(R.id.ayun_hjjlayun_rlsix);
		
		ayun_rlone=(RelativeLayout)findViewById(R.id.ayun_hjjlayun_rlone);
		ayun_rltwo=(RelativeLayout)findViewById(R.id.ayun_hjjlayun_rltwo);
		ayun_rlthree=(RelativeLayout)findViewById(R.id.ayun_hjjlayun_rlthree);
		
		// Listeners are attached only after every view has been looked up.
		ayun_ige_fanhui.setOnClickListener(hjjl_fanhui_onclick);
		ayun_rlglzx.setOnClickListener(hjjl_rlglzx_onclick);
		ayun_rlhjfj.setOnClickListener(hjjl_rlhjfj_onclick);
		ayun_rlzero.setOnClickListener(hjjl_rlzero_onclick);
		ayun_rldel.setOnClickListener(hjjl_rldel_onclick);
		ayun_rlclear.setOnClickListener(hjjl_rlclear_onclick);
		ayun_rlseven.setOnClickListener(hjjl_rlseven_onclick);
		ayun_rleight.setOnClickListener(hjjl_rleight_onclick);
		ayun_rlnine.setOnClickListener(hjjl_rlnine_onclick);
		ayun_rlfour.setOnClickListener(hjjl_rlfour_onclick);
		ayun_rlfive.setOnClickListener(hjjl_rlfive_onclick);
		ayun_rlsix.setOnClickListener(hjjl_rlsix_onclick);
		ayun_rlone.setOnClickListener(hjjl_rlone_onclick);
		ayun_rltwo.setOnClickListener(hjjl_rltwo_onclick);
		ayun_rlthree.setOnClickListener(hjjl_rlthree_onclick);
		// Seeds the field with an 8-character code, so the call key is accepted without typing,
		// and the keypad then edits from this text.
		ayun_tv_input.setText("99-9-101");
		// Records this screen in the application object's AYun_Window_no.
		ayun_myda.AYun_Window_no=ayun_myda.AYun_HJ;
	}
}
