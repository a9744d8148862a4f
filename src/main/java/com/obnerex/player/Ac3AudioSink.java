/*
 * Wraps a downstream output so that the multichannel PCM written to it is encoded by an
 * Ac3Encoder, and the encoded bytes go downstream instead. writeBuffer and drainTail share one
 * loop: flush the encoded bytes pending in outputBuffer, pull from the encoder until it returns 0,
 * and only then take new PCM. stop finishes the encoder and starts draining. If downstream cannot
 * take the whole tail at once, each getPositionUs call continues the drain until the encoder is
 * empty, and then downstream is stopped. A failed drain marks the sink failed, and the position
 * then falls back on the count of PCM frames pushed.
 */
package com.obnerex.player;

import androidx.media3.common.C;
import androidx.media3.exoplayer.audio.AudioOutput.WriteException;

import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import unnamed.BaseOutputFactory.PlaybackConfig;
import androidx.media3.common.PlaybackParameters;
import unnamed.Arrays2;
import unnamed.LayoutUtils;
import unnamed.TimeSource.ForwardingOutput;
import unnamed.TimeSource;
import unnamed.OutputFormat;

public final class Ac3AudioSink extends ForwardingOutput {

    public final Ac3Encoder encoder;
    public final Ac3OutputProvider provider;
    public final ByteBuffer encodeBuffer;
    public final ByteBuffer outputBuffer;
    public final int frameSize;
    public final int channelCount;
    public final long startPositionUs;
    public float volume = 1f;
    public long framesWritten;
    public boolean draining;
    public boolean failed;
    public final boolean eac3Encoder;

    public Ac3AudioSink(TimeSource sink, Ac3Encoder encoder, PlaybackConfig source, Ac3OutputProvider provider) {
        super(sink);
        this.encoder = encoder;
        this.eac3Encoder = encoder.useFloat;
        this.provider = provider;
        // Bytes per PCM frame are the channels in the mask times the byte depth of the encoding;
        // for example, six channels at a byte depth of 2 give 12.
        frameSize = Integer.bitCount(source.channelMask) * Arrays2.getByteDepth(source.encoding);
        // channelCount is taken from the source sample rate, and getPositionUs uses it as the rate
        // when it turns written frames into time.
        channelCount = source.sampleRate;
        // The encoder delay, in frames at 48 kHz, expressed in microseconds; getPositionUs
        // subtracts it so the encoder's priming is not counted as played.
        startPositionUs = Arrays2.framesToDurationUs(encoder.getDelay(), 48000);
        // Sized for one push of at most 1536 frames, which is the cap writeBuffer applies.
        encodeBuffer = ByteBuffer.allocateDirect(1536 * frameSize).order(ByteOrder.nativeOrder());
        outputBuffer = ByteBuffer.allocateDirect(4096);
        // A limit of zero means no encoded bytes are pending, so the first write or drain goes
        // straight to pulling from the encoder.
        outputBuffer.limit(0);
    }

    /**
     * Drops the pending encoded bytes and ends draining; failed makes getPositionUs report at
     * least the duration of all frames written, so playback can still reach its end.
     */
    public final void abortTail(String reason) {
        LayoutUtils.log("ac3: tail lost, " + reason);
        outputBuffer.limit(0);
        draining = false;
        failed = true;
        super.stop();
    }

    public final void drainTail() {
        ByteBuffer output = outputBuffer;
        try {
            while (true) {
                // If downstream refuses the pending bytes, the method returns with draining still
                // set, and the next getPositionUs call retries.
                if (output.hasRemaining() && !((TimeSource) timeSource).writeBuffer(C.TIME_UNSET, 1, output)) {
                    return;
                }
                output.clear();
                // A negative pull is an encoder error, a positive one is the byte count now in
                // output, and 0 means the encoder has nothing left.
                int result = encoder.pull(output, volume);
                output.limit(Math.max(result, 0));
                if (result < 0) {
                    throw new WriteException(result, false);
                }
                if (result > 0) {
                    continue;
                }
                // The encoder has nothing left: the tail is out.
                draining = false;
                super.stop();
                return;
            }
        } catch (WriteException e) {
            // An encoder error during the drain gives up on the tail instead of throwing out of
            // stop or getPositionUs.
            abortTail(e.toString());
        }
    }

    @Override
    public final void onBufferSize(int futureSize, int futureStreamType) {

    }

