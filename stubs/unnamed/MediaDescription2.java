// Stand-in for androidx.media's MediaDescriptionCompat, under this renamed name: an item's id and
// title (parcelled in that order), texts, picture, extras and media URI, and as the platform's
// MediaDescription.
package unnamed;

import android.media.MediaDescription;
import android.os.Parcel;
import android.os.Parcelable;

/** A media item's description for a session's queue. */
public final class MediaDescription2 implements Parcelable {
    public static final Parcelable.Creator<MediaDescription2> CREATOR = new Parcelable.Creator<MediaDescription2>() {
        @Override
        public MediaDescription2 createFromParcel(Parcel in) {
            return new MediaDescription2(in.readString(), in.readString());
        }

        @Override
        public MediaDescription2[] newArray(int size) {
            return new MediaDescription2[size];
        }
    };

    public final String mediaId;
    public final CharSequence title;

    public final CharSequence subtitle;
    public final CharSequence description;
    public final android.graphics.Bitmap iconBitmap;
    public final android.net.Uri iconUri;
    public final android.os.Bundle extras;
    public final android.net.Uri mediaUri;

    public MediaDescription2(String mediaId, CharSequence title) {
        this(mediaId, title, null, null, null, null, null, null);
    }

    public MediaDescription2(String mediaId, CharSequence title, CharSequence subtitle, CharSequence description,
                             android.graphics.Bitmap iconBitmap, android.net.Uri iconUri, android.os.Bundle extras,
                             android.net.Uri mediaUri) {
        this.mediaId = mediaId;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.iconBitmap = iconBitmap;
        this.iconUri = iconUri;
        this.extras = extras;
        this.mediaUri = mediaUri;
    }

    /** The platform description. */
    public MediaDescription toPlatform() {
        return new MediaDescription.Builder().setMediaId(mediaId).setTitle(title).setSubtitle(subtitle)
                .setDescription(description).setIconBitmap(iconBitmap).setIconUri(iconUri).setExtras(extras)
                .setMediaUri(mediaUri).build();
    }

    @Override
    public String toString() {
        return title + ", " + mediaId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the id and title are parcelled, so a description read back through CREATOR has null
        // subtitle, description, icon, extras and media URI, unlike MediaDescriptionCompat, which
        // carries every field across a parcel.
        dest.writeString(mediaId);
        dest.writeString(title == null ? null : title.toString());
    }
}
