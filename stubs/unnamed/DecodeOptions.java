// Stand-in for glide's Options, which the code passes to its decoders under this renamed name:
// decode settings by key (a key's default applies when it is not set).
package unnamed;

import com.bumptech.glide.load.Option;

import java.util.HashMap;

/** Decode settings. */
public final class DecodeOptions {
    public final byte kind;
    public final HashMap<Option, Object> values = new HashMap<>();

    public DecodeOptions(byte kind) {
        this.kind = kind;
    }

    public DecodeOptions() {
        this((byte) 0);
    }

    public <T> DecodeOptions set(Option<T> option, T value) {
        values.put(option, value);
        return this;
    }

    /** The value set for option, or its default. */
    public <T> T get(Option<T> option) {
        return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
    }
}
