package unnamed;

import java.util.List;

/**
 * The cues of a subtitle file in time order: times[i] is when cue i starts, in microseconds, and
 * cues.get(i) is the cue group shown from then (a media3 CuesWithTiming).
 */
public final class TimingArray {
    public final long[] times;
    public final List cues;

    public TimingArray(long[] times, List cues) {
        this.times = times;
        this.cues = cues;
    }
}
