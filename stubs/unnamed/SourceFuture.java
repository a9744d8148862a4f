// Stand-in for the input future of guava's transforms (a ListenableFuture), used under this renamed
// name.
package unnamed;

/** The future a transform reads its value from. */
public class SourceFuture extends BaseFuture {
}
