// Stand-in for media3's DrmSessionManager.DRM_UNSUPPORTED (androidx.media3.exoplayer.drm
// .DrmSessionManager), built under this renamed name with kind 2: a DRM session manager for a
// device or build without DRM. Encrypted formats get a failed session.
package unnamed;

import android.os.Looper;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

/** Plays clear content only. */
public final class DefaultMediaSourceFacade implements MediaSourceFacade {
    public final byte kind;

    public DefaultMediaSourceFacade(byte kind) {
        this.kind = kind;
    }

    @Override
    public int supportsFormat(FormatInfo format) {
        return format.drmInitData != null ? 1 : 0;
    }

    @Override
    public Releasable createSession(ResultTuple eventInfo, FormatInfo format) {
        return Releasable.EMPTY;
    }

    @Override
    public void setListener(Looper looper, MetricsSessionId sessionId) {
    }

    @Override
    public void release() {
    }

    @Override
    public void prepare() {
    }

    @Override
    public SessionHandle createPeriod(ResultTuple eventInfo, FormatInfo format) {
        if (format.drmInitData == null) {
            return null;
        }
        return new FailedDrmSession(new DrmSession.DrmSessionException(
                new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME), 6001));
    }
}
