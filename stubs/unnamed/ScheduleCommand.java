// Stand-in for media3's SpliceScheduleCommand (androidx.media3.extractor.metadata.scte35) under this
// name: a splice command that carries its scheduled events.
package unnamed;

import java.util.List;

/** A SCTE-35 splice schedule: its events, in the order sent. */
public final class ScheduleCommand extends SpliceCommand {
    public final List events;

    public ScheduleCommand(List events) {
        this.events = events;
    }
}
