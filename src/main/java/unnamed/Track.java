package unnamed;

/** An announced item (what the app tells about once): its id, title and message. */
public class Track implements android.os.Parcelable {
    public final long id;
    public final String title;
    public final String message;

    public Track(long id, String title, String message) {
        this.id = id;
        this.title = title;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes id, title and message, in that order (PlaylistState2 parcels its tracks). */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(message);
    }
}
