package unnamed;

/** Takes the offset, in seconds, the subtitles of a sync panel choice are shown later by. */
public interface SubtitleOffsetSink {
    void setOffset(double seconds);
}
