// Stand-in for media3's Timeline.Window under its renamed name: one item's window of a timeline.
package unnamed;

/** A window: its manifest b, its media item c, its duration m (µs; unset is Long.MIN_VALUE + 1). */
public final class gq2 {
    public Object b;
    public v91 c;
    public long m = -9223372036854775807L;
}
