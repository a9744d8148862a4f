package unnamed;

import com.obnerex.player.PlayerActivity;

/** A subtitle menu row for an embedded track: kind 9 shows the track as the main subtitle. */
public final class TrackSelectListener implements Runnable {
    public final PlayerActivity activity;
    public final SubtitleEntry track;
    public final byte kind;

    public TrackSelectListener(PlayerActivity activity, SubtitleEntry track, byte kind) {
        this.activity = activity;
        this.track = track;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A loaded subtitle file would outrank the track, so it is taken away first.
        this.activity.clearSubtitleTimeline();
        this.activity.selectSubtitle(this.track.group, this.track.index);
        this.activity.updateSubtitleButton();
    }
}
