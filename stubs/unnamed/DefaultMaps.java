// Stand-in for the library's shared default map (Kotlin's EmptyMap) under this renamed name.
package unnamed;

import java.util.Collections;
import java.util.Map;

/** The shared empty, read-only map. */
public final class DefaultMaps {
    public static final Map INSTANCE = Collections.emptyMap();

    private DefaultMaps() {
    }
}
