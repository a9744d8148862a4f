package unnamed;

/** Sends a format made from a builder to a track output. */
public final class FormatDispatcher {
    private FormatDispatcher() {
    }

    public static void dispatch(FormatBuilder builder, TrackOutput output) {
        output.format(new FormatInfo(builder));
    }
}
