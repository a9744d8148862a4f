// Stand-in for kotlin's EmptyList (kotlin.collections) under the renamed name ne0: l is the one
// empty, unchangeable list.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ne0 {
    public static final List l = Collections.emptyList();

    private ne0() {
    }
}
