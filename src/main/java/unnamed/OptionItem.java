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
    /** The option this row sets, on an options screen; -1 for none. */
    public int id = -1;

    public OptionItem(int icon, String image, String title, String subtitle, boolean checked, Runnable action) {
        this.icon = icon;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.action = action;
    }

    public int getId() {
        return this.id;
    }

    /** The row's value as an options screen stores it, or null when it holds none. */
    public OptionValue getValue() {
        return this.value instanceof OptionValue ? (OptionValue) this.value : null;
    }
}
