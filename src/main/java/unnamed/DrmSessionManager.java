/*
 * Chooses a DRM scheme for each media format and hands back one lazily built, reference-counted
 * session per scheme. supportsFormat and createPeriod both go through getOrCreateSession. On its
 * first call it filters SUPPORTED_UUIDS down to the configured uuid and the schemes the device
 * supports. It then picks the first allowed scheme that the format's init data matches, and builds
 * and prepares that scheme's SchemeSessionManager when it is first used. setListener should come
 * before the first session opens, because its looper and player id are handed to each session when
 * it is prepared. The static helpers read and remove drm_ query parameters in a URL.
 */
package unnamed;

import android.media.MediaDrm;
import android.os.Build;
import android.os.Looper;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

import j$.util.Objects;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public final class DrmSessionManager implements MediaSourceFacade {
    /**
     * Order matters: it is the preference order used in getOrCreateSession, and index i here is
     * also the slot in sessions and sessionOpened.
     */
    public static final UUID[] SUPPORTED_UUIDS = {MediaConstants.WIDEVINE_UUID, MediaConstants.CLEARKEY_UUID};
    /**
     * Computed once on the first getOrCreateSession call and never refreshed afterwards; null
     * means it has not been computed yet.
     */
    public ArrayList allowedUuids;
    /**
     * Incremented by prepare and decremented by release; sessions are released only when it drops
     * to zero or below.
     */
    public int referenceCount;
    public Looper playbackLooper;
    public MetricsSessionId playerId;
    public final SchemeSessionManager[] sessions;
    /**
     * True once the session in the same slot has been given the listener and prepared; release
     * clears it so the next use prepares the session again.
     */
    public final boolean[] sessionOpened;
    public final boolean hasLicenseUri;
    /**
     * When non-null, only this scheme can be allowed; null lets every supported scheme the device
     * reports through.
     */
    public final UUID uuid;
    /**
     * Built from the constructor's chain, connection factory, license type and URI, and passed to
     * the session of every scheme.
     */
    public final MetadataDeleter licenseRequestInfo;

    public DrmSessionManager(Chain chain, ConnectionFactory connectionFactory, String licenseType, String licenseUri, UUID uuid) {
        this.sessions = new SchemeSessionManager[SUPPORTED_UUIDS.length];
        this.sessionOpened = new boolean[SUPPORTED_UUIDS.length];
        this.hasLicenseUri = licenseUri != null;
        this.uuid = uuid;
        this.licenseRequestInfo = new MetadataDeleter(chain, connectionFactory, licenseType, licenseUri);
    }

    /**
     * Returns the URL-decoded value of the first query parameter in str whose key equals str2. It
     * returns null when there is no '?', no such key, an empty value or a decoding error. Only the
     * text between '?' and any '#' is searched. Example: for "a?x=1&drm_scheme=b%20c#f" and key
     * "drm_scheme" it returns "b c".
     */
    public static String getQueryParameter(String str, String str2) {
        String substring;
        String queryDrm = str;
        int iQuery = queryDrm.indexOf('?');
        if (iQuery < 0) {
            return null;
        }
        int iUrlEnd = queryDrm.indexOf('#', iQuery);
        if (iUrlEnd < 0) {
            iUrlEnd = queryDrm.length();
        }
        for (String str4 : queryDrm.substring(iQuery + 1, iUrlEnd).split("&")) {
            int iValue = str4.indexOf('=');
            // iValue > 0 skips pieces with an empty key such as "=v"; a piece without '=' never
            // matches.
            if (iValue > 0 && str4.substring(0, iValue).equals(str2)) {
                try {
                    // Plus signs are escaped first so that URLDecoder keeps them literally instead
                    // of turning them into spaces; for example "a+b" decodes to "a+b".
                    String strReplace = str4.substring(iValue + 1).replace("+", "%2B");
                    substring = URLDecoder.decode(strReplace, "UTF-8");
                    if (substring.isEmpty()) {
                        return null;
                    }
                    return substring;
                } catch (IllegalArgumentException | UnsupportedEncodingException unused) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Removes the drm_license_uri and drm_scheme parameters from the query and keeps the other
     * pieces in order, along with any fragment. Example: "v.mpd?drm_scheme=x&t=1#f" becomes
     * "v.mpd?t=1#f". If every piece is a DRM one, the '?' is dropped as well, giving "v.mpd#f".
     */
    public static String stripDrmQueryParams(String str) {
        String strQuery = str;
        int iQuery = strQuery.indexOf('?');
        if (iQuery < 0) {
            return strQuery;
        }
        // If neither name appears, the URL is returned as it is; otherwise the query is rebuilt
        // piece by piece, and pieces are matched by prefix.
        if (strQuery.contains("drm_license_uri=") || strQuery.contains("drm_scheme=")) {
            int iUrlEnd = strQuery.indexOf('#', iQuery);
            if (iUrlEnd < 0) {
                iUrlEnd = strQuery.length();
            }
            StringBuilder queryEnd = new StringBuilder();
            for (String str2 : strQuery.substring(iQuery + 1, iUrlEnd).split("&")) {
                if (!str2.startsWith("drm_license_uri=") && !str2.startsWith("drm_scheme=")) {
                    // The first kept piece opens with '?' and each later one with '&', so dropped
                    // pieces leave no stray separators.
                    queryEnd.append(queryEnd.length() == 0 ? '?' : '&');
                    queryEnd.append(str2);
                }
            }
            StringBuilder result = new StringBuilder(strQuery.substring(0, iQuery));
            result.append((CharSequence) queryEnd);
            result.append(strQuery.substring(iUrlEnd));
            strQuery = result.toString();
        }
        return strQuery;
    }

    /**
     * Returns the session for the scheme chosen for formatInfo, creating and preparing it on first
     * use, or null when no scheme is chosen. The scheme is the first allowed entry of
     * SUPPORTED_UUIDS that some scheme data in drmInitData matches. ClearKey also accepts data
     * tagged with COMMON_PSSH_UUID, but only when that data has a non-empty licenseUrl. If nothing
     * matches, DEFAULT_UUID is tried, and it yields a session only if it equals a supported UUID.
     */
    public final SchemeSessionManager getOrCreateSession(FormatInfo formatInfo) {
        DrmInitInfo drmInitInfo = formatInfo.drmInitData;
        if (this.allowedUuids == null) {
            this.allowedUuids = new ArrayList<>();
            for (UUID uuid : SUPPORTED_UUIDS) {
                UUID uuid2 = this.uuid;
                if (uuid2 == null || uuid2.equals(uuid)) {
                    UUID uuid3 = uuid;
                    // Below API 27 ClearKey support is probed under COMMON_PSSH_UUID, but the list
                    // still records CLEARKEY_UUID, so that later comparisons against
                    // SUPPORTED_UUIDS still match.
                    if (Build.VERSION.SDK_INT < 27 && Objects.equals(uuid, MediaConstants.CLEARKEY_UUID)) {
                        uuid3 = MediaConstants.COMMON_PSSH_UUID;
                    }
                    if (MediaDrm.isCryptoSchemeSupported(uuid3)) {
                        this.allowedUuids.add(uuid);
                    }
                }
            }
        }
        ArrayList arrayList = this.allowedUuids;
        UUID uuid4;
        // Picks the first allowed scheme that the stream carries data for
        found:
        {
            // With no init data uuid4 stays null, the lookup loop below does not run, and the
            // method returns null.
            if (drmInitInfo == null) {
                uuid4 = null;
            } else {
                UUID[] uuidArr = SUPPORTED_UUIDS;
                int length = uuidArr.length;
                for (int i = 0; i < length; i++) {
                    uuid4 = uuidArr[i];
                    if (arrayList.contains(uuid4)) {
                        for (int i2 = 0; i2 < drmInitInfo.schemeDataCount; i2++) {
                            SchemeInfo schemeInfo = drmInitInfo.schemeDatas[i2];
                            UUID clearKeyUuid = MediaConstants.CLEARKEY_UUID;
                            if (!clearKeyUuid.equals(uuid4)) {
                                if (schemeInfo.matches(uuid4)) {
                                    break found;
                                }
                            } else if (schemeInfo.matches(clearKeyUuid) || schemeInfo.matches(MediaConstants.COMMON_PSSH_UUID)) {
                                String str = schemeInfo.licenseUrl;
                                if (str != null && !str.isEmpty()) {
                                    break found;
                                }
                            }
                        }
                    }
                }
                // Reached only when no allowed scheme matched, because the loops above leave early
                // only through break found.
                uuid4 = MediaConstants.DEFAULT_UUID;
            }
        }
        // Maps the chosen UUID back to its index, so the session is stored in and read from the
        // matching slot.
        for (int i3 = 0; uuid4 != null && i3 < SUPPORTED_UUIDS.length; i3++) {
            UUID[] supported = SUPPORTED_UUIDS;
            if (supported[i3].equals(uuid4)) {
                if (this.sessions[i3] == null) {
                    MetadataDeleter requestInfo = this.licenseRequestInfo;
                    HashMap map = new HashMap();
                    int i4 = MediaConstants.DEFAULT_VALUE;
                    UUID uuid6 = supported[i3];
                    uuid6.getClass();
                    // Each scheme's session is built only once; later calls reuse the same object,
                    // even after release.
                    this.sessions[i3] = new SchemeSessionManager(uuid6, requestInfo, map, false, new int[0], true, new CommonHandler((byte) 26));
                }
                // A session that release has closed is reused but has to be given the listener and
                // prepared again, and this flag tracks that.
                if (!this.sessionOpened[i3]) {
                    SchemeSessionManager session = this.sessions[i3];
                    session.setListener(this.playbackLooper, this.playerId);
                    session.prepare();
                    this.sessionOpened[i3] = true;
                    StringBuilder sb = new StringBuilder("drm: ");
                    sb.append(i3 == 0 ? "Widevine" : "ClearKey");
                    sb.append(this.hasLicenseUri ? ", licence from the link" : "");
                    LayoutUtils.log(sb.toString());
                }
                return this.sessions[i3];
            }
        }
        return null;
    }

    @Override 
    public final Releasable createSession(ResultTuple za, FormatInfo formatInfo) {
        return Releasable.EMPTY;
    }

    @Override 
    public final DrmSessionHandle createPeriod(final ResultTuple za, FormatInfo formatInfo) {
        // A format without DRM init data gets no session, so null is returned.
        if (formatInfo.drmInitData == null) {
            return null;
        }
        SchemeSessionManager session = getOrCreateSession(formatInfo);
        if (session != null) {
            return session.createPeriod(za, formatInfo);
        }
        LayoutUtils.log("drm: no scheme on this device for ".concat(String.valueOf(formatInfo.sampleMimeType)));
        // When the device offers none of the schemes the stream carries, a session already holding
        // an unsupported-scheme DrmSessionException is returned instead of null.
        return new FailedDrmSession(new DrmSession.DrmSessionException(new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME), 6001));
    }

    @Override 
    public final void setListener(Looper looper, MetricsSessionId sessionId) {
        this.playbackLooper = looper;
        this.playerId = sessionId;
    }

    @Override 
    public final int supportsFormat(FormatInfo formatInfo) {
        // Returns 0 when the format has no DRM init data and 1 when no usable scheme is found;
        // otherwise the chosen session decides. Calling this can create and prepare a session.
        if (formatInfo.drmInitData == null) {
            return 0;
        }
        SchemeSessionManager session = getOrCreateSession(formatInfo);
        if (session != null) {
            return session.supportsFormat(formatInfo);
        }
        return 1;
    }

    @Override 
    public final void prepare() {
        this.referenceCount++;
    }

    @Override 
    public final void release() {
        // Only the call that brings the count to zero or below releases anything. Example: after
        // two prepare calls, the first release returns early, and the second releases each opened
        // session and clears its flag.
        int i = this.referenceCount - 1;
        this.referenceCount = i;
        if (i > 0) {
            return;
        }
        for (int i2 = 0; i2 < SUPPORTED_UUIDS.length; i2++) {
            boolean[] opened = this.sessionOpened;
            if (opened[i2]) {
                this.sessions[i2].release();
                opened[i2] = false;
            }
        }
    }
}
