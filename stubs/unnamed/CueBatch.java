// Stand-in for media3's CueGroup (androidx.media3.common.text.CueGroup), which the code passes
// under this renamed name: the subtitle cues shown at one time.
package unnamed;

import java.util.List;

/** Cues on screen from presentationTimeUs on. */
public final class CueBatch {
    public final List<Object> cues;
    public final long presentationTimeUs;

    public CueBatch(List<Object> cues, long presentationTimeUs) {
        this.cues = cues;
        this.presentationTimeUs = presentationTimeUs;
    }
}
