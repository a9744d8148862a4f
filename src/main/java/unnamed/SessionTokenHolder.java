/*
 * Parcelable wrapper around a MediaSession.Token whose identity is the token alone, since equals,
 * hashCode and writeToParcel use only the token. The controller and session info are mutable and
 * guarded by a private lock, so one thread can swap them while others read. Neither is written to
 * the parcel.
 */
package unnamed;

import android.media.session.MediaSession;
import android.os.Parcel;
import android.os.Parcelable;

public final class SessionTokenHolder implements Parcelable {
    public static final Parcelable.Creator<SessionTokenHolder> CREATOR = new ParcelCreator2((byte) 26);
    public SessionBinder controller;
    /**
     * Guards controller and sessionInfo, while the final token needs no lock.
     */
    public final Object lock = new Object();
    public final MediaSession.Token token;
    public SessionInfo sessionInfo;

    public SessionTokenHolder(MediaSession.Token token, SessionBinderImpl binder) {
        this.token = token;
        this.controller = binder;
        this.sessionInfo = null;
    }

    public final SessionBinder getController() {
        SessionBinder controller;
        synchronized (this.lock) {
            controller = this.controller;
        }
        return controller;
    }

    public final void setController(SessionBinder controller) {
        synchronized (this.lock) {
            this.controller = controller;
        }
    }

    public final void setSessionInfo(SessionInfo sessionInfo) {
        synchronized (this.lock) {
            this.sessionInfo = sessionInfo;
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Holders with equal tokens are equal even when their controllers differ.
            return obj instanceof SessionTokenHolder && this.token.equals(((SessionTokenHolder) obj).token);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.token.hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.token, i);
    }
}
