/*
 * Streams the bytes of an app asset through AssetManager as a media data source. open strips an
 * "/android_asset/" or leading "/" prefix from the URI path, opens the asset, skips to the
 * requested position and sets how many bytes remain. read hands out chunks capped by that count
 * and reports each transfer. close releases the stream. The opened flag and bytesRemaining are
 * shared by all three calls, so open must come before read. close checks for a null stream and
 * ends the read scope only when opened is set, so it may follow a failed open.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import androidx.media3.datasource.AssetDataSource.AssetDataSourceException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class AssetDataSource extends BaseDataSource {
    public final AssetManager assets;
    public Uri uri;
    public InputStream inputStream;
    public boolean opened;
    public long bytesRemaining;

    public AssetDataSource(Context context) { super(false); this.assets = context.getAssets(); }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        try {
            Uri spec = dataSpec.uri;
            long skip = dataSpec.position;
            this.uri = spec;
            String path = spec.getPath();
            // getClass() throws NullPointerException when the URI has no path, so a pathless URI
            // fails before any transfer starts and is not wrapped as an asset error.
            path.getClass();
            if (path.startsWith("/android_asset/")) {
                // 15 is the length of "/android_asset/", so "/android_asset/a.mp3" becomes
                // "a.mp3"; "/a.mp3" becomes "a.mp3" through the next branch.
                path = path.substring(15);
            } else if (path.startsWith("/")) {
                path = path.substring(1);
            }
            this.transferInitializing();
            // Access mode 1 is AssetManager.ACCESS_RANDOM.
            this.inputStream = this.assets.open(path, 1);
            // A short skip means the requested position lies past the asset's end; it is reported
            // with code 2008 and no cause.
            if (this.inputStream.skip(skip) < skip) {
                throw new AssetDataSourceException(null, 2008);
            }
            long size = dataSpec.length;
            if (size != -1) {
                this.bytesRemaining = size;
            } else {
                // When no length was requested, available() is taken as the remaining size; a
                // result of Integer.MAX_VALUE is treated as unknown and stored as -1, which read
                // treats as unbounded.
                this.bytesRemaining = this.inputStream.available();
                if (this.bytesRemaining == 2147483647L) {
                    this.bytesRemaining = -1;
                }
            }
        } catch (AssetDataSourceException e) {
            // Rethrown as is so the 2008 error is not rewrapped by the generic handler below.
            throw e;
        } catch (IOException e) {
            // A missing asset maps to code 2005; every other I/O failure maps to 2000.
            throw new AssetDataSourceException(e, e instanceof FileNotFoundException ? 2005 : 2000);
        }
        // opened is set only after every step succeeded, so close ends the read scope only for a
        // source that reached transferStarted.
        this.opened = true;
        this.transferStarted(dataSpec);
        return this.bytesRemaining;
    }

    @Override
    public void close() throws IOException {
        this.uri = null;
        try {
            if (this.inputStream != null) {
                this.inputStream.close();
            }
        } catch (IOException e) {
            throw new AssetDataSourceException(e, 2000);
        } finally {
            // Runs even when closing throws, so a failed close still leaves no stream behind.
            this.inputStream = null;
            if (this.opened) {
                this.opened = false;
                this.closeScopeForReads();
            }
        }
    }

    @Override
    public Uri getUri() {
        return this.uri;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        // A zero-length request returns 0 without touching the stream, even at end of data.
        if (readLength == 0) {
            return 0;
        }
        // 0 means the requested length is used up, reported as end of input; -1 (unknown) never
        // matches here.
        if (this.bytesRemaining == 0) {
            return -1;
        }
        int bytesToRead;
        try {
            int bytesToRead2 = readLength;
            if (this.bytesRemaining != -1) {
                // With 100 bytes left and readLength 4096, at most 100 bytes are read; the minimum
                // never exceeds readLength, so the cast fits in an int.
                bytesToRead2 = (int) Math.min(this.bytesRemaining, readLength);
            }
            InputStream inputStream = this.inputStream;
            // Touches the holder class so that it is initialised.
            String str = ConstantsHolder.INIT_TOKEN;
            bytesToRead = inputStream.read(buffer, offset, bytesToRead2);
        } catch (IOException e) {
            throw new AssetDataSourceException(e, 2000);
        }
        if (bytesToRead == -1) {
            return -1;
        }
        if (this.bytesRemaining != -1) {
            // An unknown length (-1) is left as is so it is never counted down to 0.
            this.bytesRemaining -= bytesToRead;
        }
        this.transferred(bytesToRead);
        return bytesToRead;
    }
}
