package unnamed;

import java.util.HashMap;

/**
 * Mappings kept for exception types, by type. Nothing registers one yet; BrowseResultTask reads
 * the map while it walks a failed listing's causes.
 */
public final class ExceptionMaps {
    public static final HashMap mappings = new HashMap();

    private ExceptionMaps() {
    }
}
