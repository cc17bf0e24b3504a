package com.quavalia.util;

/**
 * Counterpart of WebServiceHelper's decryptok call; decodes nothing.
 */
public class XCDesUtil {

	public static String decryptok(String data, String key) {
		return null; // the key material is not part of this tree
	}
}
