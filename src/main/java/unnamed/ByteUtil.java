package unnamed;

import org.json.JSONObject;

/** Small helpers: watch-together room messages. */
public class ByteUtil {
    /** Base of TaskExecutor, whose statics share this class. */
    protected ByteUtil() {
    }

    /** The name of header pair i of headers. */
    public static String headerName(Headers headers, int i) {
        return headers.namesAndValues[i * 2];
    }

    /** The value of header pair i of headers. */
    public static String headerValue(Headers headers, int i) {
        return headers.namesAndValues[i * 2 + 1];
    }

    /** Shows a short notice with its icon, as MessageUtils.showMessage does (used while rooms are searched). */
    public static void showNotice(android.content.Context context, int textRes, boolean important, int iconRes) {
        MessageUtils.showMessage(context, textRes, important, iconRes);
    }

    /**
     * Shows an offered app update: message, or else where it is downloaded from; its button hands
     * the update to action. context styles the dialog, activity owns it.
     */
    public static void showItemDialog(android.content.Context context, android.app.Activity activity, UpdateInfo item, String message,
                                      boolean cancelable, ItemAction action) {
        String text = message != null ? message : context.getString(com.justplus.player.R.string.update_message, item.downloadUrl);
        new android.app.AlertDialog.Builder(activity)
                .setTitle(com.justplus.player.R.string.update_available)
                .setMessage(text)
                .setCancelable(cancelable)
                .setPositiveButton(com.justplus.player.R.string.update_install, (dialog, which) -> action.onItemPicked(item))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** A room message of type t from sender u, or null if it cannot be built. */
    public static JSONObject message(String type, String sender) {
        try {
            return new JSONObject().put("t", type).put("u", sender);
        } catch (Exception e) {
            return null;
        }
    }

    /** A room message that also carries the session key ("k"), left out when empty. */
    public static JSONObject keyedMessage(String type, String sender, String key) {
        JSONObject m = message(type, sender);
        if (m != null && key != null && !key.isEmpty()) {
            try {
                m.put("k", key);
            } catch (Exception e) {
                return null;
            }
        }
        return m;
    }

    /** A room message that also carries the sender's display name ("n"), left out when empty. */
    public static JSONObject messageWithName(String type, String sender, String name) {
        JSONObject m = message(type, sender);
        if (m != null && name != null && !name.isEmpty()) {
            try {
                m.put("n", name);
            } catch (Exception e) {
                return null;
            }
        }
        return m;
    }

    /** A message's "p" (seconds) in ms, 0 when missing. */
    public static long readPosition(JSONObject message) {
        return Math.max(0L, Math.round(message.optDouble("p", 0.0) * 1000.0));
    }

    /**
     * The kind of stream a header (its first 12 bytes) starts: 1 Matroska or WebM (the EBML
     * magic), 2 AVI (RIFF ... AVI), 3 MP4 (an ftyp box first), 0 anything else.
     */
    public static int detectType(byte[] header) {
        if (header.length >= 4 && readUint32(header, 0) == 0x1A45DFA3L) {
            return 1;
        }
        if (header.length >= 12) {
            String start = new String(header, 0, 4, java.nio.charset.StandardCharsets.US_ASCII);
            String form = new String(header, 8, 4, java.nio.charset.StandardCharsets.US_ASCII);
            if ("RIFF".equals(start) && "AVI ".equals(form)) {
                return 2;
            }
            if ("ftyp".equals(new String(header, 4, 4, java.nio.charset.StandardCharsets.US_ASCII))) {
                return 3;
            }
        }
        return 0;
    }

    /** The big-endian unsigned 32-bit value at offset. */
    public static long readUint32(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xFFL) << 24) | ((bytes[offset + 1] & 0xFFL) << 16)
                | ((bytes[offset + 2] & 0xFFL) << 8) | (bytes[offset + 3] & 0xFFL);
    }
}
