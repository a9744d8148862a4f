// Stand-in for media3's ErrorStateDrmSession (androidx.media3.exoplayer.drm.ErrorStateDrmSession),
// which the code builds under this renamed name: a session that failed before it started.
package unnamed;

import androidx.media3.exoplayer.drm.DrmSession;

/** A session in the error state, carrying the error. */
public final class FailedDrmSession implements DrmSessionHandle {
    public final DrmSession.DrmSessionException error;

    public FailedDrmSession(DrmSession.DrmSessionException error) {
        this.error = error;
    }

    @Override
    public int getState() {
        return DrmSession.STATE_ERROR;
    }

    @Override
    public DrmSession.DrmSessionException getError() {
        return error;
    }

    @Override
    public void release() {
    }
}
