// Stand-in for media3's ExtractorInput (androidx.media3.extractor.ExtractorInput) as a WAV output
// writer reads it, under this renamed name.
package unnamed;

/** The input a WAV output writer reads its samples from. */
public interface ExtractorSource extends ExtractorInput2 {
}
