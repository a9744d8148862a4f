package unnamed;

/** A subtitle track the player can show: its format, its group and index, and whether it comes from a file of its own. */
public final class SubtitleEntry {
    public final sm0 format;
    public final bs2 group;
    public final int index;
    /** Whether the track comes from a subtitle file rather than the media. */
    public final boolean external;
    /** Whether the player can show the track. */
    public final boolean supported;
    /** Whether the player shows the track now. */
    public boolean selected;
    /** What the menu row shows under the track's name, or null. */
    public String details;

    public SubtitleEntry(sm0 format, bs2 group, int index, boolean external) {
        this(format, group, index, external, true);
    }

    public SubtitleEntry(sm0 format, bs2 group, int index, boolean external, boolean supported) {
        this.format = format;
        this.group = group;
        this.index = index;
        this.external = external;
        this.supported = supported;
    }
}
