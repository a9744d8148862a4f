// Stand-in for media3 session's SessionCommands (androidx.media3.session.SessionCommands), which
// the code sends under this renamed name: the commands a session accepts.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** A set of session commands. */
public final class CommandSet {
    public final Set<CommandSpec> commands;

    public CommandSet(Set<CommandSpec> commands) {
        this.commands = Collections.unmodifiableSet(new LinkedHashSet<>(commands));
    }
}
