// Stand-in for a one-object holder that the code reaches under the renamed name kc1: l is the
// object held (the font loader a font load reports to; the loader set of an HLS pathway tracker).
package unnamed;

public class kc1 {
    public Object l;

    public kc1(Object l) {
        this.l = l;
    }
}
