package unnamed;

/** Helpers for writing samples and building messages. */
public final class SampleSupport {
    private SampleSupport() {
    }

    /** Writes length bytes of data to output as main sample data. */
    public static void writeSampleData(TrackOutput output, SampleBuffer data, int length) {
        output.appendSampleData(data, length, 0);
    }

    /** The error for a list element of a kind the caller cannot handle, to be thrown. */
    public static RuntimeException listElementError(int index, java.util.List list) {
        return new IllegalStateException("Unexpected element at " + index + ": " + list.get(index));
    }

    /** Renderer capability flags: format, adaptive, tunneling and offload support together. */
    public static int build(int formatSupport, int adaptiveSupport, int tunnelingSupport, int audioOffloadSupport) {
        return androidx.media3.exoplayer.RendererCapabilities.create(formatSupport, adaptiveSupport, tunnelingSupport, audioOffloadSupport);
    }

    /** prefix, first, separator and second joined, as in " item 0 -> 1". */
    public static String joinPair(int first, int second, String prefix, String separator) {
        return prefix + first + separator + second;
    }

    /** prefix followed by value, as in "SNTP: Untrusted mode: 3". */
    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }
}
