/*
 * Immutable playback settings built from a PlaybackConfigBuilder. copyBuilder reverses this by
 * filling a new builder with every field, so a config is changed by copying it to a builder,
 * editing and building anew. equals and hashCode cover the same eleven fields, so configs that
 * compare equal also hash alike.
 */
package unnamed;

import j$.util.Objects;

public final class PlaybackConfig {
    public final boolean allowMixing;
    public final boolean ignoreSeekRange;
    public final PlaybackConstraints constraints;
    public final int maxBufferMs;
    public final int maxFrameRate;
    public final int maxHeight;
    public final int maxWidth;
    public final int minBufferMs;
    public final boolean offloadEnabled;
    public final int sampleRate;
    public final boolean tunneling;

    /**
     * Copies each builder field once, so later builder edits do not affect this config. The
     * constraints object is shared by reference.
     */
    public PlaybackConfig(PlaybackConfigBuilder builder) {
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
        this.maxFrameRate = builder.maxFrameRate;
        this.tunneling = builder.tunneling;
        this.offloadEnabled = builder.offloadEnabled;
        this.sampleRate = builder.sampleRate;
        this.constraints = builder.constraints;
        this.minBufferMs = builder.minBufferMs;
        this.maxBufferMs = builder.maxBufferMs;
        this.allowMixing = builder.allowMixing;
        this.ignoreSeekRange = builder.ignoreSeekRange;
    }

    /**
     * Any new field must be copied here and in the constructor, equals and hashCode, or a round
     * trip through the builder would lose it.
     */
    public final PlaybackConfigBuilder copyBuilder() {
        PlaybackConfigBuilder builder = new PlaybackConfigBuilder(0);
        builder.maxWidth = this.maxWidth;
        builder.maxHeight = this.maxHeight;
        builder.maxFrameRate = this.maxFrameRate;
        builder.tunneling = this.tunneling;
        builder.offloadEnabled = this.offloadEnabled;
        builder.sampleRate = this.sampleRate;
        builder.constraints = this.constraints;
        builder.minBufferMs = this.minBufferMs;
        builder.maxBufferMs = this.maxBufferMs;
        builder.allowMixing = this.allowMixing;
        builder.ignoreSeekRange = this.ignoreSeekRange;
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Primitive fields are compared first and constraints last through its own equals, so
            // constraints is expected to be non-null.
            return obj != null && PlaybackConfig.class == obj.getClass() && this.maxWidth == ((PlaybackConfig)obj).maxWidth && this.maxHeight == ((PlaybackConfig)obj).maxHeight && this.maxFrameRate == ((PlaybackConfig)obj).maxFrameRate && this.tunneling == ((PlaybackConfig)obj).tunneling && this.offloadEnabled == ((PlaybackConfig)obj).offloadEnabled && this.sampleRate == ((PlaybackConfig)obj).sampleRate && this.minBufferMs == ((PlaybackConfig)obj).minBufferMs && this.maxBufferMs == ((PlaybackConfig)obj).maxBufferMs && this.allowMixing == ((PlaybackConfig)obj).allowMixing && this.ignoreSeekRange == ((PlaybackConfig)obj).ignoreSeekRange && this.constraints.equals(((PlaybackConfig)obj).constraints);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The field order differs from equals, which does no harm because equal configs still hash
        // alike. Reordering these arguments changes the hash values.
        return Objects.hash(this.maxWidth, this.maxHeight, this.maxFrameRate, this.tunneling, this.offloadEnabled, this.sampleRate, this.constraints, this.minBufferMs, this.maxBufferMs, this.ignoreSeekRange, this.allowMixing);
    }
}
