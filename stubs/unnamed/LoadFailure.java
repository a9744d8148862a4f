// Stand-in for media3's LoadErrorHandlingPolicy.LoadErrorInfo (androidx.media3.exoplayer
// .upstream.LoadErrorHandlingPolicy.LoadErrorInfo), handed to a ChunkSource under this renamed name.
package unnamed;

import java.io.IOException;

/** A failed load: the error and how many times in a row loading has failed. */
public final class LoadFailure {
    public final IOException exception;
    public final int errorCount;

    public LoadFailure(IOException exception, int errorCount) {
        this.exception = exception;
        this.errorCount = errorCount;
    }
}
