package unnamed;

import java.util.Comparator;
import java.util.List;

/**
 * Orders indices into a list of names by the names they point at (case ignored), so lists that run
 * in step with the names can be walked in name order. kind is the sort variant; 0 is by name.
 */
public final class NameComparator implements Comparator<Integer> {
    public final List<String> names;
    public final byte kind;

    public NameComparator(List<String> names, byte kind) {
        this.names = names;
        this.kind = kind;
    }

    @Override
    public int compare(Integer a, Integer b) {
        return LayoutUtils.compare(this.names.get(a), this.names.get(b));
    }
}
