// Stand-in for media3's SingleSampleExtractor (androidx.media3.extractor.SingleSampleExtractor),
// which the code builds under this renamed name: the whole input is one sample of one format.
package unnamed;

import androidx.media3.extractor.SingleSampleExtractor;

/** Outputs the whole input as one sample, after checking an optional file signature. */
public final class SniffedFormat extends Media3Extractor {
    /** A signature length of -1 means no signature is checked. */
    public SniffedFormat(String containerMimeType, int fileSignature, int fileSignatureLength) {
        super(new SingleSampleExtractor(fileSignature, fileSignatureLength, containerMimeType));
    }
}
