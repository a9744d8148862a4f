// Stand-in for the library's target entry that a TargetInfoList holds, under this renamed name.
package unnamed;

/** One target, of a type. */
public class TargetEntry {
    public final TargetType type;

    public TargetEntry(TargetType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "TargetEntry{type=" + type + "}";
    }
}
