// Stand-in for androidx.customview's AbsSavedState, which the code extends under this renamed
// name: a view's saved state that carries its parent class's state along.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved state holding the superclass's state. */
public abstract class SavedStateBase implements Parcelable {
    /** The placeholder for "no parent state". */
    public static final SavedStateBase EMPTY_STATE = new SavedStateBase() {
    };

    public final Parcelable superState;

    private SavedStateBase() {
        this.superState = null;
    }

    public SavedStateBase(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = superState != EMPTY_STATE ? superState : null;
    }

    public SavedStateBase(Parcel source, ClassLoader loader) {
        Parcelable state = source.readParcelable(loader);
        this.superState = state != null ? state : EMPTY_STATE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }
}
