// Stand-in for okio's Buffer where the code names it under this second renamed name (the buffer
// of a buffered source or sink); it is the same segment buffer.
package unnamed;

/** A segment buffer handed out by buffered sources and sinks. */
public final class DataBuffer extends SegmentBuffer {
}
