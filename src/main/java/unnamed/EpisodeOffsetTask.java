package unnamed;

import java.util.concurrent.Callable;

import org.json.JSONArray;

/**
 * Fetches the skip-segment numbers one video site keeps for an episode (kind 0 bilibili, 1
 * tencent, 2 iqiyi); ProfileFactory.loadArray runs it when its cache has no answer.
 */
public final class EpisodeOffsetTask implements Callable {
    public final long id;
    public final int season;
    public final int episode;
    public final byte kind;

    public EpisodeOffsetTask(long id, int season, int episode, byte kind) {
        this.id = id;
        this.season = season;
        this.episode = episode;
        this.kind = kind;
    }

    /** The site's numbers as a JSON array, or null when it has none or cannot be asked. */
    @Override
    public JSONArray call() {
        String site = kind == 0 ? "bilibili" : kind == 1 ? "tencent" : "iqiyi";
        String text = ProfileFactory.ask(site + "/" + id + "/" + season + "/" + episode);
        try {
            return text != null ? new JSONArray(text) : null;
        } catch (Exception e) {
            LayoutUtils.log("segments: " + site + " " + e);
            return null;
        }
    }
}
