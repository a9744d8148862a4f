package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The saved network places, kept as a JSON array under the "networkPlaces" preference. Each
 * place is found again by scheme, host and the first segment of its path.
 */
public final class PlaceStore {
    public static final String KEY = "networkPlaces";

    private PlaceStore() {
    }

    /** Every saved place, in the order saved. */
    public static List all(Context context) {
        ArrayList places = new ArrayList();
        JSONArray array = read(context);
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                places.add(fromJson(object));
            }
        }
        return places;
    }

    /**
     * The saved place for scheme and host whose path starts with the segment place, or else one
     * for the whole server (an empty path); null when none is saved.
     */
    public static MediaItemInfo find(Context context, String scheme, String host, String place) {
        MediaItemInfo whole = null;
        for (Object item : all(context)) {
            MediaItemInfo info = (MediaItemInfo) item;
            if (!info.protocol.equals(scheme) || !info.host.equalsIgnoreCase(host)) {
                continue;
            }
            String first = info.path.replaceAll("^/+", "");
            int slash = first.indexOf('/');
            if (slash >= 0) {
                first = first.substring(0, slash);
            }
            if (first.equals(place)) {
                return info;
            }
            if (first.isEmpty() && whole == null) {
                whole = info;
            }
        }
        return whole;
    }

    /** The saved place a URI lies in, or null. */
    public static MediaItemInfo forUri(Context context, Uri uri) {
        if (uri.getHost() == null) {
            return null;
        }
        List segments = uri.getPathSegments();
        return find(context, uri.getScheme(), uri.getHost(), segments.isEmpty() ? "" : (String) segments.get(0));
    }

    /** Saves a place with its password, replacing the one saved at the same address. */
    public static void save(Context context, MediaItemInfo info, String password) {
        JSONArray array = read(context);
        JSONArray kept = new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null && !sameAddress(fromJson(object), info)) {
                kept.put(object);
            }
        }
        try {
            JSONObject object = new JSONObject();
            object.put("protocol", info.protocol);
            object.put("name", info.name);
            object.put("host", info.host);
            object.put("port", info.port);
            object.put("path", info.path);
            object.put("user", info.user);
            object.put("password", password == null ? "" : password);
            kept.put(object);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs(context).edit().putString(KEY, kept.toString()).apply();
    }

    /** Forgets the place saved at the same address as info. */
    public static void remove(Context context, MediaItemInfo info) {
        JSONArray array = read(context);
        JSONArray kept = new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null && !sameAddress(fromJson(object), info)) {
                kept.put(object);
            }
        }
        prefs(context).edit().putString(KEY, kept.toString()).apply();
    }

    /** The password saved with the place, "" when none. */
    public static String password(Context context, MediaItemInfo info) {
        JSONArray array = read(context);
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null && sameAddress(fromJson(object), info)) {
                return object.optString("password", "");
            }
        }
        return "";
    }

    private static boolean sameAddress(MediaItemInfo a, MediaItemInfo b) {
        return a.protocol.equals(b.protocol) && a.host.equalsIgnoreCase(b.host) && a.port == b.port
                && a.path.equals(b.path);
    }

    private static MediaItemInfo fromJson(JSONObject object) {
        return new MediaItemInfo(object.optString("protocol"), object.optString("name"), object.optString("host"),
                object.optInt("port"), object.optString("path"), object.optString("user"));
    }

    private static JSONArray read(Context context) {
        try {
            return new JSONArray(prefs(context).getString(KEY, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
