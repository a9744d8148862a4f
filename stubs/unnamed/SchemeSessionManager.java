// Stand-in for media3's DefaultDrmSessionManager (androidx.media3.exoplayer.drm
// .DefaultDrmSessionManager) in the renamed form DrmSessionManager calls: one DRM scheme's
// sessions, run by the real media3 manager over the platform MediaDrm.
package unnamed;

import android.os.Looper;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;

import java.util.HashMap;
import java.util.UUID;

/** Opens and shares the DRM sessions of one scheme, with keys from the licence server. */
public final class SchemeSessionManager {
    public final UUID uuid;
    public final DefaultDrmSessionManager manager;

    public SchemeSessionManager(UUID uuid, MetadataDeleter callback, HashMap keyRequestParameters, boolean multiSession,
            int[] clearContentTrackTypes, boolean playClearSamplesWithoutKeys, CommonHandler errorPolicy) {
        this.uuid = uuid;
        this.manager = new DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .setKeyRequestParameters(keyRequestParameters)
                .setMultiSession(multiSession)
                .setUseDrmSessionsForClearContent(clearContentTrackTypes)
                .setPlayClearSamplesWithoutKeys(playClearSamplesWithoutKeys)
                .build(callback);
    }

    public void setListener(Looper looper, MetricsSessionId playerId) {
        manager.setPlayer(looper, playerId == null ? PlayerId.UNSET : new PlayerId(playerId.sessionTag));
    }

    public void prepare() {
        manager.prepare();
    }

    public void release() {
        manager.release();
    }

    /** 0 for clear content, otherwise the crypto type media3 reports for the format. */
    public int supportsFormat(FormatInfo format) {
        return manager.getCryptoType(toFormat(format));
    }

    /** A session for the format, or null for clear content. */
    public DrmSessionHandle createPeriod(ResultTuple eventInfo, FormatInfo format) {
        DrmSession session = manager.acquireSession(null, toFormat(format));
        if (session == null) {
            return null;
        }
        return new DrmSessionHandle() {
            @Override
            public int getState() {
                return session.getState();
            }

            @Override
            public DrmSession.DrmSessionException getError() {
                return session.getError();
            }

            @Override
            public void release() {
                session.release(null);
            }
        };
    }

    /** The media3 format for the code's format: MIME types, codecs and DRM data. */
    public static Format toFormat(FormatInfo format) {
        Format.Builder builder = new Format.Builder()
                .setId(format.id)
                .setContainerMimeType(format.containerMimeType)
                .setSampleMimeType(format.sampleMimeType)
                .setCodecs(format.codecs);
        DrmInitInfo drm = format.drmInitData;
        if (drm != null) {
            DrmInitData.SchemeData[] datas = new DrmInitData.SchemeData[drm.schemeDataCount];
            for (int i = 0; i < datas.length; i++) {
                SchemeInfo s = drm.schemeDatas[i];
                datas[i] = new DrmInitData.SchemeData(s.uuid, s.licenseUrl, s.mimeType, s.data);
            }
            builder.setDrmInitData(new DrmInitData(drm.schemeType, datas));
        }
        return builder.build();
    }
}
