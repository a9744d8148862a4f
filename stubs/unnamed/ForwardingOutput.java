// Stand-in for media3's forwarding helpers that the code reaches under this one renamed name. Here:
// the seek map that media3's StartOffsetExtractorOutput (androidx.media3.extractor) hands on, with
// positions shifted by the start offset of the input; EbmlReader builds it. Other roles of the
// name (the forwarding audio sink that Ac3AudioSink extends) add their own constructors and members.
package unnamed;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

/** Forwards a seek map, adding the start offset held by {@code owner} to every position. */
public class ForwardingOutput implements SeekMapListener {
    public final EbmlReader owner;
    public final SeekMapListener seekMap;
    public final SeekMapListener positions;

    public ForwardingOutput(EbmlReader owner, SeekMapListener seekMap, SeekMapListener positions) {
        this.owner = owner;
        this.seekMap = seekMap;
        this.positions = positions;
    }

    @Override
    public boolean isSeekable() {
        return seekMap.isSeekable();
    }

    @Override
    public boolean isRandomSeekable() {
        return seekMap.isRandomSeekable();
    }

    @Override
    public long getDurationUs() {
        return seekMap.getDurationUs();
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        SeekMap.SeekPoints points = positions.getSeekPoints(timeUs);
        long offset = owner.bits;
        SeekPoint first = new SeekPoint(points.first.timeUs, points.first.position + offset);
        SeekPoint second = new SeekPoint(points.second.timeUs, points.second.position + offset);
        return new SeekMap.SeekPoints(first, second);
    }
}
