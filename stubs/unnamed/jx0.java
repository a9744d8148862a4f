// Stand-in for Guava's ImmutableList.Builder, renamed jx0 in the code: c adds an element, f builds
// the list.
package unnamed;

import java.util.ArrayList;

public class jx0 {
    private final ArrayList elements;

    public jx0(int expectedSize) {
        this.elements = new ArrayList(expectedSize);
    }

    public jx0 c(Object element) {
        elements.add(element);
        return this;
    }

    public x02 f() {
        return new x02(elements.toArray());
    }
}
