// Stand-in for media3 session's SessionCommands, used under this renamed name.
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The session command codes a controller may send. */
public class SessionCommandSet {
    public final Set<Integer> codes;

    public SessionCommandSet(Set<Integer> codes) {
        this.codes = Collections.unmodifiableSet(new HashSet<>(codes));
    }

    public boolean contains(int code) {
        return codes.contains(code);
    }
}
