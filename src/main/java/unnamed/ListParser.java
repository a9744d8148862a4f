package unnamed;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Reads a playlist fetched from a URL: M3U/M3U8 with #EXTINF titles, PLS (FileN= and TitleN=), or a
 * plain list of links, one a line. Relative links are resolved against the playlist's own URL.
 */
public final class ListParser {
    private ListParser() {
    }

    /**
     * The entries of the playlist text as {uri, title} pairs in order; a missing title is the
     * link's last path segment. Null when the text holds no entry.
     */
    public static ArrayList parse(String text, String baseUrl) {
        ArrayList<String[]> entries = new ArrayList<>();
        String[] lines = text.split("\r\n|\n|\r");
        boolean pls = lines.length > 0 && lines[0].trim().equalsIgnoreCase("[playlist]");
        java.util.HashMap<String, String> plsTitles = new java.util.HashMap<>();
        String pendingTitle = null;
        for (String raw : lines) {
            String line = raw.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (pls) {
                int eq = line.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                String key = line.substring(0, eq).trim().toLowerCase(java.util.Locale.ROOT);
                String value = line.substring(eq + 1).trim();
                if (key.startsWith("file")) {
                    entries.add(new String[] {resolve(baseUrl, value), key.substring(4)});
                } else if (key.startsWith("title")) {
                    plsTitles.put(key.substring(5), value);
                }
                continue;
            }
            if (line.startsWith("#")) {
                if (line.regionMatches(true, 0, "#EXTINF:", 0, 8)) {
                    int comma = line.indexOf(',');
                    pendingTitle = comma >= 0 ? line.substring(comma + 1).trim() : null;
                }
                continue;
            }
            entries.add(new String[] {resolve(baseUrl, line), pendingTitle});
            pendingTitle = null;
        }
        if (entries.isEmpty()) {
            return null;
        }
        for (String[] entry : entries) {
            // PLS entries carry their number in the title slot until the titles are matched up.
            String title = pls ? plsTitles.get(entry[1]) : entry[1];
            if (title == null || title.isEmpty()) {
                title = Uri.parse(entry[0]).getLastPathSegment();
            }
            entry[1] = title != null ? title : entry[0];
        }
        return entries;
    }

    /** link as an absolute URL: as given when it has a scheme, else relative to base. */
    public static String resolve(String base, String link) {
        if (Uri.parse(link).getScheme() != null) {
            return link;
        }
        try {
            return new java.net.URI(base).resolve(link.replace(" ", "%20")).toString();
        } catch (java.net.URISyntaxException | IllegalArgumentException e) {
            return link;
        }
    }
}
