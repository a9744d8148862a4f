/*
 * Exposes a local java.io.File as a MediaSource2 by passing each query straight to the File.
 * getChildren wraps every listed entry in a new FileRef, so a folder tree is walked one level per
 * call.
 */
package unnamed;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/** A local file or folder. */
public final class FileRef extends MediaSource2 {
    public final File file;

    public FileRef(File file) {
        this.file = file;
    }

    @Override
    public Uri getUri() {
        return Uri.fromFile(file);
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public boolean isDirectory() {
        return file.isDirectory();
    }

    @Override
    public MediaSource2[] getChildren() {
        // listFiles gives null for a folder it cannot read (or for a file).
        File[] files = file.listFiles();
        if (files == null) {
            // getChildren declares no checked exception, so the read failure is wrapped as
            // unchecked and reaches the caller instead of an empty list.
            throw new UncheckedIOException(new IOException("Cannot read " + file.getPath()));
        }
        MediaSource2[] children = new MediaSource2[files.length];
        for (int i = 0; i < files.length; i++) {
            children[i] = new FileRef(files[i]);
        }
        return children;
    }

    @Override
    public long length() {
        // File.length gives 0 for a missing file, so zero does not prove the file is empty.
        return file.length();
    }

    @Override
    public long lastModified() {
        return file.lastModified();
    }
}
