// Stand-in for the library's Parcelable.Creator classes merged under this renamed name, told apart
// by kind; each role reads its class's fields in the order its writeToParcel writes them and adds
// its own case.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds a parcelled object of the class that kind names. */
public final class ParcelCreator2 implements Parcelable.Creator {
    public final byte kind;

    public ParcelCreator2(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 6: {
                // ViewSavedState: max, min, list, amount, flag.
                ViewSavedState state = new ViewSavedState(in);
                state.maxZoomFactor = in.readFloat();
                state.minZoomFactor = in.readFloat();
                state.zoomFactorList = new java.util.ArrayList();
                in.readList(state.zoomFactorList, ViewSavedState.class.getClassLoader());
                state.zoomAmount = in.readFloat();
                boolean[] flag = new boolean[1];
                in.readBooleanArray(flag);
                state.zoomInProgress = flag[0];
                return state;
            }
            case 24:
                // MediaQueueItem: description, then id.
                return new MediaQueueItem(in);
            case 26:
                // SessionTokenHolder: only the platform token is parcelled.
                return new SessionTokenHolder(in.readParcelable(null), null);
            default:
                throw new IllegalStateException("No parcel reader for kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 6:
                return new ViewSavedState[size];
            case 24:
                return new MediaQueueItem[size];
            case 26:
                return new SessionTokenHolder[size];
            default:
                return new Object[size];
        }
    }
}
