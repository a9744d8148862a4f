package unnamed;

/** An audio track of the current media: its group and index, language, and flags. */
public class AudioTrackInfo {
    public final bs2 group;
    public final int index;
    public final String language;
    public final boolean isDefault;
    public final boolean isSupported;
    public boolean selected;

    public AudioTrackInfo(bs2 group, int index, String language, boolean isDefault, boolean isSupported, boolean selected) {
        this.group = group;
        this.index = index;
        this.language = language;
        this.isDefault = isDefault;
        this.isSupported = isSupported;
        this.selected = selected;
    }
}
