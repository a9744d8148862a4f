// Stand-in for Guava's Splitter.SplittingIterator, used under this renamed name: splits the input
// at each occurrence of the separator the strategy holds.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The parts of a sequence between separators. */
public class SplitIterator implements Iterator<String> {
    private final String separator;
    private final String input;
    private int offset;

    public SplitIterator(MultiTypeDelegate strategy, Chain chain, CharSequence input, byte kind) {
        this.separator = String.valueOf(strategy.target);
        this.input = input.toString();
    }

    @Override
    public boolean hasNext() {
        return offset <= input.length();
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int end = separator.isEmpty() ? -1 : input.indexOf(separator, offset);
        if (end == -1) {
            String part = input.substring(offset);
            offset = input.length() + 1;
            return part;
        }
        String part = input.substring(offset, end);
        offset = end + separator.length();
        return part;
    }
}
