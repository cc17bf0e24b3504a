// Stand-in for the device's hardware H.264 decoder com.bunchen.android.hardcodec.AvcDecoder
// (a vendor library, not served by any registry). It cannot decode H.264: decode() never yields
// a picture (returns 0), but it counts the frames it was handed (getFramesIn()) so a test can
// see that video reached the decoder.
package com.bunchen.android.hardcodec;

public class AvcDecoder {

	private final int width;
	private final int height;
	private int framesIn = 0;

	public AvcDecoder(int w, int h) {
		width = w;
		height = h;
	}

	/** takes one H.264 frame in[off..off+len); returns the picture size written to out, here always 0 */
	public synchronized int decode(byte[] in, int off, int len, byte[] out, int outOff) {
		if (len > 0) {
			framesIn++;
		}
		return 0;
	}

	/** how many frames (calls with len > 0) decode() was handed */
	public synchronized int getFramesIn() {
		return framesIn;
	}
}
