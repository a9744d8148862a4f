package unnamed;

/** Answers of decoder queries kept for the life of the process. */
public final class DecoderSupportCache {
    /** Whether a decoder here plays Dolby Vision profile 10 (AV1); null until first asked. */
    public static volatile Boolean dolbyVisionAv1Supported;

    private DecoderSupportCache() {
    }
}
