// Stand-in for media3's Extractor (androidx.media3.extractor.Extractor), which the code implements
// under this renamed name.
package unnamed;

import androidx.media3.extractor.PositionHolder;

import java.io.IOException;
import java.util.List;

/** Reads a container format from an ExtractorInput into an ExtractorOutput. */
public interface Extractor extends ContainerExtractor {
    /** Result of read: continue reading. */
    int RESULT_CONTINUE = 0;
    /** Result of read: seek to the position in the PositionHolder, then continue. */
    int RESULT_SEEK = 1;
    /** Result of read: the input has ended. */
    int RESULT_END_OF_INPUT = -1;

    /** Whether the input starts with this extractor's format. */
    boolean sniff(ExtractorInput input);

    void init(ExtractorOutput output);

    int read(ExtractorInput input, PositionHolder seekPosition) throws IOException;

    /** Called when the input is repositioned to {@code position}, for time {@code timeUs}. */
    void seek(long position, long timeUs);

    void release();

    /** Details of a failed sniff; empty when there are none. */
    List getFormats();

    /** The extractor doing the work, this one when it is not a wrapper. */
    Extractor getSelf();

    /** The extractor doing the work, as a factory's list reports it (the same as getSelf). */
    @Override
    default Extractor getUnderlying() {
        return getSelf();
    }
}
