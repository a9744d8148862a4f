// Stand-in for the holder of media3 HLS content steering's listener, renamed ge0 in the code: m is
// the pathway tracker (at0) that applies each steering manifest.
package unnamed;

public class ge0 {
    public Object m;

    public ge0(Object m) {
        this.m = m;
    }
}
