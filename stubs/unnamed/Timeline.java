// Stand-in for okhttp's RealConnection, which the code's HTTP exchange interface
// (MediaSourceChunk, okhttp's ExchangeCodec) returns under this renamed name; the code calls no
// member.
package unnamed;

/** The connection an exchange runs on. */
public class Timeline {
}
