package com.obnerex.player;

import android.content.Context;
import android.net.Uri;

import com.hierynomus.msdtyp.AccessMask;
import com.hierynomus.msfscc.FileAttributes;
import com.hierynomus.msfscc.fileinformation.FileIdBothDirectoryInformation;
import com.hierynomus.mssmb2.SMB2CreateDisposition;
import com.hierynomus.mssmb2.SMB2ShareAccess;
import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.SmbConfig;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.connection.Connection;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.share.DiskShare;
import com.hierynomus.smbj.share.File;
import com.hierynomus.smbj.share.Share;
import com.rapid7.client.dcerpc.mssrvs.ServerService;
import com.rapid7.client.dcerpc.mssrvs.dto.NetShareInfo1;
import com.rapid7.client.dcerpc.transport.SMBTransportFactories;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.MediaItemInfo;
import unnamed.MediaSource2;
import unnamed.PlaceStore;
import unnamed.RemoteEntry;

/**
 * SMB shares for the browser, through smbj (SMB 2 and 3). smb://host lists the server's disk
 * shares (through dcerpc's server service), smb://host/share/path a folder or file in a share.
 * A server that speaks only SMB 1 fails with smbj's SMB1NotSupportedException.
 */
public final class SmbFiles {
    /** The SMB port when the URI gives none. */
    public static final int PORT = 0x01BD;

    private SmbFiles() {
    }

    /** The server, share, folder or file an smb URI names; taken as a folder until listed. */
    public static MediaSource2 source(Context context, Uri uri) {
        return new Entry(context, uri, null, true, 0, 0);
    }

    /** A signed-in session on the URI's server; closing it closes the connection and client. */
    static final class Connected implements Closeable {
        final SMBClient client;
        final Session session;

        Connected(Context context, Uri uri) throws IOException {
            MediaItemInfo place = PlaceStore.forUri(context, uri);
            String user = place == null ? "" : place.user;
            String password = place == null ? "" : PlaceStore.password(context, place);
            // Multi-protocol negotiation starts as SMB 1 does, so an SMB 1 only server answers in
            // SMB 1 and smbj reports SMB1NotSupportedException.
            client = new SMBClient(SmbConfig.builder().withTimeout(10, TimeUnit.SECONDS)
                    .withSoTimeout(15, TimeUnit.SECONDS).withMultiProtocolNegotiate(true).build());
            try {
                Connection connection = client.connect(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : PORT);
                // An empty user signs in as guest, with an empty name and password.
                session = connection.authenticate(user.isEmpty()
                        ? new AuthenticationContext("", new char[0], null)
                        : new AuthenticationContext(user, password.toCharArray(), null));
            } catch (IOException | RuntimeException e) {
                client.close();
                throw e;
            }
        }

        @Override
        public void close() throws IOException {
            client.close();
        }
    }

    /** A server, share, folder or file on an SMB server. */
    public static final class Entry extends RemoteEntry {
        public Entry(Context context, Uri uri, String name, boolean directory, long size, long modified) {
            super(context, uri, name, directory, size, modified);
        }

        /** The share's name: the first path segment. */
        private String shareName() {
            List segments = uri.getPathSegments();
            return segments.isEmpty() ? null : (String) segments.get(0);
        }

        /** The path inside the share, with backslashes, "" for its root. */
        private String sharePath() {
            List segments = uri.getPathSegments();
            return segments.size() < 2 ? "" : String.join("\\", segments.subList(1, segments.size()));
        }

        @Override
        public MediaSource2[] list() throws IOException {
            try (Connected connected = new Connected(context, uri)) {
                ArrayList children = new ArrayList();
                String shareName = shareName();
                if (shareName == null) {
                    ServerService service = new ServerService(SMBTransportFactories.SRVSVC.getTransport(connected.session));
                    for (NetShareInfo1 info : service.getShares1()) {
                        int type = info.getType();
                        // Disk shares only, no special (hidden or admin) shares.
                        if ((type & 0xF) == 0 && (type & 0x80000000) == 0 && info.getNetName() != null
                                && !info.getNetName().isEmpty()) {
                            children.add(new Entry(context, child(info.getNetName()), info.getNetName(), true, 0, 0));
                        }
                    }
                } else {
                    try (Share share = connected.session.connectShare(shareName)) {
                        for (FileIdBothDirectoryInformation info : ((DiskShare) share).list(sharePath())) {
                            String name = info.getFileName();
                            if (name.equals(".") || name.equals("..")) {
                                continue;
                            }
                            boolean directory = (info.getFileAttributes() & FileAttributes.FILE_ATTRIBUTE_DIRECTORY.getValue()) != 0;
                            children.add(new Entry(context, child(name), name, directory,
                                    directory ? 0 : info.getEndOfFile(), info.getLastWriteTime().toEpochMillis()));
                        }
                    }
                }
                return (MediaSource2[]) children.toArray(new MediaSource2[0]);
            } catch (RuntimeException e) {
                throw new IOException(e.getMessage(), e);
            }
        }

        /** The file from position on; closing the stream closes the file and the connection. */
        @Override
        public InputStream openStream(long position) throws IOException {
            Connected connected = new Connected(context, uri);
            try {
                DiskShare share = (DiskShare) connected.session.connectShare(shareName());
                File file = share.openFile(sharePath(), EnumSet.of(AccessMask.GENERIC_READ), null,
                        SMB2ShareAccess.ALL, SMB2CreateDisposition.FILE_OPEN, null);
                return new InputStream() {
                    long offset = position;

                    @Override
                    public int read() throws IOException {
                        byte[] one = new byte[1];
                        return read(one, 0, 1) == -1 ? -1 : one[0] & 0xFF;
                    }

                    @Override
                    public int read(byte[] buffer, int off, int length) throws IOException {
                        if (length == 0) {
                            return 0;
                        }
                        int count = file.read(buffer, offset, off, length);
                        if (count <= 0) {
                            return -1;
                        }
                        offset += count;
                        return count;
                    }

                    @Override
                    public void close() throws IOException {
                        try {
                            file.close();
                            share.close();
                        } finally {
                            connected.close();
                        }
                    }
                };
            } catch (RuntimeException e) {
                connected.close();
                throw new IOException(e.getMessage(), e);
            }
        }
    }
}
