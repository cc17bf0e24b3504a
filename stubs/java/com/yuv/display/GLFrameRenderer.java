// Stand-in for the YUV display library com.yuv.display (not served by any registry): a
// GLSurfaceView.Renderer for I420 frames. It keeps the frame size and a copy of the last Y/U/V
// planes and asks the surface to render; it does no GL drawing.
package com.yuv.display;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.opengl.GLSurfaceView;

public class GLFrameRenderer implements GLSurfaceView.Renderer {

	private final ISimplePlayer mParentAct;
	private final GLSurfaceView mTargetSurface;
	private int mVideoWidth;
	private int mVideoHeight;
	private byte[] y;
	private byte[] u;
	private byte[] v;
	private boolean started = false;

	public GLFrameRenderer(ISimplePlayer callback, GLSurfaceView surface, int w, int h) {
		mParentAct = callback;
		mTargetSurface = surface;
		mVideoWidth = w;
		mVideoHeight = h;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	@Override
	public void onDrawFrame(GL10 gl) {
	}

	/** sets the frame size: planes of w*h (Y) and w*h/4 (U, V) bytes */
	public void update(int w, int h) {
		if (w > 0 && h > 0) {
			synchronized (this) {
				if (w != mVideoWidth || h != mVideoHeight || y == null) {
					mVideoWidth = w;
					mVideoHeight = h;
					y = new byte[w * h];
					u = new byte[w * h / 4];
					v = new byte[w * h / 4];
				}
			}
		}
	}

	/** keeps a copy of one frame's planes and asks for a render */
	public void update(byte[] ydata, byte[] udata, byte[] vdata) {
		synchronized (this) {
			if (y == null) {
				update(mVideoWidth, mVideoHeight);
			}
			System.arraycopy(ydata, 0, y, 0, Math.min(ydata.length, y.length));
			System.arraycopy(udata, 0, u, 0, Math.min(udata.length, u.length));
			System.arraycopy(vdata, 0, v, 0, Math.min(vdata.length, v.length));
		}
		if (!started) {
			started = true;
			if (mParentAct != null) {
				mParentAct.onPlayStart();
			}
		}
		mTargetSurface.requestRender();
	}
}
