// Stand-in for media3's CueGroup under its renamed name (the cues shown at one time); the engine stand-in hands none out.
package unnamed;

/** The cues shown at one time. */
public final class az {
}