    @Override
    public final boolean canReuseFormat(PlaybackConfig playbackConfig, OutputFormat format, PlaybackConfig numChannels) {
        // The sink is reused only when the new config equals the one it was built for.
        return numChannels.equals(playbackConfig);
    }

    @Override
    public final void reset() {

    }

    @Override
    public final void release() {
        // The provider's active sink is cleared only if it is still this one, so a newer sink the
        // provider has published stays in place; the lock is the same one createSink takes.
        super.release();
        encoder.release();
        synchronized (provider) {
            if (provider.activeSink == this) {
                provider.activeSink = null;
            }
        }
    }

    @Override
    public final void setVolume(float f7) {
        volume = f7;
    }

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        // Speed and pitch are not applied: the getter always reports the defaults, and the setter
        // ignores its argument.
        return PlaybackParameters.DEFAULT;
    }

    @Override
    public final void setPlaybackParameters(PlaybackParameters ep) {

    }

    @Override
    public final long getPositionUs() {
        // Polling the position also advances a pending drain, because stop can return before the
        // tail is out.
        if (draining) {
            drainTail();
        }
        // For example, a downstream position of 1,000,000 us with a start offset of 5,000 us gives
        // 995,000 us; the result never drops below 0.
        long positionUs = Math.max(0L, ((TimeSource) timeSource).getPositionUs() - startPositionUs);
        if (positionUs >= 10000000L && provider.retryCount != 0) {
            // Ten seconds of playback reset the provider's retry count.
            provider.retryCount = 0;
        }
        // After a lost tail, the frames written set a floor: 96,000 frames at a rate of 48,000
        // give 2,000,000 us.
        return failed ? Math.max(positionUs, Arrays2.framesToDurationUs(framesWritten, channelCount)) : positionUs;
    }

    @Override
    public final int getChannelCount() {
        return channelCount;
    }

    @Override
    public final long getBufferDurationUs() {
        return Arrays2.scaleLargeValue(((TimeSource) timeSource).getBufferDurationUs(), channelCount, encoder.channelCount / 8, RoundingMode.DOWN);
    }

    @Override
    public final boolean writeBuffer(long presentationTimeUs, int count, ByteBuffer buffer) {
        try {
            while (true) {
                // Encoded output still pending goes out before more PCM is taken.
                ByteBuffer output = outputBuffer;
                if (output.hasRemaining() && !((TimeSource) timeSource).writeBuffer(C.TIME_UNSET, 1, output)) {
                    // Returning false asks the caller to retry later; PCM that has not been copied
                    // yet stays in the caller's buffer.
                    return false;
                }
                output.clear();
                int pulled = encoder.pull(output, volume);
                output.limit(Math.max(pulled, 0));
                if (pulled < 0) {
                    throw new WriteException(pulled, false);
                }
                if (pulled > 0) {
                    continue;
                }
                if (!buffer.hasRemaining()) {
                    return true;
                }
                // Only whole frames are taken, at most 1536 per push; for example, 40,000 bytes at
                // a frameSize of 12 give 3,333 frames, which are capped to 1536.
                int frames = Math.min(buffer.remaining() / frameSize, 1536);
                // Less than one frame remains, for example 10 bytes with a frameSize of 12; the
                // partial bytes are skipped, so the caller sees the buffer as consumed.
                if (frames == 0) {
                    buffer.position(buffer.limit());
                    return true;
                }
                // The duplicate stops the copy at the chosen frames without touching the caller's
                // limit, and the caller's position then moves past exactly those bytes.
                ByteBuffer slice = buffer.duplicate();
                slice.limit(slice.position() + (frames * frameSize));
                ByteBuffer input = encodeBuffer;
                input.clear();
                input.put(slice);
                buffer.position(slice.limit());
                int pushed = encoder.push(input, frames);
                if (pushed < 0) {
                    throw new WriteException(pushed, false);
                }
                // This counts PCM frames handed to the encoder; getPositionUs relies on it once
                // the sink has failed.
                framesWritten += frames;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final void stop() {
        // A negative finish means the tail cannot be flushed; otherwise the drain starts here and
        // carries on from getPositionUs while downstream is full.
        if (encoder.finish() < 0) {
            abortTail("finish failed");
            return;
        }
        draining = true;
        drainTail();
    }

    // Lets the checked write exception pass through a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
