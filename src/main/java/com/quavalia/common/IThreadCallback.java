package com.quavalia.common;

/**
 * The work a MyRunnable runs in its thread: the reply text, or "HTTPERROR".
 */
public interface IThreadCallback extends ISocketCallback {
}
