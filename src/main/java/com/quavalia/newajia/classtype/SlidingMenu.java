/*
 * A two-pane horizontal scroller: inside its single LinearLayout child, the first child is a menu
 * and the second is a content pane. Their widths are set once, on the first measure pass. The
 * first layout that reports a change scrolls the menu out of view. When the finger lifts, the view
 * snaps to either the menu fully shown or fully hidden.
 */
package com.quavalia.newajia.classtype;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.quavalia.newajia.app_newajia;

public class SlidingMenu  extends HorizontalScrollView{
    private String Tag_SlidingMenu = "SlidingMenu";
    private app_newajia myda;
    private Context mContext;
    //屏幕宽度
    private int ScreenWidth;
    private int MenuRightPadd = 50;
    private boolean once = false;
    private int MenuWidth;

    //HoriziontalScrollView下只能有一个容器
    private LinearLayout wapper;
    private ViewGroup Menu;
    private ViewGroup Content;
    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取屏幕宽度
        WindowManager wmg =(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics=new DisplayMetrics();
        wmg.getDefaultDisplay().getMetrics(displayMetrics);
        ScreenWidth = displayMetrics.widthPixels;
        // Converts 200dp to pixels, replacing the initial 50. At density 3 this gives 600px, so on
        // a 1080px-wide screen the menu is 480px wide.
        MenuRightPadd =(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200f, context.getResources().getDisplayMetrics() );
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The widths are written into the children's layout params before super measures with
        // them. Doing this only on the first pass stops later passes from recomputing them.
        if (!once){
            wapper = (LinearLayout) getChildAt(0);

            Menu = (ViewGroup) wapper.getChildAt(0);
            Content = (ViewGroup) wapper.getChildAt(1);

            // The menu is the screen width minus the margin, and the content is a full screen
            // wide. A scroll range of MenuWidth therefore moves exactly from the menu to the
            // content.
            MenuWidth = Menu.getLayoutParams().width = ScreenWidth - MenuRightPadd;
            Content.getLayoutParams().width = ScreenWidth;
            once = true;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * 通过设置偏移量，隐藏menu
     * @param changed
     * @param l
     * @param t
     * @param r
     * @param b
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Scrolling by MenuWidth brings the content to the left edge and hides the menu. This runs
        // again on every size change, so a rotation also hides the menu.
        if (changed){
            this.scrollTo(MenuWidth, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action){
            case MotionEvent.ACTION_UP:
                int scrollX = getScrollX();
                // The view snaps at the midpoint. With MenuWidth 480, a scrollX of 240 or more
                // hides the menu and anything less shows it. Returning true keeps the base class
                // from handling the release.
                if (scrollX >= MenuWidth/2){
                    this.smoothScrollTo(MenuWidth, 0);
                }else {
                    this.smoothScrollTo(0, 0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
