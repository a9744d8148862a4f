// Stand-in for media3's TrackOutput.CryptoData (androidx.media3.extractor.TrackOutput.CryptoData),
// which the code passes under this renamed name with each sample's metadata; null for clear
// samples. The code only passes it along.
package unnamed;

/** Encryption data of one sample. */
public final class SampleMetadata {
}
