package com.obnerex.player;

import android.net.Uri;

import unnamed.MediaSource2;

/** Tells network places from local storage by their URI. */
public final class RemoteSources {
    private RemoteSources() {
    }

    /** Whether the URI names a network place or a file on one: any scheme but file and content. */
    public static boolean isRemote(Uri uri) {
        String scheme = uri.getScheme();
        return scheme != null && !"file".equals(scheme) && !"content".equals(scheme);
    }

    /**
     * The picture a network entry carries in its URI ("poster" query parameter, as torrent
     * server entries give it), or null for entries without one and for local files.
     */
    public static String thumbnailUrl(MediaSource2 source) {
        Uri uri = source.getUri();
        if (!isRemote(uri) || uri.isOpaque()) {
            return null;
        }
        String poster = uri.getQueryParameter("poster");
        return poster == null || poster.isEmpty() ? null : poster;
    }
}
