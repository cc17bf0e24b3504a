package com.quavalia.newajia.yuncall;

/**
 * G.711 mu-law codec (native library "soundg711", loaded by a7_user.audio_net).
 * PCM is 16-bit little-endian mono, one mu-law byte per sample.
 */
public class soundg711 {

	/**
	 * Decodes inLen mu-law bytes of ulawIn into pcmOut; returns the PCM byte count (2 per sample).
	 */
	public static native int g711u_decode(byte[] pcmOut, byte[] ulawIn, int inLen);

	/**
	 * Encodes pcmLen bytes of 16-bit PCM from pcmIn into ulawOut; returns the mu-law byte count.
	 */
	public static native int g711u_encodek(byte[] ulawOut, byte[] pcmIn, int pcmLen);
}
