// Stand-in for the wheel widget library com.amo.demo.wheelview (not served by any registry):
// the adapter interface that WheelView draws its items from.
package com.amo.demo.wheelview;

public interface WheelAdapter {

	/** number of items */
	public int getItemsCount();

	/** text of item index, or null when index is out of range */
	public String getItem(int index);
}
