// Stand-in for the library's stepping iterator interface that LongRangeIterator implements under
// this renamed name.
package unnamed;

/** Moves to the next value; false once past the end. */
public interface StepIterator {
    boolean next();
}
