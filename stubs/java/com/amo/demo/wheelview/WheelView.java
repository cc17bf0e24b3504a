// Stand-in for the wheel widget library com.amo.demo.wheelview (not served by any registry):
// a vertical picker wheel. It draws the current item and its neighbours as text, a vertical
// drag or fling moves the current item (wrapping round when cyclic), and changes are reported
// to the OnWheelChangedListeners.
package com.amo.demo.wheelview;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

public class WheelView extends View {

	/** text size of the items in pixels, shared by all wheels */
	public static int TEXT_SIZE = 24;

	/** items shown: the current one and two on each side */
	private static final int VISIBLE_ITEMS = 5;

	private static final int SNAP_DURATION = 200;

	private WheelAdapter adapter;
	private int currentItem = 0;
	private boolean isCyclic = false;
	private String label;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();

	/** how far the items are moved from their rest place, in pixels (|offset| < item height while dragging) */
	private int scrollingOffset = 0;
	private final Scroller scroller;
	private int lastScrollY;
	private float lastTouchY;
	private boolean isTouching = false;
	private VelocityTracker velocityTracker;
	private final int minFlingVelocity;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
		itemPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(0xFF888888);
		linePaint.setStrokeWidth(2);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (isCyclic) {
				index = ((index % count) + count) % count;
			} else {
				return;
			}
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int getItemHeight() {
		return TEXT_SIZE * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		itemPaint.setTextSize(TEXT_SIZE);
		int textWidth = 0;
		if (adapter != null) {
			for (int i = 0; i < adapter.getItemsCount(); i++) {
				String s = adapter.getItem(i);
				if (s != null) {
					textWidth = Math.max(textWidth, (int) itemPaint.measureText(s));
				}
			}
		}
		if (label != null) {
			textWidth += (int) itemPaint.measureText(label) * 2 + TEXT_SIZE;
		}
		int width = resolveSize(textWidth + TEXT_SIZE + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		int height = resolveSize(getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		itemPaint.setTextSize(TEXT_SIZE);
		int itemHeight = getItemHeight();
		int count = adapter.getItemsCount();
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		Paint.FontMetrics fm = itemPaint.getFontMetrics();
		float baselineShift = -(fm.ascent + fm.descent) / 2;

		// lines round the current item
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);

		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (isCyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollingOffset;
			float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (VISIBLE_ITEMS / 2f)));
			int alpha = (int) (255 * (1f - 0.7f * distance));
			itemPaint.setColor(i == 0 ? Color.BLACK : Color.DKGRAY);
			itemPaint.setAlpha(alpha);
			canvas.drawText(text, centerX, y + baselineShift, itemPaint);
		}

		if (label != null) {
			String text = adapter.getItem(currentItem);
			float textWidth = text != null ? itemPaint.measureText(text) : 0;
			itemPaint.setColor(Color.BLACK);
			itemPaint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(label, centerX + textWidth / 2 + TEXT_SIZE / 4f, centerY + baselineShift, itemPaint);
			itemPaint.setTextAlign(Paint.Align.CENTER);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return true;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			isTouching = true;
			lastTouchY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int delta = (int) (event.getY() - lastTouchY);
			if (delta != 0) {
				lastTouchY += delta;
				doScroll(delta);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isTouching = false;
			velocityTracker.computeCurrentVelocity(1000);
			int velocityY = (int) velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			lastScrollY = 0;
			if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(velocityY) > minFlingVelocity) {
				scroller.fling(0, 0, 0, velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
				invalidate();
			} else {
				justify();
			}
			break;
		}
		return true;
	}

	/** moves the items by delta pixels, changing the current item for each whole item height passed */
	private void doScroll(int delta) {
		int itemHeight = getItemHeight();
		int itemsCount = adapter.getItemsCount();
		scrollingOffset += delta;
		int steps = scrollingOffset / itemHeight;
		int pos = currentItem - steps;
		if (isCyclic) {
			pos = ((pos % itemsCount) + itemsCount) % itemsCount;
		} else if (pos < 0) {
			steps = currentItem;
			pos = 0;
		} else if (pos >= itemsCount) {
			steps = currentItem - itemsCount + 1;
			pos = itemsCount - 1;
		}
		scrollingOffset -= steps * itemHeight;
		if (!isCyclic) {
			// at either end the wheel gives at most half an item
			if (pos == 0 && scrollingOffset > itemHeight / 2) {
				scrollingOffset = itemHeight / 2;
				scroller.forceFinished(true);
			}
			if (pos == itemsCount - 1 && scrollingOffset < -itemHeight / 2) {
				scrollingOffset = -itemHeight / 2;
				scroller.forceFinished(true);
			}
		}
		setCurrentItem(pos);
		invalidate();
	}

	/** scrolls so that the nearest item comes to rest in the middle */
	private void justify() {
		if (scrollingOffset == 0) {
			return;
		}
		int itemHeight = getItemHeight();
		int target = -scrollingOffset;
		boolean canGoUp = isCyclic || currentItem > 0;
		boolean canGoDown = isCyclic || currentItem < adapter.getItemsCount() - 1;
		if (scrollingOffset > itemHeight / 2 && canGoUp) {
			target = itemHeight - scrollingOffset;
		} else if (scrollingOffset < -itemHeight / 2 && canGoDown) {
			target = -itemHeight - scrollingOffset;
		}
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, target, SNAP_DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			int delta = y - lastScrollY;
			lastScrollY = y;
			if (delta != 0) {
				doScroll(delta);
			}
			if (!scroller.isFinished()) {
				postInvalidateOnAnimation();
				return;
			}
		}
		if (!isTouching && scrollingOffset != 0) {
			justify();
		}
	}
}
