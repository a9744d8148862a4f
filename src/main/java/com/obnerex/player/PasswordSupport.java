package com.obnerex.player;

import android.net.Uri;

import androidx.media3.common.PlaybackException;
import androidx.media3.datasource.HttpDataSource;

/** Media behind a password: URIs that carry credentials, and the errors that mean they were refused. */
public final class PasswordSupport {

    private PasswordSupport() {
    }

    /** Whether uri carries a user name and password (user:password@host). */
    public static boolean isPasswordProtected(Uri uri) {
        String userInfo = uri == null ? null : uri.getUserInfo();
        return userInfo != null && userInfo.indexOf(':') >= 0;
    }

    /** Whether the error is a refused login: HTTP 401 or 403 anywhere in the cause chain. */
    public static boolean isPasswordError(PlaybackException error) {
        for (Throwable t = error; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (t instanceof HttpDataSource.InvalidResponseCodeException) {
                int status = ((HttpDataSource.InvalidResponseCodeException) t).responseCode;
                return status == 401 || status == 403;
            }
        }
        return false;
    }
}
