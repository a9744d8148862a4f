// Stand-in for okhttp's Response.Builder, which the code's HTTP exchange interface
// (MediaSourceChunk, okhttp's ExchangeCodec) returns under this renamed name when the response
// headers are read; the code calls no member.
package unnamed;

/** A response being put together from what has been read. */
public class SeekMap {
}
