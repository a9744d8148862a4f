// Stand-in for the media2 session token (a VersionedParcelable) a MediaSessionCompat.Token may
// carry, under this renamed name.
package unnamed;

/** The newer session token kept with a compat token. */
public class SessionInfo {
}
