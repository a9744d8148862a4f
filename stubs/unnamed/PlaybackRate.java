// Stand-in for media3's PlaybackParameters (androidx.media3.common.PlaybackParameters), which the
// code uses under this renamed name: playback speed and pitch.
package unnamed;

public final class PlaybackRate {
    /** Normal speed and pitch. */
    public static final PlaybackRate DEFAULT = new PlaybackRate(1f, 1f);

    public final float speed;
    public final float pitch;

    public PlaybackRate(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PlaybackRate && ((PlaybackRate) obj).speed == speed && ((PlaybackRate) obj).pitch == pitch;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(speed) + Float.floatToIntBits(pitch);
    }
}
