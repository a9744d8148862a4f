// Stand-in for media3's ExtractorOutput (androidx.media3.extractor.ExtractorOutput), which the code
// calls under this renamed name.
package unnamed;

/** Receives the tracks and the seek map an extractor finds. */
public interface ExtractorOutput {
    /** The output for track {@code id} of the given C.TRACK_TYPE_* type. */
    TrackOutput track(int id, int type);

    /** Called when all tracks have been reported. */
    void endTracks();

    void seekMap(SeekMapListener seekMap);
}
