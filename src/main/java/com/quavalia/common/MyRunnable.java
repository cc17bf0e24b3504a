/*
 * When run, calls callback.doInThread and posts MSG_SUCCESS with the result string, or
 * MSG_FAILURE, to mHandler. Any exception, including one from a null result, becomes a failure.
 */
package com.quavalia.common;

import android.os.Handler;

public class MyRunnable implements Runnable {
	private String Tag_MyRunnable = "myrunnable";
	private final int MSG_SUCCESS;
	private final int MSG_FAILURE;
	private final Handler mHandler;
	private final IThreadCallback callback;
	private int times = 0;

	public MyRunnable(int MSG_SUCCESS, int MSG_FAILURE, Handler mHandler, IThreadCallback callback) {
		this.MSG_SUCCESS = MSG_SUCCESS;
		this.MSG_FAILURE = MSG_FAILURE;
		this.mHandler = mHandler;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			Object obj = callback.doInThread();
			String pros = obj.toString();
			String HTTPERROR = "HTTPERROR";
			if (HTTPERROR.equals(pros)) {
				// An "HTTPERROR" result is reported only on the second consecutive one: the first
				// run silently sets times to 1, and the second posts failure and resets it.
				times++;
				if (times > 1) {
					times = 0;
					mHandler.obtainMessage(MSG_FAILURE, "").sendToTarget();
				}
			} else {
				times = 0;
				mHandler.obtainMessage(MSG_SUCCESS, pros.toString()).sendToTarget();
			}
		} catch (Exception e) {
			times = 0;
			mHandler.obtainMessage(MSG_FAILURE).sendToTarget();
		}
	}
}
