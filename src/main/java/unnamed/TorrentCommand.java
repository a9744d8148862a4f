package unnamed;

import android.app.Activity;
import android.net.Uri;

/** A command typed for the torrent server: the browser it came from, the server and the text. */
public final class TorrentCommand {
    public final Activity activity;
    public final Uri server;
    public final String text;
    public final byte kind;

    public TorrentCommand(Activity activity, Uri server, String text, byte kind) {
        this.activity = activity;
        this.server = server;
        this.text = text;
        this.kind = kind;
    }
}
