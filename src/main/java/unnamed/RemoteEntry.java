package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * A file or folder on a network server. Listing and reading go to the server each time; a
 * failure to list reaches callers as an UncheckedIOException holding the server's error.
 */
public abstract class RemoteEntry extends MediaSource2 {
    public final Context context;
    public final Uri uri;
    public final String name;
    public final boolean directory;
    public final long size;
    public final long modified;

    public RemoteEntry(Context context, Uri uri, String name, boolean directory, long size, long modified) {
        this.context = context;
        this.uri = uri;
        this.name = name == null || name.isEmpty() ? nameOf(uri) : name;
        this.directory = directory;
        this.size = size;
        this.modified = modified;
    }

    /** The folder's entries, read from the server. */
    public abstract MediaSource2[] list() throws IOException;

    /** The file's bytes from position on. */
    public abstract InputStream openStream(long position) throws IOException;

    @Override
    public final MediaSource2[] getChildren() {
        try {
            return list();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final boolean isDirectory() {
        return directory;
    }

    @Override
    public final long length() {
        return size;
    }

    @Override
    public final long lastModified() {
        return modified;
    }

    /** The URI of a child called name inside this folder. */
    public final Uri child(String childName) {
        return uri.buildUpon().appendPath(childName).build();
    }

    /**
     * An HTTP connection to a server on the local network: it goes there directly, never
     * through a proxy ({@link NoProxySelector}).
     */
    public static java.net.HttpURLConnection connectDirect(String url) throws IOException {
        java.net.URL address = new java.net.URL(url);
        java.net.Proxy proxy;
        try {
            proxy = (java.net.Proxy) NoProxySelector.INSTANCE.select(address.toURI()).get(0);
        } catch (java.net.URISyntaxException e) {
            throw new IOException("Bad address " + url, e);
        }
        return (java.net.HttpURLConnection) address.openConnection(proxy);
    }

    /** The last path segment, or the host for a server's root. */
    public static String nameOf(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && !last.isEmpty() ? last : uri.getHost();
    }

    /** The URI's path without trailing slashes, "/" for the root. */
    public static String pathOf(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("/+$", "");
        return path.isEmpty() ? "/" : path;
    }
}
