/*
 * Work a socket thread runs, returning a result or throwing.
 */
package com.quavalia.common;

public interface ISocketCallback {
	public Object doInThread() throws Exception;
}
