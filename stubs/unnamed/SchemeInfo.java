// Stand-in for media3's DrmInitData.SchemeData (androidx.media3.common.DrmInitData.SchemeData),
// called under this renamed name: one DRM scheme's UUID, licence URL and init data.
package unnamed;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

/** The init data of one DRM scheme. */
public final class SchemeInfo {
    /** The UUID used when init data applies to every scheme (all zero). */
    public static final UUID NIL_UUID = new UUID(0L, 0L);

    public final UUID uuid;
    public final String licenseUrl;
    public final String mimeType;
    public final byte[] data;

    public SchemeInfo(UUID uuid, String licenseUrl, String mimeType, byte[] data) {
        this.uuid = uuid;
        this.licenseUrl = licenseUrl;
        this.mimeType = mimeType;
        this.data = data;
    }

    /** Whether this data applies to the given scheme: same UUID, or data for every scheme. */
    public boolean matches(UUID schemeUuid) {
        return NIL_UUID.equals(uuid) || uuid.equals(schemeUuid);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SchemeInfo)) {
            return false;
        }
        SchemeInfo o = (SchemeInfo) obj;
        return Objects.equals(uuid, o.uuid) && Objects.equals(licenseUrl, o.licenseUrl)
                && Objects.equals(mimeType, o.mimeType) && Arrays.equals(data, o.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid, licenseUrl, mimeType) * 31 + Arrays.hashCode(data);
    }
}
