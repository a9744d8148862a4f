// Stand-in for media3's PlaybackParameters under its renamed name: playback speed and pitch.
package unnamed;

/** Speed (a, also readable as speed) and pitch (b). */
public final class ep1 {
    public static final ep1 DEFAULT = new ep1(1.0F, 1.0F);

    public final float a;
    public final float b;
    public final float speed;

    public ep1(float speed, float pitch) {
        this.a = speed;
        this.b = pitch;
        this.speed = speed;
    }
}
