// Stand-in for media3 effect's GlShaderProgram interface (androidx.media3.effect.GlShaderProgram,
// not on the class path), which the code returns under this renamed name from an effect: the
// program that applies the effect to frames. The code only passes it along.
package unnamed;

/** A shader program made for an effect. */
public interface ColorTransform {
}
