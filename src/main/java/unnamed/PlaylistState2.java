/*
 * Holds playlist state as string and typed lists, a track array, an index and a label, and writes
 * all of them into a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class PlaylistState2 implements Parcelable {

    public String label;
    public ArrayList titles;
    public ArrayList paths;
    public ArrayList tags;
    public ArrayList items;
    public ArrayList extras;
    public Track[] tracks;
    public int index;

    public static final Creator<PlaylistState2> CREATOR = new ParcelCreator2((byte) 13);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the declaration order: label goes fifth, after index, and
        // any reader must consume fields in exactly this sequence.
        dest.writeStringList(titles);
        dest.writeStringList(paths);
        dest.writeTypedArray(tracks, flags);
        dest.writeInt(index);
        dest.writeString(label);
        dest.writeStringList(tags);
        dest.writeTypedList(items);
        dest.writeTypedList(extras);
    }

}
