/*
 * Holds a frame tagged "CTOC" with an element ID, two flags, child element IDs and nested frames,
 * and gives it value equality over all five fields.
 */
package unnamed;

import java.util.Arrays;

/** Chapter table of contents ID3 frame. */
public final class ChapterTocFrame extends Id3Frame {
    public final String elementId;
    public final boolean topLevel;
    public final boolean ordered;
    public final String[] childElementIds;
    public final Id3Frame[] subFrames;

    /**
     * Both arrays are kept exactly as the caller passed them, so later changes to those arrays
     * show through this frame and its equals.
     */
    public ChapterTocFrame(String elementId, boolean topLevel, boolean ordered, String[] childElementIds, Id3Frame[] subFrames) {
        super("CTOC");
        this.elementId = elementId;
        this.topLevel = topLevel;
        this.ordered = ordered;
        this.childElementIds = childElementIds;
        this.subFrames = subFrames;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChapterTocFrame other = (ChapterTocFrame) o;
        // Arrays.equals compares element by element, so nested frames are matched through their
        // own equals; a null elementId makes this throw NullPointerException.
        return topLevel == other.topLevel
                && ordered == other.ordered
                && elementId.equals(other.elementId)
                && Arrays.equals(childElementIds, other.childElementIds)
                && Arrays.equals(subFrames, other.subFrames);
    }

    @Override
    public final int hashCode() {
        // Only the two flags and elementId feed the hash, so frames differing only in their arrays
        // collide, while equal frames still hash alike.
        int result = 17;
        result = 31 * result + (topLevel ? 1 : 0);
        result = 31 * result + (ordered ? 1 : 0);
        result = 31 * result + elementId.hashCode();
        return result;
    }

}
