// Stand-in for library types the code reaches under this one renamed name: media3's
// HttpMediaDrmCallback (androidx.media3.exoplayer.drm.HttpMediaDrmCallback), built by
// DrmSessionManager with the licence server, the builder whose values MediaPeriodKey copies, and
// media3 session's connection continuation (SwitchRunnable kind 6).
// Other roles add their own constructors and members.
package unnamed;

import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;
import androidx.media3.exoplayer.drm.MediaDrmCallback;
import androidx.media3.exoplayer.drm.MediaDrmCallbackException;

import java.util.UUID;

/** Sends DRM provisioning and key requests to the licence server. */
public final class MetadataDeleter implements MediaDrmCallback, ThrowingConsumer {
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
    // Values of the connection role (media3's MediaSessionStub finishing a controller's connection
    // once the session accepted it): the stub, the controller, the session, its result receiver.
    public PendingRequestQueue queue;
    public ControllerKey controller;
    public CallbackHost host;
    public ResultCallback receiver;

    // Values of the emoji role (androidx.emoji2's MetadataRepo): the emoji font and the emoji
    // metadata read from its "meta" table (Metadata.read).
    public android.graphics.Typeface typeface;
    public java.nio.ByteBuffer emojiMetadata;

    // Values of the snackbar role (material's SnackbarManager, MessageCallback's timeout message):
    // the lock guarding the records of the snackbar shown and of the one to show next.
    public final Object lock = new Object();
    public Request activeRequest;
    public Request pendingRequest;

    /**
     * Snackbar role: dismisses the snackbar of request with event (2: its time ran out); false when
     * that snackbar is gone already.
     */
    public boolean finish(Request request, int event) {
        java.util.function.IntConsumer dismiss = request.callback.get();
        if (dismiss == null) {
            return false;
        }
        dismiss.accept(event);
        return true;
    }

    public MetadataDeleter(android.graphics.Typeface typeface, java.nio.ByteBuffer emojiMetadata) {
        this.typeface = typeface;
        this.emojiMetadata = emojiMetadata;
    }

    public MetadataDeleter(PendingRequestQueue queue, ControllerKey controller, CallbackHost host, ResultCallback receiver) {
        this.queue = queue;
        this.controller = controller;
        this.host = host;
        this.receiver = receiver;
    }

    /**
     * Connection role: the controller leaves the pending ones; accepted (a non-null result from a
     * live session) it joins the session and its receiver gets the result, else it is disconnected.
     */
    @Override
    public void accept(Object result) {
        queue.pendingControllers.remove(controller);
        if (result == null || host.isReleased()) {
            Closer.closeQuietly(receiver);
            return;
        }
        host.connect(controller, null);
        receiver.onResult(result);
    }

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

    /**
     * In its cache role (media3's CachedContentIndex database storage): drops the content index
     * table of the cache with the given hexadecimal id and forgets its version.
     */
    public static void deleteMetadata(androidx.media3.database.DatabaseProvider database, String hexUid)
            throws androidx.media3.database.DatabaseIOException {
        try {
            android.database.sqlite.SQLiteDatabase writable = database.getWritableDatabase();
            writable.beginTransactionNonExclusive();
            try {
                androidx.media3.database.VersionTable.removeVersion(writable,
                        androidx.media3.database.VersionTable.FEATURE_CACHE_CONTENT_METADATA, hexUid);
                writable.execSQL("DROP TABLE IF EXISTS ExoPlayerCacheIndex" + hexUid);
                writable.setTransactionSuccessful();
            } finally {
                writable.endTransaction();
            }
        } catch (android.database.SQLException e) {
            throw new androidx.media3.database.DatabaseIOException(e);
        }
    }
}
