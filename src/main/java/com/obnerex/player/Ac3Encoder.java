/*
 * Wraps a native encoder reached through a long handle. isAvailable probes the native side once
 * per sample format and caches the answer. create uses that probe and then opens a handle,
 * returning null when the format is unavailable or opening fails. The instance methods pass the
 * handle straight to their native counterparts, and release frees it and sets it to 0.
 */
package com.obnerex.player;

import androidx.media3.decoder.ffmpeg.FfmpegLibrary;

import java.nio.ByteBuffer;

class Ac3Encoder {
    /**
     * Holds the cached probe result per format: index 1 for float input, index 0 otherwise. null
     * means not yet probed. Only read and written inside the synchronized isAvailable.
     */
    public static final Boolean[] availability = new Boolean[2];

    public final int channelCount;
    public final boolean useFloat;
    public long handle;

    public static synchronized boolean isAvailable(boolean useFloat) {
        if (availability[useFloat ? 1 : 0] == null) {
            boolean available = false;
            try {
                if (FfmpegLibrary.a.isAvailable()) {
                    if (nAvailable(useFloat)) {
                        available = true;
                    }
                }
            } catch (Throwable error) {
                // A missing or broken native library counts as unavailable.
            }
            // A false result is cached too, so a failed or throwing probe is never retried for
            // that format.
            availability[useFloat ? 1 : 0] = available;
        }
        return availability[useFloat ? 1 : 0];
    }

    public static Ac3Encoder create(int bitrate, boolean hiBitrate, int sampleRate, int channelCount, boolean useFloat) {
        if (isAvailable(useFloat)) {
            long handle = nOpen(bitrate, hiBitrate, sampleRate, channelCount, useFloat);
            // A zero handle from nOpen means the native encoder could not be opened, and create
            // returns null just as it does when the format is unavailable.
            if (handle != 0) {
                return new Ac3Encoder(channelCount, handle, useFloat);
            }
        }
        return null;
    }

    public Ac3Encoder(int channelCount, long handle, boolean useFloat) {
        this.handle = handle;
        this.channelCount = channelCount;
        this.useFloat = useFloat;
    }

    public final int getDelay() {
        return nDelay(handle);
    }

    public final int finish() {
        return nFinish(handle);
    }

    public final int pull(ByteBuffer buffer, float r128Gain) {
        // The buffer's full capacity is passed as the length, not its remaining bytes, so position
        // and limit are not consulted here.
        return nPull(handle, buffer, buffer.capacity(), r128Gain);
    }

    public final int push(ByteBuffer buffer, int size) {
        return nPush(handle, buffer, size);
    }

    public final void release() {
        nRelease(handle);
        // After release the handle is 0, and any later getDelay, finish, pull or push call hands 0
        // to the native side.
        handle = 0;
    }

    private static native boolean nAvailable(boolean useFloat);
    private static native long nOpen(int bitrate, boolean hiBitrate, int sampleRate, int channelCount, boolean useFloat);
    private static native int nDelay(long handle);
    private static native int nFinish(long handle);
    private static native int nPull(long handle, ByteBuffer outBuffer, int length, float r128);
    private static native int nPush(long handle, ByteBuffer inBuffer, int length);
    private static native void nRelease(long handle);
}
