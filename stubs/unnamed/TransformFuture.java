// Stand-in for guava's AbstractTransformFuture (the future a transform completes), used under this
// renamed name.
package unnamed;

/** The future a function's result over another future's value completes. */
public class TransformFuture extends BaseFuture {
}
