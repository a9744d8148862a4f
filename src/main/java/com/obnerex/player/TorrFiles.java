package com.obnerex.player;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MediaSource2;
import unnamed.RemoteEntry;

/**
 * Torrent server listings for the browser. The server's URI (torr or torrs) lists its torrents;
 * with "h" (the torrent's hash) it lists that torrent's files; with "h" and "i" (the file's id) it
 * names one file, streamed from the server's /stream/ address.
 */
public final class TorrFiles {
    private TorrFiles() {
    }

    /**
     * An IOException that carries only a message, with no code.
     */
    static final class StillLoading extends IOException {
        public StillLoading(String message) {
            super(message);
        }
    }

    /** The server, torrent or file a torr or torrs URI names. */
    public static MediaSource2 source(Context context, Uri uri) {
        boolean file = TorrentUtils.getTorrentHash(uri) != null && uri.getQueryParameter("i") != null;
        return new Entry(context, uri, null, !file, 0, 0);
    }

    /** The server's own URI: the place's URI without the torrent and file parameters. */
    public static Uri serverUri(Uri uri) {
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals("h") && !name.equals("i")) {
                builder.appendQueryParameter(name, uri.getQueryParameter(name));
            }
        }
        return builder.build();
    }

    /** The HTTP address the server streams a file URI's file from. */
    public static String streamUrl(Uri uri, String name) {
        return TorrentUtils.buildHttpUrl(serverUri(uri)) + "/stream/" + Uri.encode(name)
                + "?link=" + Uri.encode(TorrentUtils.getTorrentHash(uri)) + "&index=" + Uri.encode(uri.getQueryParameter("i"))
                + "&play";
    }

    /** A torrent server, one of its torrents, or one of their files. */
    public static final class Entry extends RemoteEntry {
        /** A torrent's picture as the server gives it ("poster"), or null. */
        public String poster;

        public Entry(Context context, Uri uri, String name, boolean directory, long size, long modified) {
            super(context, uri, name, directory, size, modified);
        }

        @Override
        public MediaSource2[] list() throws IOException {
            Uri server = serverUri(uri);
            String hash = TorrentUtils.getTorrentHash(uri);
            ArrayList children = new ArrayList();
            try {
                if (hash == null) {
                    JSONArray torrents = new JSONArray(TorrentUtils.postJson(context, server, "/torrents",
                            new JSONObject().put("action", "list")));
                    for (int i = 0; i < torrents.length(); i++) {
                        JSONObject torrent = torrents.getJSONObject(i);
                        Uri torrentUri = server.buildUpon().appendQueryParameter("h", torrent.getString("hash")).build();
                        Entry child = new Entry(context, torrentUri, torrent.optString("title", torrent.getString("hash")), true, 0, 0);
                        child.poster = torrent.optString("poster", "").isEmpty() ? null : torrent.getString("poster");
                        children.add(child);
                    }
                } else {
                    JSONObject torrent = new JSONObject(TorrentUtils.postJson(context, server, "/torrents",
                            new JSONObject().put("action", "get").put("hash", hash)));
                    JSONArray files = torrent.optJSONArray("file_stats");
                    // The server has no file list until the torrent's metadata has arrived.
                    if (files == null || files.length() == 0) {
                        throw new StillLoading("Torrent " + torrent.optString("title", hash) + " is still loading");
                    }
                    for (int i = 0; i < files.length(); i++) {
                        JSONObject file = files.getJSONObject(i);
                        String path = file.getString("path");
                        Uri fileUri = server.buildUpon().appendQueryParameter("h", hash)
                                .appendQueryParameter("i", Integer.toString(file.getInt("id"))).build();
                        children.add(new Entry(context, fileUri, path.substring(path.lastIndexOf('/') + 1), false,
                                file.optLong("length"), 0));
                    }
                }
            } catch (JSONException e) {
                throw new IOException("Unreadable reply from " + TorrentUtils.buildHttpUrl(server), e);
            }
            return (MediaSource2[]) children.toArray(new MediaSource2[0]);
        }

        /** The file from position on, as the server streams it. */
        @Override
        public InputStream openStream(long position) throws IOException {
            HttpURLConnection connection = connectDirect(streamUrl(uri, name));
            DavFiles.get(connection, context, uri, position);
            return connection.getInputStream();
        }
    }
}
