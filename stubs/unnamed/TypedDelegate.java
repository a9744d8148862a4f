// Stand-in for a library object chosen by kind (the renamed multi-role helper the code wraps for
// its kind 29), used under this renamed name.
package unnamed;

/** An object whose role is chosen by its kind. */
public class TypedDelegate {
    public final byte kind;

    public TypedDelegate(byte kind) {
        this.kind = kind;
    }
}
