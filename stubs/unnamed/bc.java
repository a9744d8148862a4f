// Stand-in for media3's AudioAttributes under its renamed name (how the audio is used); the engine stand-in hands none out.
package unnamed;

/** how the audio is used. */
public final class bc {
}
