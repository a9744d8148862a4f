/*
 * A media3 DataSource that picks one of three backends on each open by URI and forwards reads to
 * it. FTP URIs go to FtpDataSource. Remote, non-streaming URIs read their entry's stream from the
 * requested position to the end, with unknown length. Everything else goes to a fresh HTTP source
 * that follows cross-protocol redirects. read dispatches on whichever of ftp, stream or web is
 * non-null. close clears all three and pairs the transfer events begun in open.
 */
package com.obnerex.player;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultHttpDataSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.MediaSource2;
import unnamed.RemoteEntry;

/**
 * The player's source for the URIs media3's default source hands on: files on FTP places through
 * FtpDataSource, files on the other network places through their entries' streams (read from the
 * position to the end), and web streams through media3's HTTP source.
 */
public final class RemoteDataSource extends BaseDataSource {
    private final Context context;
    private Uri uri;
    private boolean opened;
    private FtpDataSource ftp;
    private InputStream stream;
    private DataSource web;

    public RemoteDataSource(Context context) {
        // true marks the source as network-based for its transfer listeners.
        super(true);
        this.context = context;
    }

    @Override
    public long open(DataSpec spec) throws IOException {
        uri = spec.uri;
        // Reported before the backend opens; transferStarted follows only once it has opened.
        transferInitializing(spec);
        long length = C.LENGTH_UNSET;
        if (FtpConnections.isFtp(uri)) {
            ftp = new FtpDataSource(context);
            // FTP gets the requested position and length, and its reported length is returned.
            length = ftp.open(new unnamed.DataSpec(uri, spec.position, spec.length));
        } else if (NetworkSupport.isRemote(uri) && !StreamingUris.isStreaming(uri)) {
            // The stream starts at spec.position and ignores spec.length, so the length stays
            // LENGTH_UNSET; the cast relies on fromUri giving a RemoteEntry for these URIs.
            stream = ((RemoteEntry) MediaSource2.fromUri(context, uri)).openStream(spec.position);
        } else {
            web = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true).createDataSource();
            length = web.open(spec);
        }
        // Set only after the backend opened without throwing, so a failed open leaves close from
        // calling transferEnded.
        opened = true;
        transferStarted(spec);
        return length;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = ftp != null ? ftp.read(buffer, offset, length)
                : stream != null ? stream.read(buffer, offset, length) : web.read(buffer, offset, length);
        // Only positive counts are reported to listeners; 0 and end-of-stream are not.
        if (read > 0) {
            bytesTransferred(read);
        }
        // Any negative backend result is mapped to media3's end-of-input constant.
        return read < 0 ? C.RESULT_END_OF_INPUT : read;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        // Only the HTTP backend has response headers.
        return web != null ? web.getResponseHeaders() : Collections.emptyMap();
    }

    @Override
    public void close() throws IOException {
        try {
            if (ftp != null) {
                ftp.close();
            }
            if (stream != null) {
                stream.close();
            }
            if (web != null) {
                web.close();
            }
        } finally {
            ftp = null;
            stream = null;
            web = null;
            uri = null;
            if (opened) {
                opened = false;
                transferEnded();
            }
        }
    }
}
