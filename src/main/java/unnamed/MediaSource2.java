package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * A file or folder the browser and the player can list and open, wherever it lives. Local files
 * are {@link FileRef}s.
 */
public abstract class MediaSource2 {
    public abstract Uri getUri();

    public abstract String getName();

    public abstract boolean isDirectory();

    /**
     * The folder's children. A folder that cannot be read throws UncheckedIOException, so callers
     * can tell it from an empty one.
     */
    public abstract MediaSource2[] getChildren();

    /** Size in bytes, 0 when unknown. */
    public abstract long length();

    /** Whether it is a file, which has a MIME type; folders have none. */
    public boolean hasMimeType() {
        return !isDirectory();
    }

    /** The MIME type its name's extension stands for, or null when unknown or a folder. */
    public String getMimeType() {
        String name = getName();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        if (isDirectory() || dot < 0) {
            return null;
        }
        return android.webkit.MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(java.util.Locale.ROOT));
    }

    /** Last change in milliseconds since the epoch, 0 when unknown. */
    public abstract long lastModified();

    public static FileRef fromFile(File file) {
        return new FileRef(file);
    }

    /**
     * The source a URI names: file URIs and plain paths give local files, network schemes the
     * server's file or folder. Other schemes have no source and give null.
     */
    public static MediaSource2 fromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            String path = uri.getPath();
            return path == null ? null : fromFile(new File(path));
        }
        if ("ftp".equals(scheme)) {
            return com.obnerex.player.FtpFiles.source(context, uri);
        }
        if ("sftp".equals(scheme)) {
            return com.obnerex.player.SftpFiles.source(context, uri);
        }
        if ("dav".equals(scheme) || "davs".equals(scheme)) {
            return com.obnerex.player.DavFiles.source(context, uri);
        }
        if ("smb".equals(scheme)) {
            return com.obnerex.player.SmbFiles.source(context, uri);
        }
        if ("torr".equals(scheme) || "torrs".equals(scheme)) {
            return torrentSource(context, uri);
        }
        return null;
    }

    /**
     * TorrFiles.source(context, uri), looked up by name: torrent places go through the player's
     * HTTP client, so TorrFiles is only there in builds that hold the player. Null without it.
     */
    private static MediaSource2 torrentSource(Context context, Uri uri) {
        try {
            return (MediaSource2) Class.forName("com.obnerex.player.TorrFiles")
                    .getMethod("source", Context.class, Uri.class).invoke(null, context, uri);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
