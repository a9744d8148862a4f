// Stand-in for media3's Player.Commands, used under this renamed name.
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The player command codes a controller may use. */
public class PlayerCommandSet {
    public final Set<Integer> commands;

    public PlayerCommandSet(Set<Integer> commands) {
        this.commands = Collections.unmodifiableSet(new HashSet<>(commands));
    }

    public boolean contains(int command) {
        return commands.contains(command);
    }
}
