// Stand-in for Material's edge treatment (com.google.android.material.shape), under the name
// DialogUtils uses. Kind 0 is the plain straight edge, the only kind the code builds.
package unnamed;

public class EdgeStyle {
    public final byte kind;

    public EdgeStyle(byte kind) {
        this.kind = kind;
    }
}
