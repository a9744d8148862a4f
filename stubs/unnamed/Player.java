// Stand-in for media3's ExoPlayer as the code names the created player; all of it is in kh0.
package unnamed;

import android.content.Context;

/** The player PlayerActivity creates, with its stuck player detector. */
public final class Player extends kh0 {
    /** Reports an error when playback stops moving or does not end, after 60 s. */
    public final SubtitleProviderComponents stuckDetector;
    /** The analytics collector, reading this player's window and position. */
    public final PlaybackComponents components = new PlaybackComponents(new RendererHolder(this));
    /** The video format in use, as the video renderer last reported it. */
    public FormatInfo videoFormat;
    /** Told the time and format of each video frame about to be shown; null for none. */
    public VideoFrameListener videoFrameListener;

    public Player(Context context) {
        super(context);
        this.stuckDetector = new SubtitleProviderComponents(this, new EventListener(this), new PlaybackClock(), 60000, 60000);
    }

    /** As media3's video renderer on a new input format, runs ActionRunnable2 kind 1; no video clears the format. */
    @Override
    void videoFormatChanged(FormatInfo format) {
        if (format == null) {
            this.videoFormat = null;
            return;
        }
        new ActionRunnable2(new PlayerWrapper(new EventListener(this)), format, null, (byte) 1).run();
    }

    /** Opens item index of the playlist at its start. */
    public void selectItem(int index) {
        o1(index, 0L, false);
    }

    /** The position in ms. */
    public long getPosition() {
        return getCurrentPosition();
    }

    /** Sets the seek parameters the next seeks use. */
    public void applyPreset(ta2 preset) {
        u1(preset);
    }

    /** Plays (true) or pauses (false). */
    public void setPlaying(boolean playing) {
        k(playing);
    }

    /** Index of the current item (V). */
    public int currentIndex() {
        return V();
    }

    /** Count of items (b1). */
    public int itemCount() {
        return b1();
    }
}
