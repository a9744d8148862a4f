package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.datasource.HttpDataSource;

import java.io.FileNotFoundException;

/** Tells playback errors that a retry can't mend from passing ones. */
public final class ErrorClassifier {

    private ErrorClassifier() {
    }

    /**
     * Whether retrying can't help: a missing file, a refused permission, or an HTTP status of 4xx
     * other than 408 (timeout) and 429 (too many requests) anywhere in the cause chain.
     */
    public static boolean isUnrecoverable(PlaybackException error) {
        for (Throwable t = error; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (t instanceof FileNotFoundException || t instanceof SecurityException) {
                return true;
            }
            if (t instanceof HttpDataSource.InvalidResponseCodeException) {
                int status = ((HttpDataSource.InvalidResponseCodeException) t).responseCode;
                return status >= 400 && status < 500 && status != 408 && status != 429;
            }
        }
        return false;
    }
}
