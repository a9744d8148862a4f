// Stand-in for okhttp's Headers, which the code's HTTP exchange interface (MediaSourceChunk,
// okhttp's ExchangeCodec) returns under this renamed name as the trailers of a response; the code
// calls no member.
package unnamed;

/** Header fields of a response. */
public class TrackGroups {
}
