// Stand-in for media3's UnknownSubtitlesExtractor, used under this renamed name: for a subtitle
// format no parser knows, it reports the track's format and reads the input without samples.
package unnamed;

import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

import java.util.Collections;
import java.util.List;

/** One track with the given format and no samples. */
public final class FormatOnlyExtractor implements Extractor {
    private final FormatInfo format;

    public FormatOnlyExtractor(FormatInfo format) {
        this.format = format;
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        return true;
    }

    @Override
    public void init(ExtractorOutput output) {
        TrackOutput track = output.track(0, 3);
        FormatBuilder builder = format.toBuilder();
        builder.sampleMimeType = "text/x-unknown";
        builder.codecs = format.sampleMimeType;
        track.format(new FormatInfo(builder));
        output.endTracks();
        output.seekMap(new SeekMapListener() {
            @Override
            public boolean isSeekable() {
                return false;
            }

            @Override
            public long getDurationUs() {
                return -9223372036854775807L;
            }

            @Override
            public SeekMap.SeekPoints getSeekPoints(long timeUs) {
                return new SeekMap.SeekPoints(SeekPoint.START);
            }
        });
    }

    /** Skips the whole input. */
    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) {
        return input.skip(Integer.MAX_VALUE) == -1 ? RESULT_END_OF_INPUT : RESULT_CONTINUE;
    }

    @Override
    public void seek(long position, long timeUs) {
    }

    @Override
    public void release() {
    }

    @Override
    public List getFormats() {
        return Collections.emptyList();
    }

    @Override
    public Extractor getSelf() {
        return this;
    }
}
