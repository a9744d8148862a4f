package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;

import java.util.ArrayList;

/** Checks on links and screen shape, and comma lists as stored in the settings. */
public final class DensityUtils {
    private DensityUtils() {
    }

    /** A link the player can open: a scheme it knows and, for network schemes, a host. */
    public static boolean isValidLink(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null) {
            return false;
        }
        switch (scheme.toLowerCase(java.util.Locale.ROOT)) {
            case "http":
            case "https":
            case "rtsp":
            case "rtmp":
            case "ftp":
            case "sftp":
            case "smb":
            case "udp":
            case "rtp":
                return uri.getHost() != null && !uri.getHost().isEmpty();
            case "magnet":
            case "file":
            case "content":
                return true;
            default:
                return false;
        }
    }

    /** The comma-separated values, trimmed, without empty ones; "" or null gives an empty list. */
    public static ArrayList parseList(String value) {
        ArrayList list = new ArrayList();
        if (value == null) {
            return list;
        }
        for (String part : value.split(",")) {
            String item = part.trim();
            if (!item.isEmpty()) {
                list.add(item);
            }
        }
        return list;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
