// Stand-in for glide's QMediaStoreUriLoader factories, which MediaUtils.buildGlideRegistry creates
// under this renamed name.
package unnamed;

/** Makes loaders of media store Uris for one data class. */
public final class QualifiedUriLoader {
    public final android.content.Context context;
    public final Class dataClass;

    public QualifiedUriLoader(android.content.Context context, Class dataClass) {
        this.context = context;
        this.dataClass = dataClass;
    }
}
