// Stand-in for library types the code reaches under this one renamed name: media3's
// HttpMediaDrmCallback (androidx.media3.exoplayer.drm.HttpMediaDrmCallback), built by
// DrmSessionManager with the licence server, and the builder whose values MediaPeriodKey copies.
// Other roles add their own constructors and members.
package unnamed;

import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;
import androidx.media3.exoplayer.drm.MediaDrmCallback;
import androidx.media3.exoplayer.drm.MediaDrmCallbackException;

import java.util.UUID;

/** Sends DRM provisioning and key requests to the licence server. */
public final class MetadataDeleter implements MediaDrmCallback {
    public Chain dataSourceFactory;
    public ConnectionFactory connectionFactory;
    public String licenseType;
    public String licenseUri;
    public HttpMediaDrmCallback callback;
    // Values of the builder role, read by MediaPeriodKey.
    public Object source;
    public Object keyInfo;
    public Object timeline;
    public Object periodId;

    public MetadataDeleter(Chain dataSourceFactory, ConnectionFactory connectionFactory, String licenseType, String licenseUri) {
        this.dataSourceFactory = dataSourceFactory;
        this.connectionFactory = connectionFactory;
        this.licenseType = licenseType;
        this.licenseUri = licenseUri;
        // A licence server given in the link overrides the one in the stream's key request.
        this.callback = new HttpMediaDrmCallback(licenseUri, licenseUri != null, new DefaultHttpDataSource.Factory());
    }

    @Override
    public MediaDrmCallback.Response executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws MediaDrmCallbackException {
        return callback.executeProvisionRequest(uuid, request);
    }

    @Override
    public MediaDrmCallback.Response executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {
        return callback.executeKeyRequest(uuid, request);
    }
}
