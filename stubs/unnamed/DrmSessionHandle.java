// Stand-in for media3's DrmSession (androidx.media3.exoplayer.drm.DrmSession), which the code
// returns under this renamed name.
package unnamed;

import androidx.media3.exoplayer.drm.DrmSession;

/** A DRM session: its state, its error if it failed, and release. */
public interface DrmSessionHandle extends SessionHandle {
    /** One of DrmSession.STATE_*. */
    int getState();

    /** The error when the state is DrmSession.STATE_ERROR, else null. */
    DrmSession.DrmSessionException getError();

    void release();
}
