/*
 * G.711 mu-law codec for com.quavalia.newajia.yuncall.soundg711 (JNI).
 * PCM: 16-bit little-endian mono samples; mu-law: one byte per sample (ITU-T G.711).
 */
#include <jni.h>

#define ULAW_BIAS 0x84
#define ULAW_CLIP 32635

static unsigned char linear2ulaw(int pcm)
{
	int sign, exponent, mantissa, mask;

	sign = (pcm >> 8) & 0x80;
	if (sign)
		pcm = -pcm;
	if (pcm > ULAW_CLIP)
		pcm = ULAW_CLIP;
	pcm += ULAW_BIAS;

	exponent = 7;
	for (mask = 0x4000; (pcm & mask) == 0 && exponent > 0; mask >>= 1)
		exponent--;
	mantissa = (pcm >> (exponent + 3)) & 0x0F;
	return (unsigned char)~(sign | (exponent << 4) | mantissa);
}

static int ulaw2linear(unsigned char u)
{
	int t;

	u = ~u;
	t = ((u & 0x0F) << 3) + ULAW_BIAS;
	t <<= (u & 0x70) >> 4;
	return (u & 0x80) ? (ULAW_BIAS - t) : (t - ULAW_BIAS);
}

/* int g711u_decode(byte[] pcmOut, byte[] ulawIn, int inLen) */
JNIEXPORT jint JNICALL
Java_com_quavalia_newajia_yuncall_soundg711_g711u_1decode(JNIEnv *env, jclass cls,
		jbyteArray pcmOut, jbyteArray ulawIn, jint inLen)
{
	jsize outcap = (*env)->GetArrayLength(env, pcmOut);
	jsize incap = (*env)->GetArrayLength(env, ulawIn);
	jbyte *out, *in;
	int n = inLen, i, s;

	if (n > incap)
		n = incap;
	if (n > outcap / 2)
		n = outcap / 2;
	if (n <= 0)
		return 0;

	out = (*env)->GetByteArrayElements(env, pcmOut, NULL);
	in = (*env)->GetByteArrayElements(env, ulawIn, NULL);
	for (i = 0; i < n; i++) {
		s = ulaw2linear((unsigned char)in[i]);
		out[2 * i] = (jbyte)(s & 0xFF);
		out[2 * i + 1] = (jbyte)((s >> 8) & 0xFF);
	}
	(*env)->ReleaseByteArrayElements(env, ulawIn, in, JNI_ABORT);
	(*env)->ReleaseByteArrayElements(env, pcmOut, out, 0);
	return n * 2;
}

/* int g711u_encodek(byte[] ulawOut, byte[] pcmIn, int pcmLen) */
JNIEXPORT jint JNICALL
Java_com_quavalia_newajia_yuncall_soundg711_g711u_1encodek(JNIEnv *env, jclass cls,
		jbyteArray ulawOut, jbyteArray pcmIn, jint pcmLen)
{
	jsize outcap = (*env)->GetArrayLength(env, ulawOut);
	jsize incap = (*env)->GetArrayLength(env, pcmIn);
	jbyte *out, *in;
	int n = pcmLen, i, s;

	if (n > incap)
		n = incap;
	n /= 2;
	if (n > outcap)
		n = outcap;
	if (n <= 0)
		return 0;

	out = (*env)->GetByteArrayElements(env, ulawOut, NULL);
	in = (*env)->GetByteArrayElements(env, pcmIn, NULL);
	for (i = 0; i < n; i++) {
		s = (short)(((unsigned char)in[2 * i]) | (((unsigned char)in[2 * i + 1]) << 8));
		out[i] = (jbyte)linear2ulaw(s);
	}
	(*env)->ReleaseByteArrayElements(env, pcmIn, in, JNI_ABORT);
	(*env)->ReleaseByteArrayElements(env, ulawOut, out, 0);
	return n;
}
