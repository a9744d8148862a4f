// Stand-in for media3 session's MediaSession.ConnectionResult, used under this renamed name.
package unnamed;

import java.util.HashSet;
import java.util.Set;

/** Whether a controller was accepted, with the commands it may use. */
public class ConnectionResult {
    /** Library root and custom-layout commands (40000..40010 and 50000..50006). */
    public static final SessionCommandSet DEFAULT_SESSION_COMMANDS;
    /** Every player command (1..35). */
    public static final PlayerCommandSet DEFAULT_PLAYER_COMMANDS;

    static {
        Set<Integer> session = new HashSet<>();
        for (int c = 40000; c <= 40010; c++) {
            session.add(c);
        }
        for (int c = 50000; c <= 50006; c++) {
            session.add(c);
        }
        DEFAULT_SESSION_COMMANDS = new SessionCommandSet(session);
        Set<Integer> player = new HashSet<>();
        for (int c = 1; c <= 35; c++) {
            player.add(c);
        }
        DEFAULT_PLAYER_COMMANDS = new PlayerCommandSet(player);
    }

    public final boolean isAccepted;
    public final SessionCommandSet availableSessionCommands;
    public final PlayerCommandSet availablePlayerCommands;
    public final Object customLayout;
    public final Object sessionExtras;
    public final Object sessionActivity;

    public ConnectionResult(SessionCommandSet sessionCommands, PlayerCommandSet playerCommands,
            Object customLayout, Object sessionExtras, Object sessionActivity) {
        // Always true in this stub. media3 can also build a rejected result, with isAccepted
        // false, through ConnectionResult.reject().
        this.isAccepted = true;
        this.availableSessionCommands = sessionCommands;
        this.availablePlayerCommands = playerCommands;
        this.customLayout = customLayout;
        this.sessionExtras = sessionExtras;
        this.sessionActivity = sessionActivity;
    }
}
