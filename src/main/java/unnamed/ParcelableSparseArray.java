/*
 * A SparseArray of Parcelable values that writes itself to a Parcel as a count, an int key array
 * and a Parcelable array. It rebuilds itself from the same three items, read in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class ParcelableSparseArray extends SparseArray<Parcelable> implements Parcelable {

    /**
     * Must read in the order writeToParcel writes; the loop assumes both arrays hold exactly size
     * entries.
     */
    public ParcelableSparseArray(Parcel source, ClassLoader loader) {
        int size = source.readInt();
        int[] keys = new int[size];
        source.readIntArray(keys);
        Parcelable[] values = source.readParcelableArray(loader);
        for (int i = 0; i < size; i++) {
            put(keys[i], values[i]);
        }
    }

    @Override
    public final int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int size = size();
        int[] keys = new int[size];
        Parcelable[] values = new Parcelable[size];
        // Copies keys and values by position so that keys[i] stays paired with values[i] across
        // the parcel.
        for (int i = 0; i < size; i++) {
            keys[i] = keyAt(i);
            values[i] = valueAt(i);
        }
        out.writeInt(size);
        out.writeIntArray(keys);
        out.writeParcelableArray(values, flags);
    }

    public ParcelableSparseArray() {}

    public static final Creator<ParcelableSparseArray> CREATOR = new ParcelCreator((byte) 6);
}
