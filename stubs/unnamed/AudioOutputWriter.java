// Stand-in for media3's WavExtractor.OutputWriter (androidx.media3.extractor.wav) under this renamed
// name: writes the sample data of a WAV file's data chunk to its track.
package unnamed;

/** Writes a WAV data chunk's samples. */
public interface AudioOutputWriter {
    /** Restarts at timeUs, as after a seek. */
    void reset(long timeUs);

    /** Called once the data chunk's bounds are known: publishes the seek map and the format. */
    void init(long dataEndPosition, int dataStartPosition);

    /** Reads up to bytesToRead bytes of samples; true once they are used up or the input ended. */
    boolean writeSamples(ExtractorSource input, long bytesToRead);
}
