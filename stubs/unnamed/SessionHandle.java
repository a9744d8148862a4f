// Stand-in for the session type the code hands out under this renamed name (media3's DrmSession as
// returned by a DRM session manager; other roles add their own members).
package unnamed;

/** A session. */
public interface SessionHandle {
}
