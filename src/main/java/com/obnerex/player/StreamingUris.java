package com.obnerex.player;

import android.net.Uri;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** Tells addresses played as network streams from files listed on a place. */
public final class StreamingUris {
    /** Schemes of streams: web links and live stream protocols. */
    public static final Set STREAM_SCHEMES = new HashSet(Arrays.asList("http", "https", "rtsp", "rtmp", "udp", "rtp"));

    private StreamingUris() {
    }

    public static boolean isStreaming(Uri uri) {
        String scheme = uri.getScheme();
        return scheme != null && STREAM_SCHEMES.contains(scheme.toLowerCase(Locale.ROOT));
    }
}
