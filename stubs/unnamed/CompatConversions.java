// Stand-in for media3 session's conversions between media3 and the platform/compat session values,
// under this renamed name.
package unnamed;

/** Conversions from media3 session values to the platform session's. */
public final class CompatConversions {
    private CompatConversions() {
    }

    /**
     * A media3 folder type (0 mixed, 1 titles, 2 albums, 3 artists, 4 genres, 5 playlists, 6 years)
     * as the platform's Bluetooth folder type, which numbers them the same way.
     */
    public static long convertFolderType(Integer folderType) {
        int type = folderType.intValue();
        if (type < 0 || type > 6) {
            throw new IllegalArgumentException("Unrecognized FolderType: " + type);
        }
        return type;
    }
}
