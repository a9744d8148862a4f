/*
 * Pairs a MediaDescription2 with a long id as a Parcelable queue entry. The Parcel constructor
 * reads the description and then the id, the same order writeToParcel writes them, so the two must
 * change together. The queueItem field is not written to the parcel, so an entry read back from a
 * parcel has it as null.
 */
package unnamed;

import android.media.session.MediaSession;
import android.os.Parcel;
import android.os.Parcelable;

public final class MediaQueueItem implements Parcelable {

    public static final Creator<MediaQueueItem> CREATOR =
            new ParcelCreator2((byte) 24);

    public final MediaDescription2 description;
    public final long id;
    public MediaSession.QueueItem queueItem;

    public MediaQueueItem(MediaDescription2 description, long id) {
        // The platform's unknown-id value is refused, so every entry built here carries a real id;
        // Logger2.fail is called and construction then fails.
        if (id == MediaSession.QueueItem.UNKNOWN_ID) {
            Logger2.fail("Id cannot be QueueItem.UNKNOWN_ID");
            throw null;
        }
        this.description = description;
        this.id = id;
        this.queueItem = null;
    }

    public MediaQueueItem(Parcel in) {
        description = MediaDescription2.CREATOR.createFromParcel(in);
        id = in.readLong();
    }

    @Override
    public final String toString() {
        return "MediaSession.QueueItem { "
                + "Description=" + description
                + ", Id=" + id + " }";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        description.writeToParcel(dest, flags);
        dest.writeLong(id);
    }
}
