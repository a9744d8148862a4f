// Stand-in for media3's ExtractorOutput (androidx.media3.extractor.ExtractorOutput) as a WAV output
// writer uses it, under this renamed name: told the seek map of the stream.
package unnamed;

/** Receives an extractor's seek map. */
public interface ExtractorSink {
    void setSeekMap(SeekMapListener seekMap);
}
