// Stand-in for media3's TrackGroup under its renamed name: a group of formats of one track type.
package unnamed;

import java.util.Arrays;

/** Formats of one group and their track type (1 audio, 2 video, 3 text). */
public final class bs2 {
    public final String a;
    public final int c;
    public final sm0[] d;

    public bs2(String id, int type, sm0... formats) {
        this.a = id;
        this.c = type;
        this.d = formats;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof bs2 && this.a.equals(((bs2) o).a) && this.c == ((bs2) o).c
                && Arrays.equals(this.d, ((bs2) o).d);
    }

    @Override
    public int hashCode() {
        return this.a.hashCode() * 31 + Arrays.hashCode(this.d);
    }
}
