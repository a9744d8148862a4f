// Stand-in for dcerpc's share id of an enumeration result set, used under this renamed name.
package unnamed;

/** A share id; equal ids are equal. */
public final class ShareId {
    public final int id;

    public ShareId(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ShareId && ((ShareId) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
