// Stand-in for the listener type of a library session's listener set (media3's RTSP session
// listeners), used under this renamed name.
package unnamed;

/** Told about a session's events. */
public interface SessionListener {
}
