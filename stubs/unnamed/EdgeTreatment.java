// Stand-in for the default policy object MediaUtils.createPolicy hands out (any type but 1) under
// this renamed name.
package unnamed;

/** The default policy. */
public final class EdgeTreatment extends BitmapLoader {
}
