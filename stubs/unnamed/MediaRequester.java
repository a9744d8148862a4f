// Stand-in for media3 session's MediaController (the side that sends a request), used under this
// renamed name.
package unnamed;

/** The side of a session request that waits for its result. */
public class MediaRequester {
}
