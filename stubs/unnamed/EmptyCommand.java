// Stand-in for media3's SpliceNullCommand (androidx.media3.extractor.metadata.scte35) under this
// renamed name: a splice command that carries nothing.
package unnamed;

/** A SCTE-35 command with no content. */
public final class EmptyCommand extends SpliceCommand {
}
