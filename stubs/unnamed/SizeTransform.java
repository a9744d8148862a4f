// Stand-in for media3 effect's MatrixTransformation size step (GlMatrixTransformation
// .configure(width, height)), which the code calls under this renamed name.
package unnamed;

/** Gives the output size of a frame effect for an input size. */
public interface SizeTransform {
    FrameSize apply(int inputWidth, int inputHeight);
}
