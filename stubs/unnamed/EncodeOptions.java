// Stand-in for Glide's Options (settings handed to an encoder), used under this renamed name.
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Named settings of an encode. */
public class EncodeOptions {
    public final Map<String, Object> values = new HashMap<>();
}
