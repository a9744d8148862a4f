package unnamed;

import android.net.Uri;

import com.obnerex.player.PlayerActivity;

/** A subtitle file row of the secondary subtitle menu: kind 2 turns the shown file off, kind 3 shows uri as the secondary subtitle. */
public final class UriActionListener implements Runnable {
    public final PlayerActivity activity;
    public final Uri uri;
    public final byte kind;

    public UriActionListener(PlayerActivity activity, Uri uri, byte kind) {
        this.activity = activity;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.setSecondarySubtitleUri(kind == 3 ? uri : null);
    }
}
