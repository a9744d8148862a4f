/*
 * Creates a controller session through the host, passing along the stored callback and extras.
 */
package unnamed;

import android.os.Bundle;

public final class SessionRequest implements SessionOperation {
    public final ControllerCallback callback;
    public final Bundle extras;
    public final boolean withFlag;

    @Override // unnamed.SessionOperation
    public final Object createSession(CallbackHost stub, ControllerKey callbackInfo, int i) {
        ControllerCallback controllerCallback;
        DefaultHandler sessionActivity;
        // withFlag decides whether each call passes a new DefaultHandler built with code 28 or
        // passes null.
        if (this.withFlag) {
            sessionActivity = new DefaultHandler((byte) 28);
        } else {
            sessionActivity = null;
        }
        controllerCallback = this.callback;
        return stub.createSession(callbackInfo, sessionActivity, controllerCallback, this.extras);
    }

    public SessionRequest(boolean withFlag, ControllerCallback controllerCallback, Bundle bundle) {
        this.withFlag = withFlag;
        this.callback = controllerCallback;
        this.extras = bundle;
    }
}
