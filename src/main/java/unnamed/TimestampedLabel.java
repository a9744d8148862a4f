/*
 * Pairs a timestamp with a label, passing both unchanged to TimedTag.
 */
package unnamed;

public final class TimestampedLabel extends TimedTag {
    public TimestampedLabel(long timestamp, String label) {
        super(timestamp, label);
    }
}
