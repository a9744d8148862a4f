// Stand-in for media3's ExtractorOutput, used under this renamed name.
package unnamed;

/** Receives an extractor's tracks and seek map. */
public interface OutputSink {
    TrackSink track(int id, int type);

    void endTracks();

    void seekMapping(SeekMapping seekMapping);
}
