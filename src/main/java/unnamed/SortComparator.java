/*
 * Orders items by one of several rules picked by the mode byte. Target holds whatever that rule
 * needs: a toggle group, a list, a map, a string array or another comparator. Any mode other than
 * 0 to 4 falls to the default rule, which compares map entries.
 */
package unnamed;

import android.media.audiofx.LoudnessEnhancer;

import com.obnerex.player.PlayerActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SortComparator implements Comparator {
    public final byte mode;
    public final Object target;

    public SortComparator(Object obj, byte b) {
        this.mode = b;
        this.target = obj;
    }

    public SortComparator(byte b) {
        this(null, b);
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int compareTo;
        int i = this.mode;
        Object obj3 = this.target;
        switch (i) {
            // Buttons are ordered by field F, then by pressed state with false before true, then
            // by their index in the group.
            case 0:
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) obj3;
                MaterialButton materialButton = (MaterialButton) obj;
                MaterialButton materialButton2 = (MaterialButton) obj2;
                Boolean valueOf = Boolean.valueOf(materialButton.F);
                Boolean valueOf2 = Boolean.valueOf(materialButton2.F);
                compareTo = valueOf.compareTo(valueOf2);
                if (compareTo == 0) {
                    Boolean valueOf3 = Boolean.valueOf(materialButton.isPressed());
                    Boolean valueOf4 = Boolean.valueOf(materialButton2.isPressed());
                    compareTo = valueOf3.compareTo(valueOf4);
                    if (compareTo == 0) {
                        compareTo = Integer.compare(materialButtonToggleGroup.indexOfChild(materialButton), materialButtonToggleGroup.indexOfChild(materialButton2));
                    }
                }
                break;
            case 1:
                // This is reverse list order. If obj is at index 0 and obj2 is at index 2, the
                // result is 2 - 0 = 2, so obj sorts after obj2.
                return ((List) obj3).indexOf(obj2) - ((List) obj3).indexOf(obj);
            case 2:
                HashMap map = (HashMap) obj3;
                LoudnessEnhancer loudnessEnhancer = PlayerActivity.loudnessEnhancer;
                // Keys are ordered by the Integer each one maps to, and a key with no entry gives
                // null at unboxing.
                return Integer.compare((Integer) map.get(obj), (Integer) map.get(obj2));
            case 3:
                String[] strArr = (String[]) obj3;
                LoudnessEnhancer loudnessEnhancer2 = PlayerActivity.loudnessEnhancer;
                // Both arguments are indexes into strArr, and their ranks are compared with obj2
                // first, so a higher rank sorts earlier.
                compareTo = Integer.compare(PlayerActivity.rankOf(strArr[((Integer) obj2).intValue()]), PlayerActivity.rankOf(strArr[((Integer) obj).intValue()]));
                break;
            case 4:
                // Chapters, by start time.
                return Long.compare(((Chapter) obj).getStartTime(), ((Chapter) obj2).getStartTime());
            default:
                Map.Entry entry = (Map.Entry) obj;
                Map.Entry entry2 = (Map.Entry) obj2;
                // Entries are ordered by their values, using the comparator held in target.
                compareTo = ((Comparator) obj3).compare(entry.getValue(), entry2.getValue());
                break;
        }
        return compareTo;
    }
}
