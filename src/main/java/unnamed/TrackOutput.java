package unnamed;

/**
 * Receives the format, sample data and sample metadata of a track.
 */
public interface TrackOutput {

    /**
     * Called with the format of the track.
     *
     * @param format The format.
     */
    void format(FormatInfo format);

    /**
     * Writes sample data read from an input.
     */
    int sampleDataFromInput(ExtractorInput2 input, int length, boolean allowEndOfInput);

    /**
     * Writes sample data read from an input.
     *
     * @param data The input from which the data should be read.
     * @param length The length of the sample data.
     * @param allowEndOfInput Whether reaching the end of the input is allowed.
     * @return The implementation's result.
     */
    int sampleData(ExtractorInput2 data, int length, boolean allowEndOfInput);

    /**
     * Writes sample data from a buffer.
     *
     * @param data   The buffer from which the data should be read.
     * @param length The length of the sample data.
     * @param part   The part of the sample data the data belongs to.
     */
    void appendSampleData(SampleBuffer data, int length, int part);

    /**
     * Writes sample data from a buffer.
     *
     * @param length The length of the sample data.
     * @param sampleBuffer The buffer from which the data should be read.
     */
    void appendSampleDataAt(int length, SampleBuffer sampleBuffer);

    /**
     * Called with the metadata of a sample.
     *
     * @param timeUs         The sample time, in microseconds.
     * @param sampleFlags    Flags that accompany the sample.
     * @param size           The size of the sample, in bytes.
     * @param offset         An offset into the written sample data.
     * @param encryptionData Encryption data for the sample. May be null.
     */
    void sampleMetadata(
            long timeUs,
            int sampleFlags,
            int size,
            int offset,
            SampleMetadata encryptionData);

    /**
     * Sets a time offset for the written samples.
     *
     * @param sampleOffsetUs The time offset, in microseconds.
     */
    void setSampleOffsetUs(long sampleOffsetUs);
}
