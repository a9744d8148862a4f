// Stand-in for the Kotlin standard library's line sequence over a reader (kotlin.io), which the
// code uses under this renamed name.
package unnamed;

import java.io.BufferedReader;
import java.util.Iterator;

/** The lines of a reader, read lazily, once. */
public final class LineSource implements Iterable {
    /** The BufferedReader the lines come from. */
    public final Object reader;

    public LineSource(BufferedReader reader) {
        this.reader = reader;
    }

    @Override
    public Iterator iterator() {
        return new LineIterator(this);
    }
}
