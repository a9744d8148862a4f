package com.obnerex.player;

import android.net.Uri;

import java.io.File;
import java.io.IOException;

import unnamed.FileRef;
import unnamed.MediaSource2;

/** Links between files: a local file that is a symbolic link names the file it points at. */
public final class LinkedFileUtils {
    private LinkedFileUtils() {
    }

    /**
     * The file URI of the file source links to, or null when source is not a local symbolic link
     * or the link cannot be resolved.
     */
    public static String getLinkedPath(MediaSource2 source) {
        if (!(source instanceof FileRef)) {
            return null;
        }
        File file = ((FileRef) source).file;
        try {
            if (!java.nio.file.Files.isSymbolicLink(file.toPath())) {
                return null;
            }
            return Uri.fromFile(file.getCanonicalFile()).toString();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
