package unnamed;

import java.util.List;

/** Helpers for the comma-separated lists the settings store. */
public final class TextLists {
    private TextLists() {
    }

    /** The trimmed, non-empty entries of a comma-separated list, in order. */
    public static List splitCommas(String list) {
        return LayoutUtils.splitList(list);
    }
}
