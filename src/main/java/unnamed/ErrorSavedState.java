/*
 * Saves a text field layout's error text and error-enabled flag across a Parcel round trip. The
 * parcel constructor reads the base state, then the error, then the flag, and writeToParcel writes
 * them in that same order, which both sides must keep.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class ErrorSavedState extends SavedStateBase {
   public static final Parcelable.Creator<ErrorSavedState> CREATOR = new ParcelCreator((byte)10);
   public CharSequence error;
   public boolean errorEnabled;

   public ErrorSavedState(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      this.error = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
      // The flag travels as an int, and only exactly 1 reads back as true.
      this.errorEnabled = parcel.readInt() == 1;
   }

   @Override
   public final String toString() {
      String hash = Integer.toHexString(System.identityHashCode(this));
      return "TextInputLayout.SavedState{" + hash + " error=" + this.error + "}";
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      TextUtils.writeToParcel(this.error, parcel, flags);
      parcel.writeInt(this.errorEnabled ? 1 : 0);
   }

   /**
    * This save-side constructor leaves error null and errorEnabled false until the caller sets
    * them.
    */
   public ErrorSavedState(Parcelable superState) {
      super(superState);
   }
}
