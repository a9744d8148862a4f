/*
 * Wraps a list of track groups built from varargs, with lookup by index or value, structural
 * equality and a cached hash. The constructor logs any duplicate groups but still accepts them.
 * EMPTY is a shared instance with no groups.
 */
package unnamed;

public final class TrackGroupArray 
{
    public static final TrackGroupArray EMPTY;
    public static final String trackGroupsKey;
    public int hash;
    public final FloatMatrixList trackGroups;
    public final int length;

    static {
        TrackGroupArray trackGroupArray = new TrackGroupArray();
        EMPTY = trackGroupArray;
        // Integer.toString(0, 36) gives "0".
        trackGroupsKey = Integer.toString(0, 36);
    }

    public TrackGroupArray(TrackGroupInfo... trackGroupInfoArr) {
        this.trackGroups = lx0.m(trackGroupInfoArr);
        this.length = trackGroupInfoArr.length;
        int i = 0;
        // Compares every pair once, O(n²); a duplicate is logged as an error and is not rejected.
        while (true) {
            FloatMatrixList floatMatrixList = this.trackGroups;
            if (i < floatMatrixList.size) {
                int i2 = i + 1;
                for (int i3 = i2; i3 < floatMatrixList.size; i3++) {
                    if (this.trackGroups.get(i).equals(this.trackGroups.get(i3))) {
                        AppHelper.logErrorThrowable("TrackGroupArray", "", new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
                    }
                }
                i = i2;
            } else {
                return;
            }
        }
    }

    public final TrackGroupInfo getTrackGroup(int i) {
        return (TrackGroupInfo) this.trackGroups.get(i);
    }

    public final int indexOf(TrackGroupInfo trackGroupInfo) {
        int indexOf = this.trackGroups.indexOf(trackGroupInfo);
        // Any negative result becomes -1.
        return indexOf >= 0 ? indexOf : -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && TrackGroupArray.class == obj.getClass()) {
                TrackGroupArray trackGroupArray = (TrackGroupArray) obj;
                // Equal only when both the lengths and the group lists match.
                if (this.length == trackGroupArray.length && this.trackGroups.equals(trackGroupArray.trackGroups)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed lazily and cached; a real hash of 0 is recomputed on each call.
        if (this.hash == 0) {
            this.hash = this.trackGroups.hashCode();
        }
        return this.hash;
    }

    @Override
    public final String toString() {
        return this.trackGroups.toString();
    }
}
