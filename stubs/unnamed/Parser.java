// Stand-in for Guava's Splitter.Strategy, used under this renamed name.
package unnamed;

import java.util.Iterator;

/** Splits a sequence into parts. */
public interface Parser {
    Iterator split(Chain chain, CharSequence input);
}
