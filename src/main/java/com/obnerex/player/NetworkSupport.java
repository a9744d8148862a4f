package com.obnerex.player;

import android.content.Context;
import android.net.Uri;

import com.hierynomus.mserref.NtStatus;
import com.hierynomus.mssmb2.SMBApiException;
import com.jcraft.jsch.JSchException;
import com.justplus.player.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import unnamed.MediaItemInfo;
import unnamed.PlaceStore;

/** What the browser needs to know about network places and their failures. */
public final class NetworkSupport {
    /** Schemes of sources read over the network. */
    public static final Set REMOTE_SCHEMES = new HashSet(Arrays.asList(
            "smb", "ftp", "sftp", "dav", "davs", "torr", "torrs", "http", "https"));

    private NetworkSupport() {
    }

    public static boolean isRemote(Uri uri) {
        return uri != null && REMOTE_SCHEMES.contains(uri.getScheme());
    }

    /**
     * Whether the error, or one of its causes, is a server refusing the user or password: FTP
     * 530 or 532, HTTP 401 or 403, SFTP "Auth fail", SMB logon failure or access denied.
     */
    public static boolean isAuthFailure(Throwable error) {
        for (Throwable cause = error; cause != null; cause = cause.getCause() == cause ? null : cause.getCause()) {
            if (FtpFiles.isLoginRefused(cause) || DavFiles.isLoginRefused(cause)) {
                return true;
            }
            if (cause instanceof JSchException && cause.getMessage() != null && cause.getMessage().startsWith("Auth fail")) {
                return true;
            }
            if (cause instanceof SMBApiException) {
                NtStatus status = ((SMBApiException) cause).getStatus();
                if (status == NtStatus.STATUS_LOGON_FAILURE || status == NtStatus.STATUS_ACCESS_DENIED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The message for a folder of uri that failed to list. A refused sign-in at a saved place
     * asks for a user when the place has none, else says the password was refused; a torrent
     * whose files are not known yet says it is loading; anything else says the place can't be
     * reached.
     */
    public static int failureText(Context context, Uri uri, Throwable error) {
        MediaItemInfo place = uri == null || uri.getHost() == null ? null : PlaceStore.forUri(context, uri);
        if (place != null && isAuthFailure(error)) {
            return place.user.isEmpty() ? R.string.browse_network_needs_user : R.string.browse_place_password_refused;
        }
        for (Throwable cause = error; cause != null; cause = cause.getCause() == cause ? null : cause.getCause()) {
            if (cause instanceof TorrFiles.StillLoading) {
                return R.string.browse_torrent_loading;
            }
        }
        return R.string.browse_place_unreachable;
    }
}
