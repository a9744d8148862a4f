package unnamed;

/**
 * One row of an options sheet (DialogUtils.showOptionsSheet): a text with an optional description,
 * icon or image, its selected state and the action run when it is picked. A section row with no
 * text draws a divider.
 */
public final class MenuItem2 {
    public final int icon;
    public final String imageUrl;
    public final CharSequence text;
    public final CharSequence description;
    public final boolean selected;
    public final Runnable action;
    public boolean isSection;
    public boolean isDefault;
    public boolean disabled;

    public MenuItem2(int icon, String imageUrl, CharSequence text, CharSequence description, boolean selected, Runnable action) {
        this.icon = icon;
        this.imageUrl = imageUrl;
        this.text = text;
        this.description = description;
        this.selected = selected;
        this.action = action;
    }

    public MenuItem2(CharSequence text, CharSequence description, boolean selected, Runnable action) {
        this(0, null, text, description, selected, action);
    }

    /** A section header with the given title. */
    public MenuItem2(CharSequence sectionTitle) {
        this(0, null, sectionTitle, null, false, null);
        this.isSection = true;
    }

    /** A divider between groups of rows. */
    public static MenuItem2 divider() {
        MenuItem2 item = new MenuItem2(0, null, null, null, false, null);
        item.isSection = true;
        return item;
    }
}
