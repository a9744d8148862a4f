// Stand-in for media3's SubtitleExtractor (androidx.media3.extractor.text.SubtitleExtractor), used
// under this renamed name: reads a whole subtitle file, parses it with a real media3 SubtitleParser
// and writes each cue group as one sample of encoded cues (MIME type application/x-media3-cues).
package unnamed;

import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;
import androidx.media3.extractor.text.SubtitleParser;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/** Turns a subtitle file into one track of encoded cue samples. */
public final class SubtitleExtractor implements Extractor {
    private final SubtitleParser parser;
    private final FormatInfo format;
    /** Every parsed sample, in parse order; kept so a seek can write them again. */
    public final List<EncodedCueSample> samples = new ArrayList<>();
    /** The time of a pending seek, or C.TIME_UNSET when none. */
    public long seekTimeUs = -9223372036854775807L;
    private TrackOutput trackOutput;
    private boolean parsed;
    private long durationUs = -9223372036854775807L;

    /** format is the subtitle file's format, or null when not known. */
    public SubtitleExtractor(SubtitleParser parser, FormatInfo format) {
        this.parser = parser;
        this.format = format;
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        return true;
    }

    @Override
    public void init(ExtractorOutput output) {
        trackOutput = output.track(0, 3);
        FormatBuilder builder = format == null ? new FormatBuilder() : format.toBuilder();
        builder.codecs = format == null ? null : format.sampleMimeType;
        builder.sampleMimeType = "application/x-media3-cues";
        trackOutput.format(new FormatInfo(builder));
        output.endTracks();
        output.seekMap(new SeekMapListener() {
            @Override
            public boolean isSeekable() {
                return false;
            }

            @Override
            public long getDurationUs() {
                return durationUs;
            }

            @Override
            public SeekMap.SeekPoints getSeekPoints(long timeUs) {
                return new SeekMap.SeekPoints(SeekPoint.START);
            }
        });
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) {
        if (parsed) {
            return RESULT_END_OF_INPUT;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = input.read(chunk, 0, chunk.length)) != -1) {
            bytes.write(chunk, 0, n);
        }
        byte[] data = bytes.toByteArray();
        AtomicLong lastEndUs = new AtomicLong(-9223372036854775807L);
        parser.parse(data, 0, data.length, SubtitleParser.OutputOptions.allCues(), new SwitchCallback(this, lastEndUs, (byte) 0));
        durationUs = lastEndUs.get();
        parsed = true;
        return RESULT_END_OF_INPUT;
    }

    /** Writes one sample: its encoded cues, then its metadata as a key frame. */
    public void writeSample(EncodedCueSample sample) {
        SampleBuffer buffer = new SampleBuffer();
        buffer.reset(sample.data, sample.data.length);
        trackOutput.appendSampleData(buffer, sample.data.length, 0);
        trackOutput.sampleMetadata(sample.timeUs, 1, sample.data.length, 0, null);
    }

    /** Once the file is parsed, writes again the samples from timeUs on; else keeps it pending. */
    @Override
    public void seek(long position, long timeUs) {
        seekTimeUs = timeUs;
        if (parsed) {
            for (EncodedCueSample sample : samples) {
                if (sample.timeUs >= timeUs) {
                    writeSample(sample);
                }
            }
        }
    }

    @Override
    public void release() {
        parser.reset();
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
