// Stand-in for media3's SpliceCommand (androidx.media3.extractor.metadata.scte35) under this
// renamed name: one SCTE-35 splice command.
package unnamed;

/** A SCTE-35 splice command. */
public abstract class SpliceCommand implements MetadataEntry {
}
