package com.obnerex.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.HostKey;
import com.jcraft.jsch.HostKeyRepository;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;
import com.jcraft.jsch.UserInfo;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.MediaItemInfo;
import unnamed.MediaSource2;
import unnamed.MultiTypeDelegate;
import unnamed.PlaceStore;
import unnamed.RemoteEntry;

/**
 * SFTP shares for the browser, through jsch. A server's key is learnt on the first connection
 * (kept in the app's "known_hosts" file); a key that changed afterwards is refused with
 * JSchChangedHostKeyException.
 */
public final class SftpFiles {
    /** Connect timeout, in milliseconds. */
    public static final int TIMEOUT = 10000;

    private SftpFiles() {
    }

    /** The folder or file an sftp URI names; taken as a folder until listed. */
    public static MediaSource2 source(Context context, Uri uri) {
        return new Entry(context, uri, null, true, 0, 0);
    }

    /** An open SFTP channel on a signed-in session, for the URI's server. */
    public static ChannelSftp connect(Context context, Uri uri) throws IOException {
        MediaItemInfo place = PlaceStore.forUri(context, uri);
        String user = place != null && !place.user.isEmpty() ? place.user : "anonymous";
        String password = place != null ? PlaceStore.password(context, place) : "";
        Session session = null;
        try {
            JSch jsch = new JSch();
            HostKeys hostKeys = new HostKeys(context);
            jsch.setHostKeyRepository(hostKeys);
            session = jsch.getSession(user, uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 22);
            session.setPassword(password);
            session.setConfig("StrictHostKeyChecking", "ask");
            session.setConfig("PreferredAuthentications", "password,keyboard-interactive");
            session.setUserInfo(new NewKeyAcceptor(password, hostKeys));
            session.connect(TIMEOUT);
            ChannelSftp channel = (ChannelSftp) session.openChannel("sftp");
            channel.connect(TIMEOUT);
            return channel;
        } catch (JSchException e) {
            if (session != null) {
                session.disconnect();
            }
            throw new IOException(e.getMessage(), e);
        }
    }

    /** Closes the channel and its session. */
    public static void release(ChannelSftp channel) {
        try {
            Session session = channel.getSession();
            channel.disconnect();
            session.disconnect();
        } catch (JSchException ignored) {
            channel.disconnect();
        }
    }

    /**
     * Accepts a server's key the first time it is seen, and refuses one that differs from the
     * key kept (jsch then throws JSchChangedHostKeyException). The saved password is the only one
     * tried: a refused one is not asked for again.
     */
    static final class NewKeyAcceptor implements UserInfo {
        final String password;
        final HostKeys hostKeys;

        NewKeyAcceptor(String password, HostKeys hostKeys) {
            this.password = password;
            this.hostKeys = hostKeys;
        }

        @Override
        public String getPassphrase() {
            return null;
        }

        @Override
        public String getPassword() {
            return password;
        }

        @Override
        public boolean promptPassword(String message) {
            return false;
        }

        @Override
        public boolean promptPassphrase(String message) {
            return false;
        }

        @Override
        public boolean promptYesNo(String message) {
            return !hostKeys.changed;
        }

        @Override
        public void showMessage(String message) {
        }
    }

    /**
     * The servers' keys, kept by host in the app's "sftp_host_keys" store and looked up through it
     * (MultiTypeDelegate kind 18).
     */
    static final class HostKeys implements HostKeyRepository {
        final MultiTypeDelegate store;
        /** Whether the last key checked differs from the one kept. */
        boolean changed;

        HostKeys(Context context) {
            this.store = new MultiTypeDelegate(context);
        }

        @Override
        public int check(String host, byte[] key) {
            HostKey[] known = store.loadHostKeys(host);
            if (known.length == 0) {
                return NOT_INCLUDED;
            }
            changed = !known[0].getKey().equals(Base64.encodeToString(key, Base64.NO_WRAP));
            return changed ? CHANGED : OK;
        }

        @Override
        public void add(HostKey hostKey, UserInfo ui) {
            ((SharedPreferences) store.target).edit().putString(hostKey.getHost(), hostKey.getKey()).apply();
        }

        @Override
        public void remove(String host, String type) {
            ((SharedPreferences) store.target).edit().remove(host).apply();
        }

        @Override
        public void remove(String host, String type, byte[] key) {
            remove(host, type);
        }

        @Override
        public String getKnownHostsRepositoryID() {
            return "sftp_host_keys";
        }

        @Override
        public HostKey[] getHostKey() {
            return new HostKey[0];
        }

        @Override
        public HostKey[] getHostKey(String host, String type) {
            HostKey[] known = store.loadHostKeys(host);
            return type == null || known.length == 0 || known[0].getType().equals(type) ? known : new HostKey[0];
        }
    }

    /** A file or folder on an SFTP server. */
    public static final class Entry extends RemoteEntry {
        public Entry(Context context, Uri uri, String name, boolean directory, long size, long modified) {
            super(context, uri, name, directory, size, modified);
        }

        @Override
        public MediaSource2[] list() throws IOException {
            ChannelSftp channel = connect(context, uri);
            try {
                ArrayList children = new ArrayList();
                for (Object item : channel.ls(pathOf(uri))) {
                    ChannelSftp.LsEntry entry = (ChannelSftp.LsEntry) item;
                    String name = entry.getFilename();
                    if (name.equals(".") || name.equals("..")) {
                        continue;
                    }
                    SftpATTRS attrs = entry.getAttrs();
                    boolean directory = attrs.isDir();
                    if (attrs.isLink()) {
                        // A link is listed as what it points to.
                        try {
                            directory = channel.stat(pathOf(child(name))).isDir();
                        } catch (SftpException ignored) {
                        }
                    }
                    children.add(new Entry(context, child(name), name, directory, directory ? 0 : attrs.getSize(),
                            attrs.getMTime() * 1000L));
                }
                return (MediaSource2[]) children.toArray(new MediaSource2[0]);
            } catch (SftpException e) {
                throw new IOException(e.getMessage(), e);
            } finally {
                release(channel);
            }
        }

        /** The file from position on; closing the stream closes the session. */
        @Override
        public InputStream openStream(long position) throws IOException {
            ChannelSftp channel = connect(context, uri);
            try {
                return new FilterInputStream(channel.get(pathOf(uri), null, position)) {
                    @Override
                    public void close() throws IOException {
                        try {
                            super.close();
                        } finally {
                            release(channel);
                        }
                    }
                };
            } catch (SftpException e) {
                release(channel);
                throw new IOException(e.getMessage(), e);
            }
        }
    }
}
