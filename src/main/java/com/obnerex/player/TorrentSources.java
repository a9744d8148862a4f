package com.obnerex.player;

import android.net.Uri;

/** Places on a torrent server (TorrFiles). */
public final class TorrentSources {
    private TorrentSources() {
    }

    /** Whether the URI names a torrent server place: scheme torr, or torrs over TLS. */
    public static boolean isTorrent(Uri uri) {
        return "torr".equals(uri.getScheme()) || "torrs".equals(uri.getScheme());
    }
}
