// Stand-in for the YUV display library com.yuv.display (not served by any registry): the surface
// view that GLFrameRenderer draws on.
package com.yuv.display;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class GLFrameSurface extends GLSurfaceView {

	public GLFrameSurface(Context context) {
		super(context);
	}

	public GLFrameSurface(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
