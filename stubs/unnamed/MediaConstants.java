// Stand-in for media3's C constants (androidx.media3.common.C) that the DRM code reads under this
// renamed name.
package unnamed;

import java.util.UUID;

/** DRM scheme UUIDs and unset values. */
public final class MediaConstants {
    /** The nil UUID: no particular scheme. */
    public static final UUID DEFAULT_UUID = new UUID(0L, 0L);
    public static final UUID COMMON_PSSH_UUID = new UUID(0x1077EFECC0B24D02L, 0xACE33C1E52E2FB4BL);
    public static final UUID CLEARKEY_UUID = new UUID(0xE2719D58A985B3C9L, 0x781AB030AF78D30EL);
    public static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
    /** An unset index or count. */
    public static final int DEFAULT_VALUE = -1;

    private MediaConstants() {
    }
}
