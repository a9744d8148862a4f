// Stand-in for media3 session's binder interface to a session (IMediaSession), which the code
// calls under this renamed name to send requests.
package unnamed;

import android.os.RemoteException;

/** The session side of a connection; each call sends one request. */
public interface ParcelWriter {
    void writeFormat(int sequence, SampleFormat format, boolean primaryFlag, boolean secondaryFlag, int code) throws RemoteException;

    /** Sends one session command. */
    void writeCommand(int sequence, CommandSpec command) throws RemoteException;

    /** Sends a set of session commands. */
    void writeCommands(int sequence, CommandSet commands) throws RemoteException;
}
