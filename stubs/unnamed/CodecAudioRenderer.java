// Stand-in for media3's MediaCodecAudioRenderer
// (androidx.media3.exoplayer.audio.MediaCodecAudioRenderer), used under this renamed name. Like
// the other renderers here it decodes nothing: it keeps what it was made with and answers which
// formats it handles, from the decoders the selector lists and the formats the sink plays as they are.
package unnamed;

import android.content.Context;
import android.os.Handler;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil.DecoderQueryException;

import java.util.List;

public class CodecAudioRenderer {
    public final Context context;
    /** The DRM session manager (unused: nothing is decrypted here). */
    public final Object drmSessionManager;
    public final CodecSelector codecSelector;
    public final boolean enableDecoderFallback;
    public final Handler eventHandler;
    public final Object eventListener;
    public final AudioOutputState audioSink;

    public CodecAudioRenderer(Context context, Object drmSessionManager, CodecSelector codecSelector, boolean enableDecoderFallback, Handler eventHandler, Object eventListener, AudioOutputState audioSink) {
        this.context = context;
        this.drmSessionManager = drmSessionManager;
        this.codecSelector = codecSelector;
        this.enableDecoderFallback = enableDecoderFallback;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.audioSink = audioSink;
    }

    /**
     * Capability flags for the format (SampleSupport.build): not audio gives 0; PCM, or encoded
     * audio the sink plays directly, or audio with a decoder gives 4 (handled) with tunneling;
     * other audio gives 1 (no decoder for the subtype).
     */
    public int supportsFormat(CodecSelector codecSelector, FormatInfo format) throws DecoderQueryException {
        String mimeType = format.sampleMimeType;
        if (mimeType == null || !mimeType.startsWith("audio/")) {
            return SampleSupport.build(0, 0, 0, 0);
        }
        boolean direct = "audio/raw".equals(mimeType)
                || audioSink != null && audioSink.outputFactory.getFormatSupport(new OutputFormat(format)).supportLevel == 2;
        if (!direct) {
            List decoders = codecSelector.getDecoderInfos(mimeType, false, false);
            if (decoders.isEmpty()) {
                return SampleSupport.build(1, 0, 0, 0);
            }
        }
        return SampleSupport.build(4, 0, 32, 0);
    }
}
