// Stand-in for the component listener of media3's ExoPlayer, renamed eh0 in the code: tied to its
// player l, which it hands the surfaces a video view makes.
package unnamed;

public final class eh0 extends SurfaceListener {
    public final kh0 l;

    public eh0(kh0 player) {
        super(player);
        this.l = player;
    }
}
