/*
 * Stream wrapper whose close first closes the wrapped source's underlying stream, then runs the
 * inherited close for the owner.
 */
package unnamed;

public final class ClosingStream extends ForwardingStream {
  public final StreamSource stream;

  public ClosingStream(StreamOwner owner, StreamSource source) {
    super(owner);
    this.stream = source;
  }

  @Override
  public final void close() {
    this.stream.source.close();
    super.close();
  }
}
