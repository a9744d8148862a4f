// Stand-in for the media3 session result receiver a command's result goes to, used under this
// renamed name.
package unnamed;

/** Receives a command's result. */
public interface ResultCallback {
    void onResult(Object result);
}
