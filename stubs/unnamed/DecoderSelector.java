// Stand-in for media3 session's remote session task (a call on a connected session that writes
// one request to the session's binder), which the code implements under this renamed name.
package unnamed;

import android.os.RemoteException;

/** One request sent to a session through its writer, under a sequence number. */
public interface DecoderSelector {
    void writeTo(ParcelWriter writer, int sequence) throws RemoteException;
}
