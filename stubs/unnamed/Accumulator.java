// Stand-in for a library's chainable group of entries, which MediaUtils.appendMapped builds under
// this renamed name: chain adds another group's entries after its own.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A group of entries that other groups can be chained onto. */
public final class Accumulator {
    public final List<Accumulator> chained = new ArrayList<>();

    /** Adds other after the groups already chained; null adds nothing. */
    public Accumulator chain(Accumulator other) {
        if (other != null) {
            chained.add(other);
        }
        return this;
    }
}
