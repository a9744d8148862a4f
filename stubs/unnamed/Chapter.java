// Stand-in for media3's ChapterFrame (an ID3 "CHAP" frame) under the name the code uses: one
// chapter of the item, its times in ms and its sub-frames (the title among them).
package unnamed;

public final class Chapter extends Id3Frame {
    public final String chapterId;
    public final long startTimeMs;
    /** The end in ms, or -9223372036854775807 (C.TIME_UNSET) when the frame gives none. */
    public final long endTimeMs;
    public final Id3Frame[] subFrames;

    public Chapter(String chapterId, long startTimeMs, long endTimeMs, Id3Frame[] subFrames) {
        super("CHAP");
        this.chapterId = chapterId;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.subFrames = subFrames;
    }

    public long getStartTime() {
        return startTimeMs;
    }

    public long getEndTime() {
        return endTimeMs;
    }

    /** The chapter's title frame ("TIT2"), or null when it has none. */
    public TextFrame getTitle() {
        for (Id3Frame frame : subFrames) {
            if (frame instanceof TextFrame && "TIT2".equals(frame.id)) {
                return (TextFrame) frame;
            }
        }
        return null;
    }
}
