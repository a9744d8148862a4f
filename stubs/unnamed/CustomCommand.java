// Stand-in for media3 session's SessionCommand (custom kind), used under this renamed name.
package unnamed;

import android.os.Bundle;

/** A custom session command: its action and extras. */
public class CustomCommand {
    public final String customAction;
    public final Bundle customExtras;

    public CustomCommand(String customAction, Bundle customExtras) {
        this.customAction = customAction;
        this.customExtras = customExtras;
    }
}
