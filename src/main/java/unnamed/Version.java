/*
 * Immutable three-part version number that orders, hashes, prints and parcels itself by major,
 * minor and patch.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class Version implements Comparable, Parcelable {

    public static final Creator<Version> CREATOR = new ParcelCreator((byte) 15);
    public static final String FIELD_MAJOR;
    public static final String FIELD_MINOR;
    public static final String FIELD_PATCH;
    public final int major;
    public final int minor;
    public final int patch;

    /**
     * Compares major, then minor, then patch, by subtraction: 1.2.3 against 1.4.0 returns 2 - 4 =
     * -2.
     */
    @Override
    public final int compareTo(Object other) {
        Version other2 = (Version) other;
        int diff = major - other2.major;
        if (diff == 0) diff = minor - other2.minor;
        return diff == 0 ? patch - other2.patch : diff;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Version.class != obj.getClass()) {
            return false;
        }
        Version version = (Version) obj;
        return major == version.major && minor == version.minor && patch == version.patch;
    }

    @Override
    public final int hashCode() {
        // Combines the three fields with multiplier 31, over the same fields that equals compares,
        // so equal versions hash alike.
        return (((major * 31) + minor) * 31) + patch;
    }

    @Override
    public final String toString() {
        return major + "." + minor + "." + patch;
    }

    /**
     * Writes major, minor and patch in this order, and the Parcel constructor must read them back
     * in the same order.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(major);
        out.writeInt(minor);
        out.writeInt(patch);
    }

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public Version(Parcel in) {
        this.major = in.readInt();
        this.minor = in.readInt();
        this.patch = in.readInt();
    }

    static {
        // Integer.toString in base 36 makes the field keys "0", "1" and "2".
        String summary = SystemInfo.summary;
        String chars = Integer.toString(0, 36);
        FIELD_MAJOR = chars;
        FIELD_MINOR = Integer.toString(1, 36);
        String chars2 = Integer.toString(2, 36);
        FIELD_PATCH = chars2;
    }
}
