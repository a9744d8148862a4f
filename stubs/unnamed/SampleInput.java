// Stand-in for media3's ExtractorInput (androidx.media3.extractor.ExtractorInput) in the form the
// block-additional handler reads it under this renamed name. Read failures come out as
// UncheckedIOException, which BaseExtractor turns back into IOException.
package unnamed;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;
import java.io.UncheckedIOException;

/** The input positioned at a block's additional data. */
public final class SampleInput {
    public final ExtractorInput input;

    public SampleInput(ExtractorInput input) {
        this.input = input;
    }

    public void readFully(byte[] target, int offset, int length) {
        try {
            input.readFully(target, offset, length);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
