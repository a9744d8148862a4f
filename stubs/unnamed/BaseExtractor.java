// Stand-in for media3's MatroskaExtractor (androidx.media3.extractor.mkv.MatroskaExtractor) in the
// form the code extends under this renamed name: runs the real Matroska extractor and hands each
// block's additional data to handleAdditionalData, which subclasses override.
package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.mkv.MatroskaExtractor;

import java.io.IOException;
import java.io.UncheckedIOException;

/** A Matroska extractor whose block-additional data handling can be replaced. */
public class BaseExtractor extends Media3Extractor {
    public final CornerTreatment treatment;

    public BaseExtractor(CornerTreatment treatment) {
        super(new Matroska());
        ((Matroska) extractor).owner = this;
        this.treatment = treatment;
    }

    /**
     * Handles the additional data of a block (BlockAddID {@code id}, {@code size} bytes at the
     * input). By default media3 reads HDR10+ data (id 4) and skips the rest.
     */
    public void handleAdditionalData(TrackHolder track, int id, SampleInput input, int size) {
        try {
            ((Matroska) extractor).handleByDefault(track.track, id, input.input, size);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** media3's Matroska extractor calling back into its BaseExtractor. */
    static final class Matroska extends MatroskaExtractor {
        BaseExtractor owner;

        @Override
        protected void handleBlockAdditionalData(Track track, int blockAdditionalId, ExtractorInput input, int contentSize) throws IOException {
            TrackOutput output = track.output instanceof TrackBridge ? ((TrackBridge) track.output).output : null;
            try {
                owner.handleAdditionalData(new TrackHolder(output, track.nalUnitLengthFieldLength, track), blockAdditionalId,
                        new SampleInput(input), contentSize);
            } catch (UncheckedIOException e) {
                throw e.getCause();
            }
        }

        void handleByDefault(Object track, int blockAdditionalId, ExtractorInput input, int contentSize) throws IOException {
            super.handleBlockAdditionalData((Track) track, blockAdditionalId, input, contentSize);
        }
    }
}
