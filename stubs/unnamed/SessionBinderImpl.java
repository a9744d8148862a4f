// Stand-in for androidx.media's MediaSessionCompat extra binder (IMediaSession.Stub), under this
// renamed name.
package unnamed;

/** The extra binder a session hands out with its token. */
public class SessionBinderImpl implements SessionBinder {
}
