package unnamed;

/** Sizes the protocol clients share. */
public final class ProtocolConstants {
    /** Buffer size for control and data streams. */
    public static final int buffer = 8192;

    private ProtocolConstants() {
    }
}
