// Stand-in for okio's Sink, which the code's HTTP exchange interface (MediaSourceChunk, okhttp's
// ExchangeCodec) hands out under this renamed name for a request body; the code calls no member.
package unnamed;

/** Where a request body is written. */
public interface LoadTask {
}
