// Stand-in for media3's DecoderCounters under the name the code calls it by: frame counts of a
// video decoder, updated on the playback thread.
package unnamed;

/** Frames a video decoder rendered and dropped. */
public final class FrameCounters {
    public int renderedFrames;
    public int droppedFrames;
}
