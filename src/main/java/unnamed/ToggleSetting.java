package unnamed;

/**
 * An on/off row of the sound dialog: its title, the summaries for on and off, whether the effect
 * works now (active), the stored setting (on), the callback told of a change, and an optional note
 * saying why it does not apply.
 */
public final class ToggleSetting {
    public final String title;
    public final String onText;
    public final String offText;
    public final boolean active;
    public boolean on;
    public final DrmSessionProvider onChange;
    public String note;

    public ToggleSetting(String title, String onText, String offText, boolean active, boolean on, DrmSessionProvider onChange) {
        this.title = title;
        this.onText = onText;
        this.offText = offText;
        this.active = active;
        this.on = on;
        this.onChange = onChange;
    }
}
