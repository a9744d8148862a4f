/*
 * Stand-in for the native FFmpeg library "ffmpegJNI" (media3's FFmpeg extension with the app's AC-3
 * encoder), which no registry serves: the AC-3 encoder that com.obnerex.player.Ac3Encoder binds to.
 * It cuts the pushed PCM into 1536-sample frames and writes for each an AC-3 sync frame of the size
 * the bit rate gives (sync word, sample-rate and frame-size codes, stream info for 5.1), with no
 * audio coded in it. AC-3 only: E-AC-3 reports no encoder. It has no decoders.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define SAMPLES_PER_FRAME 1536
/* Samples the output lags the input, as FFmpeg's AC-3 encoder reports it. */
#define DELAY 256

static const int BITRATES_KBPS[] = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};

typedef struct {
    int frame_size_code;
    int frame_bytes;
    int pending_samples;
    int ready_frames;
} Encoder;

static void push(Encoder *e, int samples) {
    e->pending_samples += samples;
    e->ready_frames += e->pending_samples / SAMPLES_PER_FRAME;
    e->pending_samples %= SAMPLES_PER_FRAME;
}

#define FUNC(RETURN, NAME, ...) JNIEXPORT RETURN JNICALL Java_com_obnerex_player_Ac3Encoder_##NAME(JNIEnv *env, jclass cls, ##__VA_ARGS__)

FUNC(jboolean, nAvailable, jboolean eac3) {
    return !eac3;
}

/* Arguments as Ac3OutputProvider passes them: channel mask, float input, rate, bit/s, E-AC-3.
 * An encoder at 48 kHz for a bit rate of the AC-3 table from 192 kbit/s, else 0. */
FUNC(jlong, nOpen, jint channel_mask, jboolean float_input, jint sample_rate, jint bitrate, jboolean eac3) {
    for (int i = 0; i < (int) (sizeof BITRATES_KBPS / sizeof *BITRATES_KBPS); i++) {
        if (!eac3 && BITRATES_KBPS[i] * 1000 == bitrate && bitrate >= 192000 && sample_rate == 48000 && channel_mask != 0) {
            Encoder *e = calloc(1, sizeof *e);
            e->frame_size_code = i * 2;
            /* 48 kHz: 1536 samples last 32 ms, so a frame holds bitrate * 32 ms bits. */
            e->frame_bytes = BITRATES_KBPS[i] * 4;
            return (jlong) (intptr_t) e;
        }
    }
    return 0;
}

FUNC(jint, nDelay, jlong handle) {
    return DELAY;
}

/* Takes length interleaved sample frames. */
FUNC(jint, nPush, jlong handle, jobject in_buffer, jint length) {
    push((Encoder *) (intptr_t) handle, length);
    return 0;
}

/* Pads the delay and the last partial frame with silence. */
FUNC(jint, nFinish, jlong handle) {
    Encoder *e = (Encoder *) (intptr_t) handle;
    push(e, DELAY + (SAMPLES_PER_FRAME - (e->pending_samples + DELAY) % SAMPLES_PER_FRAME) % SAMPLES_PER_FRAME);
    return 0;
}

/* Writes the next frame at the start of the buffer: its size, 0 when none is ready, or -1. */
FUNC(jint, nPull, jlong handle, jobject out_buffer, jint length, jfloat gain) {
    Encoder *e = (Encoder *) (intptr_t) handle;
    unsigned char *out = (*env)->GetDirectBufferAddress(env, out_buffer);
    if (e->ready_frames == 0) {
        return 0;
    }
    if (out == NULL || e->frame_bytes > length) {
        return -1;
    }
    e->ready_frames--;
    memset(out, 0, e->frame_bytes);
    out[0] = 0x0B;
    out[1] = 0x77;
    /* bytes 2-3: CRC1, left zero; fscod 0 (48 kHz) and frmsizecod. */
    out[4] = (unsigned char) e->frame_size_code;
    /* bsid 8, bsmod 0; acmod 7 (3/2), centre and surround mix levels 0, lfeon. */
    out[5] = 8 << 3;
    out[6] = 7 << 5 | 1;
    return e->frame_bytes;
}

FUNC(void, nRelease, jlong handle) {
    free((Encoder *) (intptr_t) handle);
}
