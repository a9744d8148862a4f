/*
 * Helpers for torrent streams addressed by torr and torrs URIs. They map such a URI to the HTTP
 * base address of its server, POST JSON to paths under it with an optional Authorization header,
 * and derive a hash and a cache key from query parameters. The static block builds the JSON media
 * type and a short-timeout client derived from PlayerActivity's shared client.
 */
package com.obnerex.player;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.BitmapLoader;
import unnamed.HttpCall;
import unnamed.HttpClient;
import unnamed.HttpClientBuilder;
import unnamed.HttpClientHolder;
import unnamed.HttpRequest;
import unnamed.HttpRequestBuilder;
import unnamed.HttpResponse;
import unnamed.MediaChunk;
import unnamed.RequestBody;
import unnamed.ResponseBody;
import unnamed.TimeoutUtil;

public abstract class TorrentUtils {
    /**
     * Built with 1.5 s connect and read timeouts and a 3 s limit for the whole call; postJson uses
     * PlayerActivity.httpClient instead of this client.
     */
    public static final HttpClient httpClient;
    /**
     * Media type for JSON request bodies, left null if parsing fails in the static block.
     */
    public static final HttpClientHolder JSON;

    public static String buildHttpUrl(Uri uri) {
        String host = uri.getQueryParameter("b");
        if (host != null && !host.isEmpty())
            return host;

        StringBuilder builder = new StringBuilder("torrs".equals(uri.getScheme())
                ? "https://" : "http://");
        builder.append(uri.getAuthority());
        for (String segment : uri.getPathSegments())
            builder.append('/').append(Uri.encode(segment));
        return builder.toString();
    }

    public static String postJson(Context context, Uri uri, String path, JSONObject json)
            throws java.io.IOException {
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
        requestBuilder.url(buildHttpUrl(uri).concat(path));
        requestBuilder.method("POST", RequestBody.create(json.toString(), JSON));
        String authorization = RemoteAuth.getAuthorization(context, uri);
        if (authorization != null)
            requestBuilder.header("Authorization", authorization);

        HttpCall call = new HttpCall(PlayerActivity.httpClient, new HttpRequest(requestBuilder), false);
        // The response is closed by try-with-resources; an unsuccessful status becomes a
        // DavException with its code and message, and a missing body yields an empty string.
        try (HttpResponse response = call.execute()) {
            if (!response.isSuccessful)
                throw new DavFiles.DavException(response.code, response.message);
            ResponseBody body = response.body;
            return body == null ? "" : body.string();
        }
    }

    public static String getTorrentKey(Uri uri) {
        // Opaque URIs have no readable query, so they give no key.
        if (uri == null || uri.isOpaque()) return null;

        String hash, index;
        if (isTorrentUri(uri)) {
            hash = getTorrentHash(uri);
            index = uri.getQueryParameter("i");
        } else if (("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))
                && uri.getPath() != null && uri.getPath().contains("/stream/")) {
            hash = uri.getQueryParameter("link");
            index = uri.getQueryParameter("index");
        } else {
            return null;
        }

        // Both forms give the same key for the same file, since the hash is lower-cased: h=ABC&i=2
        // and link=abc&index=2 both yield torrent:abc/2.
        if (hash != null && !hash.isEmpty() && index != null && !index.isEmpty())
            return "torrent:" + hash.toLowerCase(Locale.ROOT) + "/" + index;
        return null;
    }

    public static MediaChunk createTorrentSource(Activity activity, Uri uri, String name) {
        return new MediaChunk(null, uri, name, true, 0L, 0L,
                new ActivityTask(activity, (byte) 2));
    }

    public static String getTorrentHash(Uri uri) {
        String hash = uri.getQueryParameter("h");
        // An empty h parameter is treated the same as a missing one.
        return hash == null || hash.isEmpty() ? null : hash;
    }

    public static boolean isTorrentUri(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        return "torr".equals(scheme) || "torrs".equals(scheme);
    }

    static {
        HttpClientHolder mediaType = null;
        try {
            mediaType = BitmapLoader.parse("application/json; charset=utf-8");
        } catch (IllegalArgumentException e) {
            // an unparsable media type leaves JSON null
        }
        JSON = mediaType;

        HttpClientBuilder builder = PlayerActivity.httpClient.newBuilder();
        builder.connectTimeout(1500L, TimeUnit.MILLISECONDS);
        builder.readTimeout(1500L, TimeUnit.MILLISECONDS);
        // callTimeout is written to the builder field directly after checkDuration validates the
        // 3000 ms value.
        builder.callTimeout = TimeoutUtil.checkDuration("timeout", 3000L, TimeUnit.MILLISECONDS);
        httpClient = new HttpClient(builder);
    }
}
