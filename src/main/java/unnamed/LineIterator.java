/*
 * Iterates the lines of a BufferedReader lazily, reading one line ahead. hasNext reads and caches
 * a line only when none is cached and the end hasn't been seen. next hands out the cached line and
 * clears it, so calling hasNext repeatedly reads nothing extra.
 */
package unnamed;

import java.io.BufferedReader;
import java.util.Iterator;

public final class LineIterator implements Iterator {
    public String nextLine;
    public boolean endReached;
    public final LineSource source;

    public LineIterator(LineSource source) {
        this.source = source;
    }

    @Override 
    public final boolean hasNext() {
        try {
            String line = this.nextLine;
            // endReached stops further reads once the reader has returned null, so the reader is
            // not asked again after its end.
            if (line == null && !this.endReached) {
                String lineCandidate = ((BufferedReader) this.source.reader).readLine();
                this.nextLine = lineCandidate;
                if (lineCandidate == null) {
                    this.endReached = true;
                }
                line = lineCandidate;
            }
            return line != null;
        } catch (Throwable thrown) {
            // Reader errors come out unchecked, because Iterator methods can't declare
            // IOException.
            throw sneakyThrow(thrown);
        }
    }

    @Override 
    public final Object next() {
        if (!hasNext()) {
            ErrorReporter.noSuchElement();
            return null;
        }
        String result = this.nextLine;
        this.nextLine = null;
        return result;
    }

    @Override 
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    // rethrows the reader's checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
