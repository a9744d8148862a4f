package com.obnerex.player;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import unnamed.MediaItemInfo;
import unnamed.PlaceStore;

/** Sign-in of HTTP-based places (WebDAV, torrent server) from their saved user and password. */
public final class RemoteAuth {
    private RemoteAuth() {
    }

    /** "Basic ..." for the saved place the URI lies in, or null when it has no user. */
    public static String getAuthorization(Context context, Uri uri) {
        MediaItemInfo place = PlaceStore.forUri(context, uri);
        if (place == null || place.user.isEmpty()) {
            return null;
        }
        String pair = place.user + ":" + PlaceStore.password(context, place);
        return "Basic " + Base64.encodeToString(pair.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
