// Stand-in for a library value pairing a timestamp with a label, which TimestampedLabel extends
// under this renamed name.
package unnamed;

/** A label stamped with a time. */
public class TimedTag {
    public final long timestamp;
    public final String label;

    public TimedTag(long timestamp, String label) {
        this.timestamp = timestamp;
        this.label = label;
    }
}
