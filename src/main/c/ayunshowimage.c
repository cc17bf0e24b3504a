/*
 * Native methods of com.quavalia.aka.yun.ayunshowimage (JNI): the cloud-intercom voice codec.
 *
 * IMA ADPCM, 16-bit little-endian mono PCM, 4 bits per sample.
 * One packet (what the callers send and receive on UDP 7202, 512 bytes for a 2024-byte PCM read):
 *   [0..1] predictor at packet start (int16 LE)
 *   [2]    step index at packet start (0..88)
 *   [3]    0
 *   [4..5] sample count N (uint16 LE)
 *   [6..]  N 4-bit codes, low nibble first
 * 2024 bytes of PCM = 1012 samples -> 6 + 506 = 512 bytes. Every packet carries the coder state it
 * starts from, so a lost packet does not upset the next one.
 */
#include <jni.h>
#include <string.h>

#define ADPCM_HEAD   6
#define ADPCM_PACKET 512

static const int index_table[16] = {
	-1, -1, -1, -1, 2, 4, 6, 8,
	-1, -1, -1, -1, 2, 4, 6, 8
};

static const int step_table[89] = {
	7, 8, 9, 10, 11, 12, 13, 14, 16, 17,
	19, 21, 23, 25, 28, 31, 34, 37, 41, 45,
	50, 55, 60, 66, 73, 80, 88, 97, 107, 118,
	130, 143, 157, 173, 190, 209, 230, 253, 279, 307,
	337, 371, 408, 449, 494, 544, 598, 658, 724, 796,
	876, 963, 1060, 1166, 1282, 1411, 1552, 1707, 1878, 2066,
	2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358,
	5894, 6484, 7132, 7845, 8630, 9493, 10442, 11487, 12635, 13899,
	15289, 16818, 18500, 20350, 22385, 24623, 27086, 29794, 32767
};

/* encoder state, carried from packet to packet of one session */
static int enc_predictor = 0;
static int enc_index = 0;

static int clamp16(int v)
{
	if (v > 32767)
		return 32767;
	if (v < -32768)
		return -32768;
	return v;
}

static int clamp_index(int i)
{
	if (i < 0)
		return 0;
	if (i > 88)
		return 88;
	return i;
}

/* one step of the IMA decoder: applies code to *pred / *index, returns the new sample */
static int ima_step(int code, int *pred, int *index)
{
	int step = step_table[*index];
	int diff = step >> 3;

	if (code & 4)
		diff += step;
	if (code & 2)
		diff += step >> 1;
	if (code & 1)
		diff += step >> 2;
	if (code & 8)
		*pred = clamp16(*pred - diff);
	else
		*pred = clamp16(*pred + diff);
	*index = clamp_index(*index + index_table[code]);
	return *pred;
}

static int ima_encode_sample(int sample, int *pred, int *index)
{
	int step = step_table[*index];
	int diff = sample - *pred;
	int code = 0;

	if (diff < 0) {
		code = 8;
		diff = -diff;
	}
	if (diff >= step) {
		code |= 4;
		diff -= step;
	}
	step >>= 1;
	if (diff >= step) {
		code |= 2;
		diff -= step;
	}
	step >>= 1;
	if (diff >= step)
		code |= 1;
	/* keep the encoder in step with the decoder */
	ima_step(code, pred, index);
	return code;
}

/* void createAudio(String ip): a new talk session starts from a fresh coder state */
JNIEXPORT void JNICALL
Java_com_quavalia_aka_yun_ayunshowimage_createAudio(JNIEnv *env, jobject thiz, jstring ip)
{
	enc_predictor = 0;
	enc_index = 0;
}

/* void stopAudio(): the session ends */
JNIEXPORT void JNICALL
Java_com_quavalia_aka_yun_ayunshowimage_stopAudio(JNIEnv *env, jobject thiz)
{
	enc_predictor = 0;
	enc_index = 0;
}

