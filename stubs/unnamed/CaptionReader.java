// Stand-in for media3's SeiReader (androidx.media3.extractor.ts.SeiReader), which the code uses
// under this renamed name: the track outputs that closed captions found in SEI messages go to.
package unnamed;

/** Where the caption bytes of SEI messages are written. */
public final class CaptionReader {
    /** One output per caption format found in the stream. */
    public final TrackOutput[] outputs;

    public CaptionReader(TrackOutput[] outputs) {
        this.outputs = outputs;
    }
}
