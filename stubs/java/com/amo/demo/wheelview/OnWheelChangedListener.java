// Stand-in for the wheel widget library com.amo.demo.wheelview (not served by any registry):
// told whenever a wheel's current item changes.
package com.amo.demo.wheelview;

public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
