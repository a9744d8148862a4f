/*
 * A metadata element carrying only an alternate group id. It wraps no format or bytes and adds
 * nothing to the builder, and instances compare and hash by that id alone.
 */
package unnamed;

public final class Mp4AlternateGroup implements Element {
    public final int alternateGroupId;

    public Mp4AlternateGroup(int alternateGroupId) {
        this.alternateGroupId = alternateGroupId;
    }

    @Override
    public final FormatInfo getWrappedFormat() {
        return null;
    }

    @Override
    public final void populate(MetadataBuilder reader) {
    }

    @Override
    public final byte[] getWrappedBytes() {
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Mp4AlternateGroup)) {
            return false;
        }
        Mp4AlternateGroup other = (Mp4AlternateGroup) o;
        return alternateGroupId == other.alternateGroupId;
    }

    @Override
    public final int hashCode() {
        // The id itself is the hash, which keeps equal groups hashing alike.
        return alternateGroupId;
    }

    @Override
    public final String toString() {
        return "Mp4AlternateGroup: " + alternateGroupId;
    }
}
