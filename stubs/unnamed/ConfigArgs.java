// Stand-in for media3's GlTextureInfo (androidx.media3.common.GlTextureInfo), which the code
// passes under this renamed name: a texture handed between shader programs. The code only passes
// it along.
package unnamed;

/** A GL texture holding one frame. */
public final class ConfigArgs {
}
