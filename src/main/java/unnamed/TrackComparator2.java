/*
 * Looks each entry up in the two maps and the set handed to the constructor, moving on to the next
 * key only on a tie.
 */
package unnamed;

import android.media.audiofx.LoudnessEnhancer;

import com.obnerex.player.PlayerActivity;

import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Orders tracks by their rank, then by their title, then puts tracks contained in the set first.
 */
public final class TrackComparator2 implements Comparator {

    public final HashMap rankMap;
    public final HashMap titleMap;
    public final HashSet preferredSet;

    public TrackComparator2(HashMap rankMap, HashMap titleMap, HashSet preferredSet) {
        this.rankMap = rankMap;
        this.titleMap = titleMap;
        this.preferredSet = preferredSet;
    }

    @Override
    public final int compare(Object a, Object b) {
        SubtitleEntry sa = (SubtitleEntry) a, sb = (SubtitleEntry) b;

        LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
        // Lower ranks sort first; every entry must have a rank, since a missing one unboxes null
        // and throws NullPointerException.
        int result = ((Integer) rankMap.get(sa)).intValue() - ((Integer) rankMap.get(sb)).intValue();
        if (result != 0) return result;

        result = LayoutUtils.compare((String) titleMap.get(sa), (String) titleMap.get(sb));
        if (result != 0) return result;

        // The arguments are swapped so set members come first: sa in the set and sb not gives
        // Boolean.compare(false, true) = -1, placing sa earlier.
        return Boolean.compare(preferredSet.contains(sb), preferredSet.contains(sa));
    }
}
