// Stand-in for the fallback policy object MediaUtils.createPolicy hands out for type 1 under this
// renamed name.
package unnamed;

/** The fallback policy. */
public final class FallbackLoader extends BitmapLoader {
}
