package unnamed;

/**
 * One subtitle's row of the subtitle delay dialog: its title, the callbacks reading (read) and
 * setting (write) its delay, and whether the delay was set for another item (otherItem).
 */
public final class OffsetRow {
    public final String title;
    public final DrmSessionProvider read;
    public final boolean otherItem;
    public final DrmSessionProvider write;

    public OffsetRow(String title, DrmSessionProvider read, boolean otherItem, DrmSessionProvider write) {
        this.title = title;
        this.read = read;
        this.otherItem = otherItem;
        this.write = write;
    }
}
