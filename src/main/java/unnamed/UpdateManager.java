package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/** The app's own update: a downloaded package goes to the system installer while a screen shows. */
public final class UpdateManager {
    /** Screens of the app that are started now. */
    public static int activeCount;
    /** A downloaded update that waits for a screen to show, or null. */
    public static File pendingFile;

    private UpdateManager() {
    }

    /** Hands the package file to the system installer. */
    public static void install(Activity activity, File file) {
        pendingFile = null;
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            LayoutUtils.log("update: install " + e);
        }
    }
}
