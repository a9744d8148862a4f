package unnamed;

import java.util.HashMap;

/** What an options screen has chosen so far: the values by option id. */
public final class ScreenState {
    /** The chosen values (OptionValue by option id). */
    public static final class Cache {
        public final HashMap values = new HashMap();
    }

    public final Cache cache = new Cache();
}
