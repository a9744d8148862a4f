// Stand-in for Material's shape appearance model under the short name SubtitleSyncPanel uses:
// the same type as ShapeModel, with its corners (a-d), sizes (e-h) and edges (i-l) under short
// field names.
package unnamed;

public class ae2 extends ShapeModel {
    public CornerStyle a, b, c, d;
    public FixedCornerSize e, f, g, h;
    public EdgeStyle i, j, k, l;

    public ae2(int unused) {
        super(unused);
    }

    @Override
    public CornerStyle corner(int n) {
        return n == 0 ? a : n == 1 ? b : n == 2 ? c : d;
    }

    @Override
    public FixedCornerSize size(int n) {
        return n == 0 ? e : n == 1 ? f : n == 2 ? g : h;
    }
}
