// Stand-in for media3's ForwardingTrackOutput (androidx.media3.extractor.ForwardingTrackOutput),
// which the code extends under this renamed name: a TrackOutput passing everything to another one.
// Each format goes through maybeRemapFormat, which subclasses override to change it.
package unnamed;

/** Passes formats, sample data and sample metadata on to a delegate TrackOutput. */
public class ForwardingSampleSink implements TrackOutput {
    public final TrackOutput delegate;

    public ForwardingSampleSink(TrackOutput delegate) {
        this.delegate = delegate;
    }

    @Override
    public void format(FormatInfo format) {
        maybeRemapFormat(format);
    }

    /** Passes the format on; overridden to pass on a changed one. */
    public void maybeRemapFormat(FormatInfo format) {
        delegate.format(format);
    }

    @Override
    public int sampleDataFromInput(ExtractorInput2 input, int length, boolean allowEndOfInput) {
        return delegate.sampleDataFromInput(input, length, allowEndOfInput);
    }

    @Override
    public int sampleData(ExtractorInput2 data, int length, boolean allowEndOfInput) {
        return delegate.sampleData(data, length, allowEndOfInput);
    }

    @Override
    public void appendSampleData(SampleBuffer data, int length, int part) {
        delegate.appendSampleData(data, length, part);
    }

    @Override
    public void appendSampleDataAt(int length, SampleBuffer sampleBuffer) {
        delegate.appendSampleDataAt(length, sampleBuffer);
    }

    @Override
    public void sampleMetadata(long timeUs, int sampleFlags, int size, int offset, SampleMetadata encryptionData) {
        delegate.sampleMetadata(timeUs, sampleFlags, size, offset, encryptionData);
    }

    @Override
    public void setSampleOffsetUs(long sampleOffsetUs) {
        delegate.setSampleOffsetUs(sampleOffsetUs);
    }
}
