package unnamed;

/** One row of an options list: icon, image, title, subtitle, whether it is checked, and its action. */
public class OptionItem {
    public final int icon;
    public final String image;
    public final String title;
    public final String subtitle;
    public final boolean checked;
    public final Runnable action;
    /** The value the row stands for, set while its action runs. */
    public Object value;

    public OptionItem(int icon, String image, String title, String subtitle, boolean checked, Runnable action) {
        this.icon = icon;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.action = action;
    }
}
