package unnamed;

import android.net.Uri;

import com.obnerex.player.PlayerActivity;

/** A subtitle menu row for a subtitle file: kind 1 shows the file as the main subtitle. */
public final class UriSelectListener implements Runnable {
    public final PlayerActivity activity;
    public final Uri uri;
    public final byte kind;

    public UriSelectListener(PlayerActivity activity, Uri uri, byte kind) {
        this.activity = activity;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The file's cues take the place of any embedded track.
        this.activity.disableSubtitles();
        this.activity.loadExternalSubtitle(this.uri);
        this.activity.updateSubtitleButton();
    }
}
