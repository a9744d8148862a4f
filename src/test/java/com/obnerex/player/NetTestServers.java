package com.obnerex.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;

import org.robolectric.Robolectric;

/** Helpers the network source tests share: free ports, files, the browser on a URI. */
final class NetTestServers {
    private NetTestServers() {
    }

    static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** A file of size bytes counting 0, 1, 2, ... */
    static void write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) data[i] = (byte) i;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    /** The browser started on a URI, run until its listing is shown. */
    static BrowserActivity browse(Uri uri) {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(Intent.ACTION_MAIN).setData(uri)).setup().get();
        settle(activity);
        return activity;
    }

    /** Runs the main looper until the listing on its way is shown. */
    static void settle(BrowserActivity activity) {
        for (int i = 0; i < 1000 && activity.loading; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
