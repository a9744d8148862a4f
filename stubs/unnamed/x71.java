// Stand-in for kotlin-stdlib's collection builders (CollectionsKt.listOf), which the code calls
// under this renamed name.
package unnamed;

import java.util.Collections;
import java.util.List;

/** Collection builders. */
public final class x71 {
    private x71() {
    }

    /** An immutable list holding just element. */
    public static List E(Object element) {
        return Collections.singletonList(element);
    }
}
