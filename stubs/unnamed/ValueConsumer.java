// Stand-in for media3's Consumer (androidx.media3.common.util.Consumer) under the code's renamed
// name; it extends the real interface, so a ValueConsumer can be handed to media3 code as it is
// (for example to a real SubtitleParser as its cue consumer).
package unnamed;

/** Accepts one value. */
public interface ValueConsumer extends androidx.media3.common.util.Consumer {
    @Override
    void accept(Object value);
}
