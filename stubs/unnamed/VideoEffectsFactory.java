// Stand-in for media3's VideoFrameProcessor.Factory (androidx.media3.common.VideoFrameProcessor)
// under this renamed name: makes the processor that applies video effects.
package unnamed;

import android.content.Context;

import androidx.media3.common.VideoFrameProcessingException;

/** Makes a video effects processor. */
public interface VideoEffectsFactory {
    VideoEffects create(Context context, EffectsContext effectsContext, MultiTypeDelegate delegate) throws VideoFrameProcessingException;
}
