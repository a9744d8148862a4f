/*
 * Audio renderer that reports unsupported for formats listed in PlayerActivity.disabledFormats,
 * and for AAC with more than two channels below API 28 when the owner's limitAacChannels is set.
 * Every other format gets the superclass answer.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil.DecoderQueryException;

import com.obnerex.player.PlayerActivity;

public final class TunnelingAudioRenderer extends CodecAudioRenderer {
    public final RendererOwner options;

    public TunnelingAudioRenderer(RendererOwner owner, PlayerActivity activity, DrmSessionProvider sessionProvider, CodecSelector codecSelector, boolean flag, Handler handler, EventListener eventListener, AudioOutputState audioOutput) {
        super(activity, sessionProvider, codecSelector, flag, handler, eventListener, audioOutput);
        this.options = owner;
    }

    @Override
    public final int supportsFormat(CodecSelector codecSelector, FormatInfo format) throws DecoderQueryException {
        // Disabled formats, and multichannel AAC below API 28 when limited, are reported as unsupported
        if (PlayerActivity.disabledFormats.contains(PlayerActivity.getFormatKey(format))
                || PlayerActivity.disabledFormats.contains(new StringBuilder(PlayerActivity.getFormatKey(format)).append(" ").append(format.label).toString())
                || (this.options.limitAacChannels && Build.VERSION.SDK_INT < 28 && "audio/mp4a-latm".equals(format.mimeType) && format.channelCount > 2)) {
            // Rejection skips the superclass decoder query. For example, a 6-channel
            // audio/mp4a-latm format on API 27 with limitAacChannels set is rejected, while a
            // 2-channel one reaches super.
            return SampleSupport.build(1, 0, 0, 0);
        }
        return super.supportsFormat(codecSelector, format);
    }
}
