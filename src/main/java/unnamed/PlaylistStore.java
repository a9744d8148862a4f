/*
 * Stores the saved list entries (PlaylistEntry) as one JSON array string under KEY in the private
 * preferences file PREFS. save writes each entry's seven fields as an object, and load reads the
 * same keys back into new entries in the same order.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** The user's saved list entries, kept as JSON in the app's preferences. */
public final class PlaylistStore {
    static final String PREFS = "playlists";
    static final String KEY = "entries";

    private PlaylistStore() {
    }

    public static ArrayList load(Context context) {
        ArrayList entries = new ArrayList();
        // With nothing saved yet, the default "[]" yields an empty list.
        String raw = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "[]");
        try {
            JSONArray array = new JSONArray(raw);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // A missing "uri" throws and ends reading at that entry; the other fields fall
                // back to an empty name or zero.
                entries.add(new PlaylistEntry(Uri.parse(o.getString("uri")), o.optString("name", ""), o.optInt("type"),
                        o.isNull("icon") ? null : o.optString("icon", null), o.optLong("size"), o.optLong("date"), o.optInt("flags")));
            }
        } catch (JSONException e) {
            // A damaged list reads as the entries before the damage.
        }
        return entries;
    }

    public static void save(Context context, ArrayList entries) {
        JSONArray array = new JSONArray();
        try {
            for (Object item : entries) {
                PlaylistEntry e = (PlaylistEntry) item;
                JSONObject o = new JSONObject();
                o.put("uri", e.uri.toString());
                o.put("name", e.name);
                o.put("type", e.type);
                // JSONObject.NULL stores a null icon as an explicit null, which load's isNull
                // check turns back into null.
                o.put("icon", e.icon == null ? JSONObject.NULL : e.icon);
                o.put("size", e.size);
                o.put("date", e.date);
                o.put("flags", e.flags);
                array.put(o);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // apply writes in the background, and the list given replaces everything stored before.
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, array.toString()).apply();
    }
}