/* byte[] pcmencodeadpcm(int buflen, byte[] data): buflen bytes of PCM -> one packet */
JNIEXPORT jbyteArray JNICALL
Java_com_quavalia_aka_yun_ayunshowimage_pcmencodeadpcm(JNIEnv *env, jobject thiz,
		jint buflen, jbyteArray data)
{
	jsize cap = (*env)->GetArrayLength(env, data);
	int len = buflen, n, outlen, i, s, code;
	unsigned char *pkt;
	jbyte *pcm;
	jbyteArray res;

	if (len > cap)
		len = cap;
	if (len < 0)
		len = 0;
	n = len / 2;
	if (n > 0xFFFF)
		n = 0xFFFF;
	outlen = ADPCM_HEAD + (n + 1) / 2;
	if (outlen < ADPCM_PACKET)
		outlen = ADPCM_PACKET;

	res = (*env)->NewByteArray(env, outlen);
	if (res == NULL)
		return NULL;
	pkt = (unsigned char *)(*env)->GetByteArrayElements(env, res, NULL);
	memset(pkt, 0, outlen);

	pkt[0] = (unsigned char)(enc_predictor & 0xFF);
	pkt[1] = (unsigned char)((enc_predictor >> 8) & 0xFF);
	pkt[2] = (unsigned char)enc_index;
	pkt[3] = 0;
	pkt[4] = (unsigned char)(n & 0xFF);
	pkt[5] = (unsigned char)((n >> 8) & 0xFF);

	pcm = (*env)->GetByteArrayElements(env, data, NULL);
	for (i = 0; i < n; i++) {
		s = (short)(((unsigned char)pcm[2 * i]) | (((unsigned char)pcm[2 * i + 1]) << 8));
		code = ima_encode_sample(s, &enc_predictor, &enc_index);
		if (i & 1)
			pkt[ADPCM_HEAD + i / 2] |= (unsigned char)(code << 4);
		else
			pkt[ADPCM_HEAD + i / 2] = (unsigned char)code;
	}
	(*env)->ReleaseByteArrayElements(env, data, pcm, JNI_ABORT);
	(*env)->ReleaseByteArrayElements(env, res, (jbyte *)pkt, 0);
	return res;
}

/* byte[] adpcmdecodepcm(int buflen, byte[] data): one packet of buflen bytes -> PCM */
JNIEXPORT jbyteArray JNICALL
Java_com_quavalia_aka_yun_ayunshowimage_adpcmdecodepcm(JNIEnv *env, jobject thiz,
		jint buflen, jbyteArray data)
{
	jsize cap = (*env)->GetArrayLength(env, data);
	int len = buflen, n, i, s, code, pred, index;
	unsigned char *pkt;
	jbyte *pcm;
	jbyteArray res;

	if (len > cap)
		len = cap;
	if (len < ADPCM_HEAD)
		return (*env)->NewByteArray(env, 0);

	pkt = (unsigned char *)(*env)->GetByteArrayElements(env, data, NULL);
	pred = (short)(pkt[0] | (pkt[1] << 8));
	index = clamp_index(pkt[2]);
	n = pkt[4] | (pkt[5] << 8);
	if (n > (len - ADPCM_HEAD) * 2)
		n = (len - ADPCM_HEAD) * 2;

	res = (*env)->NewByteArray(env, n * 2);
	if (res == NULL) {
		(*env)->ReleaseByteArrayElements(env, data, (jbyte *)pkt, JNI_ABORT);
		return NULL;
	}
	pcm = (*env)->GetByteArrayElements(env, res, NULL);
	for (i = 0; i < n; i++) {
		code = pkt[ADPCM_HEAD + i / 2];
		code = (i & 1) ? (code >> 4) : (code & 0x0F);
		s = ima_step(code, &pred, &index);
		pcm[2 * i] = (jbyte)(s & 0xFF);
		pcm[2 * i + 1] = (jbyte)((s >> 8) & 0xFF);
	}
	(*env)->ReleaseByteArrayElements(env, data, (jbyte *)pkt, JNI_ABORT);
	(*env)->ReleaseByteArrayElements(env, res, pcm, 0);
	return res;
}

/*
 * The video path of this app decodes H.264 in Java (AvcDecoder) and draws with GLFrameRenderer;
 * the declared native video methods have no caller and nothing to do here.
 */
JNIEXPORT void JNICALL
Java_com_quavalia_aka_yun_ayunshowimage_setVideoWindowId(JNIEnv *env, jobject thiz, jobject surface,
		jstring ip, jstring port, jint videoid, jbyteArray buf, jint len)
{
}

JNIEXPORT void JNICALL
Java_com_quavalia_aka_yun_ayunshowimage_tranVideo(JNIEnv *env, jobject thiz, jint fd, jstring ip,
		jbyteArray buf, jint len, jint videoid)
{
}

JNIEXPORT void JNICALL
Java_com_quavalia_aka_yun_ayunshowimage_stopVideo(JNIEnv *env, jobject thiz)
{
}
