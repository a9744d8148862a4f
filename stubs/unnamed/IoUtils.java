// Stand-in for okhttp's Util.closeQuietly(Socket) under the name the code uses.
package unnamed;

import java.io.IOException;
import java.net.Socket;

public final class IoUtils {
    private IoUtils() {
    }

    /** Closes socket, dropping an I/O error from the close. */
    public static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
