// Stand-in for media3's DefaultTrackSelector under its renamed name: holds the parameters the
// player chooses tracks with and the current mapping.
package unnamed;

/** Track selector: d() starts a builder from the parameters, p() sets them, c is the mapping. */
public final class e60 {
    public y50 parameters;
    public q51 c;
    public kh0 player;

    public e60() {
        this.parameters = y50.DEFAULT;
    }

    public final x50 d() {
        return new x50(this.parameters);
    }

    /** Sets the parameters and hands them to the player that uses this selector. */
    public final void p(y50 parameters) {
        this.parameters = parameters;
        if (this.player != null) {
            this.player.q0(parameters);
        }
    }

}
