package com.obnerex.player;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Binds Ac3Encoder's native methods, under Robolectric, to Ac3FrameEncoder in place of the native
 * FFmpeg library. AC-3 only: E-AC-3 reports no encoder. Handles are keys of open encoders.
 */
@Implements(Ac3Encoder.class)
public class ShadowAc3Encoder {
    private static final Map<Long, Ac3FrameEncoder> ENCODERS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

    @Implementation
    protected static boolean nAvailable(boolean eac3) {
        return !eac3;
    }

    /** Arguments as Ac3OutputProvider passes them: channel mask, float input, rate, bit/s, E-AC-3. */
    @Implementation
    protected static long nOpen(int channelMask, boolean floatInput, int sampleRate, int bitrate, boolean eac3) {
        Ac3FrameEncoder encoder = eac3 ? null : Ac3FrameEncoder.open(channelMask, floatInput, sampleRate, bitrate);
        if (encoder == null) {
            return 0;
        }
        long handle = NEXT_HANDLE.getAndIncrement();
        ENCODERS.put(handle, encoder);
        return handle;
    }

    @Implementation
    protected static int nDelay(long handle) {
        return Ac3FrameEncoder.DELAY;
    }

    @Implementation
    protected static int nFinish(long handle) {
        Ac3FrameEncoder encoder = ENCODERS.get(handle);
        if (encoder == null) {
            return -1;
        }
        encoder.finish();
        return 0;
    }

    /** Copies the next frame to the start of the buffer: its size, 0 when none is ready, or -1. */
    @Implementation
    protected static int nPull(long handle, ByteBuffer outBuffer, int length, float gain) {
        Ac3FrameEncoder encoder = ENCODERS.get(handle);
        if (encoder == null) {
            return -1;
        }
        encoder.setGain(gain);
        byte[] frame = encoder.pull();
        if (frame == null) {
            return 0;
        }
        if (frame.length > length) {
            return -1;
        }
        ByteBuffer out = outBuffer.duplicate();
        out.clear();
        out.put(frame);
        return frame.length;
    }

    @Implementation
    protected static int nPush(long handle, ByteBuffer inBuffer, int length) {
        Ac3FrameEncoder encoder = ENCODERS.get(handle);
        if (encoder == null) {
            return -1;
        }
        encoder.push(inBuffer, length);
        return 0;
    }

    @Implementation
    protected static void nRelease(long handle) {
        ENCODERS.remove(handle);
    }
}
