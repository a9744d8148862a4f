package unnamed;

import org.json.JSONObject;

/** Small helpers: watch-together room messages. */
public final class ByteUtil {
    private ByteUtil() {
    }

    /** Shows a short notice with its icon, as MessageUtils.showMessage does (used while rooms are searched). */
    public static void showNotice(android.content.Context context, int textRes, boolean important, int iconRes) {
        MessageUtils.showMessage(context, textRes, important, iconRes);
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

    /** A message's "p" (seconds) in ms, 0 when missing. */
    public static long readPosition(JSONObject message) {
        return Math.max(0L, Math.round(message.optDouble("p", 0.0) * 1000.0));
    }
}
