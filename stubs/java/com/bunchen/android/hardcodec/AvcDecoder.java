// Stand-in for the device's hardware H.264 decoder com.bunchen.android.hardcodec.AvcDecoder
// (a vendor library, not served by any registry). It decodes no H.264: for each frame it is
// handed it writes a plain grey picture of its size in the form its caller (ayunshowimage) reads,
// planar I420 (Y w*h bytes, then U and V w*h/4 each), and returns that picture's length, so the
// talk screen shows a picture and its photos are saved. It counts the frames it was handed
// (getFramesIn()).
package com.bunchen.android.hardcodec;

import java.util.Arrays;

public class AvcDecoder {

	private final int width;
	private final int height;
	private int framesIn = 0;

	public AvcDecoder(int w, int h) {
		width = w;
		height = h;
	}

	/** takes one H.264 frame in[off..off+len); writes a plain picture to out from outOff, returns its length */
	public synchronized int decode(byte[] in, int off, int len, byte[] out, int outOff) {
		if (len <= 0) {
			return 0;
		}
		framesIn++;
		int size = width * height * 3 / 2;
		Arrays.fill(out, outOff, outOff + size, (byte) 128);
		return size;
	}

	/** how many frames (calls with len > 0) decode() was handed */
	public synchronized int getFramesIn() {
		return framesIn;
	}
}
