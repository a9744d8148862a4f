// Stand-in for androidx.media's IMediaSession (the binder interface a MediaSessionCompat.Token may
// carry next to the platform token), under this renamed name.
package unnamed;

/** The extra binder of a session token. */
public interface SessionBinder {
}
