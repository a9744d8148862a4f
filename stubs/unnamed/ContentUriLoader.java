// Stand-in for glide's UriLoader factories over a ContentResolver (kind 4 InputStream, 3
// ParcelFileDescriptor, 2 AssetFileDescriptor), which MediaUtils.buildGlideRegistry creates under
// this renamed name.
package unnamed;

/** Makes content Uri loaders, by kind. */
public final class ContentUriLoader {
    public final android.content.ContentResolver contentResolver;
    public final byte kind;

    public ContentUriLoader(android.content.ContentResolver contentResolver, byte kind) {
        this.contentResolver = contentResolver;
        this.kind = kind;
    }
}
