// Stand-in for media3's Metadata under its renamed name (entries read from a stream); the engine stand-in hands none out.
package unnamed;

/** entries read from a stream. */
public final class da1 {
}
