/*
 * Each create call builds a fresh builder from the lazily loaded class and sets the flag on it, so
 * no built factory is kept between calls.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.VideoFrameProcessingException;

/**
 * Builds a video effects factory through reflection, with replayable caching set as configured, and
 * lets it create the video effects.
 */
public final class ReplayableCacheFactory implements VideoEffectsFactory {
    public static final LazyValue FACTORY = LazyFactory.lazy(new ByteHolder((byte) 6));
    public final boolean enableReplayableCache;

    public ReplayableCacheFactory(final boolean enableReplayableCache) {
        this.enableReplayableCache = enableReplayableCache;
    }

    @Override
    public final VideoEffects create(final Context context, final EffectsContext effectsContext, final MultiTypeDelegate delegate) throws VideoFrameProcessingException {
        try {
            final Class c = (Class) FACTORY.get();
            final Object b = c.getConstructor(null).newInstance();
            c.getMethod("setEnableReplayableCache", boolean.class).invoke(b, enableReplayableCache);
            return ((VideoEffectsFactory) c.getMethod("build", null).invoke(b, null)).create(context, effectsContext, delegate);
        } catch (final Exception e) {
            // Every failure in the chain, from a missing class or method to an exception from the
            // built factory's own create, comes out as a VideoFrameProcessingException.
            throw new VideoFrameProcessingException(e);
        }
    }
}
