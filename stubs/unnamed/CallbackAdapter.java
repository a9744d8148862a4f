// Stand-in for the handler callback of media3's stuck player detector, under the name the code
// calls it by: message 1 runs every check, 2 the no-progress check, 3 the not-ending check.
package unnamed;

import android.os.Handler;
import android.os.Message;

/** Runs the stuck checks of components as its messages arrive. */
public final class CallbackAdapter implements Handler.Callback {
    public final SubtitleProviderComponents components;
    public final byte kind;

    public CallbackAdapter(SubtitleProviderComponents components, byte kind) {
        this.components = components;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                this.components.requestHandler.checkStuck();
                return true;
            case 3:
                this.components.responseHandler.checkStuck();
                return true;
            default:
                return false;
        }
    }
}
