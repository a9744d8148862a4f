// Stand-in for glide's Options, which the code uses under this renamed name: decode settings by
// key (a key's default applies when it is not set).
package unnamed;

import com.bumptech.glide.load.Option;

import java.util.HashMap;

/** Decode settings. */
public final class Options {
    public final HashMap<Option, Object> values = new HashMap<>();

    public <T> Options set(Option<T> option, T value) {
        values.put(option, value);
        return this;
    }

    /** The value set for option, or its default. */
    public Object get(Option option) {
        return values.containsKey(option) ? values.get(option) : option.getDefaultValue();
    }
}
