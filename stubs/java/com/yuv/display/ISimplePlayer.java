// Stand-in for the YUV display library com.yuv.display (not served by any registry): the
// listener GLFrameRenderer takes in its constructor (ayunshowimage passes null).
package com.yuv.display;

public interface ISimplePlayer {

	/** the first frame has arrived */
	void onPlayStart();
}
