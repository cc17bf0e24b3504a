/*
 * Declares a single callback, onBackPressed, that implementers answer with a boolean.
 */
package com.quavalia.newajia.interfacetype;

public  interface FragmentBackHandler {
     boolean onBackPressed();
}
