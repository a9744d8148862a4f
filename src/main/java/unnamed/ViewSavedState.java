/*
 * Saves a view's zoom state across instance-state saving. After the superclass state, it writes
 * the max and min zoom factors, the factor list, the zoom amount and the in-progress flag, in that
 * order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

public final class ViewSavedState extends View.BaseSavedState
{
    @Override
    public final void writeToParcel(Parcel paramParcel, int paramInt)
            {
                super.writeToParcel(paramParcel, paramInt);
                paramParcel.writeFloat(this.maxZoomFactor);
                paramParcel.writeFloat(this.minZoomFactor);
                paramParcel.writeList(this.zoomFactorList);
                paramParcel.writeFloat(this.zoomAmount);
                // The flag is written as a one-element boolean array, so a reader must read the
                // same array form at this point of the sequence.
                paramParcel.writeBooleanArray(new boolean[]{this.zoomInProgress});
            }

    public float maxZoomFactor;
    public float minZoomFactor;
    public ArrayList zoomFactorList;
    public float zoomAmount;
    public boolean zoomInProgress;

    /**
     * Parcelable requires a static CREATOR, which here is built by ParcelCreator2 with selector 6.
     */
    public static final Parcelable.Creator<ViewSavedState> CREATOR = new ParcelCreator2((byte) 6);

    public ViewSavedState(Parcel in) {
        super(in);
    }

    public ViewSavedState(Parcelable superState) {
        super(superState);
    }
}
