// Stand-in for the surface side of media3's ExoPlayer component listener (the listener a video
// view hands its surfaces to), used under this renamed name; eh0 is the same listener under its
// other name.
package unnamed;

/** Hands the surfaces a video view makes to its player. */
public class SurfaceListener {
    public final kh0 player;

    public SurfaceListener(kh0 player) {
        this.player = player;
    }
}
