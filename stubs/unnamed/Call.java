// Stand-in for okhttp's RealCall, used under this renamed name: the call an exchange is found for.
package unnamed;

/** An HTTP call; canceled is set once it is cancelled. */
public class Call {
    public volatile boolean canceled;

    public void cancel() {
        canceled = true;
    }
}
