/*
 * Immutable value holding doviProfile, a DoviElType and the hasHdr10Plus flag. It compares field
 * by field, has a hash that matches equals and prints every field.
 */
package unnamed;

public final class FrameInfo {
    public final int doviProfile;
    public final DoviElType doviElType;
    public final boolean hasHdr10Plus;

    public FrameInfo(int doviProfile, DoviElType doviElType, boolean hasHdr10Plus) {
        this.doviProfile = doviProfile;
        this.doviElType = doviElType;
        this.hasHdr10Plus = hasHdr10Plus;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FrameInfo)) {
            return false;
        }
        FrameInfo that = (FrameInfo) other;
        if (this.doviProfile != that.doviProfile) {
            return false;
        }
        if (this.doviElType != that.doviElType) {
            return false;
        }
        return this.hasHdr10Plus == that.hasHdr10Plus;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31 and Boolean.hashCode's 1231/1237; e.g. profile 5,
        // type hash 7 and flag true give (155 + 7) * 31 + 1231 = 6253.
        int result = this.doviProfile * 31;
        result = (result + this.doviElType.hashCode()) * 31;
        return result + (this.hasHdr10Plus ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "FrameInfo(doviProfile=" + this.doviProfile + ", doviElType=" + this.doviElType
                + ", hasHdr10Plus=" + this.hasHdr10Plus + ")";
    }
}
