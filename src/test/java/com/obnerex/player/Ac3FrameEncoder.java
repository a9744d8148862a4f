package com.obnerex.player;

import java.util.ArrayDeque;

/**
 * A plain stand-in, under Robolectric, for the native FFmpeg AC-3 encoder behind Ac3Encoder, which
 * no registry serves: it cuts the pushed PCM into 1536-sample frames and writes for each an AC-3
 * sync frame of the size the bit rate gives (sync word, sample-rate and frame-size codes, stream
 * info for 5.1), with no audio coded in it.
 */
final class Ac3FrameEncoder {
    static final int[] BITRATES_KBPS = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};
    static final int SAMPLES_PER_FRAME = 1536;
    /** Samples the output lags the input, as the native encoder reports it. */
    static final int DELAY = 256;

    private final int frameSizeCode;
    private final int frameBytes;
    private final ArrayDeque<byte[]> frames = new ArrayDeque<>();
    private int pendingSamples;

    private Ac3FrameEncoder(int frameSizeCode, int frameBytes) {
        this.frameSizeCode = frameSizeCode;
        this.frameBytes = frameBytes;
    }

    /** An encoder at 48 kHz for a bit rate of the AC-3 table from 192 kbit/s, or null. */
    static Ac3FrameEncoder open(int channelMask, boolean floatInput, int sampleRate, int bitrate) {
        for (int i = 0; i < BITRATES_KBPS.length; i++) {
            if (BITRATES_KBPS[i] * 1000 == bitrate && bitrate >= 192000 && sampleRate == 48000 && channelMask != 0) {
                // 48 kHz: 1536 samples last 32 ms, so a frame holds bitrate * 32 ms bits.
                return new Ac3FrameEncoder(i * 2, BITRATES_KBPS[i] * 4);
            }
        }
        return null;
    }

    void setGain(float gain) {
    }

    /** Takes frameCount interleaved sample frames. */
    void push(java.nio.ByteBuffer buffer, int frameCount) {
        pendingSamples += frameCount;
        while (pendingSamples >= SAMPLES_PER_FRAME) {
            pendingSamples -= SAMPLES_PER_FRAME;
            frames.add(frame());
        }
    }

    /** Pads the delay and the last partial frame with silence. */
    void finish() {
        push(null, DELAY + (SAMPLES_PER_FRAME - (pendingSamples + DELAY) % SAMPLES_PER_FRAME) % SAMPLES_PER_FRAME);
    }

    /** The next frame, or null when none is ready. */
    byte[] pull() {
        return frames.poll();
    }

    private byte[] frame() {
        byte[] frame = new byte[frameBytes];
        frame[0] = 0x0B;
        frame[1] = 0x77;
        // bytes 2-3: CRC1, left zero; fscod 0 (48 kHz) and frmsizecod.
        frame[4] = (byte) frameSizeCode;
        // bsid 8, bsmod 0; acmod 7 (3/2), centre and surround mix levels 0, lfeon.
        frame[5] = 8 << 3;
        frame[6] = (byte) (7 << 5 | 1);
        return frame;
    }
}
