/*
 * Fetches an episode's data array for one of three providers picked by kind and turns it into a
 * TaskResult together with the expected duration. Each branch builds a key string from a provider
 * prefix plus id, season and episode. It loads the array through ProfileFactory with an
 * EpisodeOffsetTask and passes the array to toResult.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;

public final class ProviderFetchTask implements TaskSource {
    public final byte kind;
    public final int episode;
    public final long id;
    public final double duration;
    public final int season;

    @Override // unnamed.TaskSource
    public final TaskResult run() {
        byte kind = this.kind;
        double duration = this.duration;
        switch (kind) {
            case 0:
                // A negative id, or a season or episode below 1, returns an empty result with 0.0
                // instead of a lookup; every branch opens with this guard.
                if (this.id < 0 || this.season < 1 || this.episode < 1) {
                    return new TaskResult(new ArrayList(), 0.0d);
                }
                // For id 42, season 1 and episode 3, the key is the prefix followed by -42-1-3.
                StringBuilder sb = new StringBuilder("bilibili-");
                long showId = this.id;
                sb.append(showId);
                sb.append("-");
                sb.append(this.season);
                sb.append("-");
                sb.append(this.episode);
                // EpisodeOffsetTask gets byte 0 for kind 0, byte 2 for kind 1 and byte 1 for the
                // default branch, so these bytes don't follow the kind numbers.
                return ProfileFactory.toResult(ProfileFactory.loadArray(sb.toString(), new EpisodeOffsetTask(showId, this.season, this.episode, (byte) 0)), duration, false);
            case 1:
                if (this.id < 0 || this.season < 1 || this.episode < 1) {
                    return new TaskResult(new ArrayList(), 0.0d);
                }
                StringBuilder sb2 = new StringBuilder("iqiyi-");
                long showId2 = this.id;
                sb2.append(showId2);
                sb2.append("-");
                sb2.append(this.season);
                sb2.append("-");
                sb2.append(this.episode);
                return ProfileFactory.toResult(ProfileFactory.loadArray(sb2.toString(), new EpisodeOffsetTask(showId2, this.season, this.episode, (byte) 2)), duration, false);
            default:
                if (this.id < 0 || this.season < 1 || this.episode < 1) {
                    return new TaskResult(new ArrayList(), 0.0d);
                }
                StringBuilder sb3 = new StringBuilder("tencent-");
                long showId3 = this.id;
                sb3.append(showId3);
                sb3.append("-");
                sb3.append(this.season);
                sb3.append("-");
                sb3.append(this.episode);
                JSONArray array = ProfileFactory.loadArray(sb3.toString(), new EpisodeOffsetTask(showId3, this.season, this.episode, (byte) 1));
                if (array == null) {
                    return new TaskResult(new ArrayList(), 0.0d);
                }
                // With a positive duration and at least five entries, element 0 must lie within 60
                // of duration. Against 1440, a value of 1520 is off by 80 and gives an empty
                // result, while 1490 passes. A non-numeric element 0 reads as NaN, which fails the
                // comparison and so passes.
                if (duration > 0.0d && array.length() >= 5) {
                    double optDouble = array.optDouble(0);
                    if (Math.abs(optDouble - duration) > 60.0d) {
                        return new TaskResult(new ArrayList(), 0.0d);
                    }
                }
                return ProfileFactory.toResult(array, duration, true);
        }
    }

    public ProviderFetchTask(long id, int season, int episode, double duration, byte kind) {
        this.kind = kind;
        this.id = id;
        this.season = season;
        this.episode = episode;
        this.duration = duration;
    }
}
