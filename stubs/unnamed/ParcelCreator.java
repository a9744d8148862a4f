// Stand-in for the Parcelable.Creator objects of library classes, which the code makes under this
// one renamed name and picks by kind: 6 ParcelableSparseArray, 10 ErrorSavedState (Material's
// TextInputLayout.SavedState), 15 Version.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Recreates parcelled objects of the class its kind names. */
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final byte kind;

    public ParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (kind) {
            case 6:
                return new ParcelableSparseArray(source, loader);
            case 10:
                return new ErrorSavedState(source, loader);
            default:
                return new Version(source);
        }
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 6:
                return new ParcelableSparseArray[size];
            case 10:
                return new ErrorSavedState[size];
            default:
                return new Version[size];
        }
    }
}
