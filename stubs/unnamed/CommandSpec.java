// Stand-in for media3 session's SessionCommand (androidx.media3.session.SessionCommand), which the
// code sends under this renamed name: a predefined command code, or a custom action with extras.
package unnamed;

import android.os.Bundle;

/** A command sent to a session. */
public final class CommandSpec {
    /** The predefined command code; 0 for a custom command. */
    public final int commandCode;
    /** The custom action; empty for a predefined command. */
    public final String customAction;
    public final Bundle customExtras;

    public CommandSpec(int commandCode) {
        this.commandCode = commandCode;
        this.customAction = "";
        this.customExtras = Bundle.EMPTY;
    }

    public CommandSpec(String customAction, Bundle customExtras) {
        this.commandCode = 0;
        this.customAction = customAction;
        this.customExtras = new Bundle(customExtras);
    }
}
