package unnamed;

/** Kind 1: the sort order row of the browse options; descending or ascending is picked. */
public final class ChoiceAction implements Runnable {
    public final byte kind;
    public final BrowseOptionsDialog dialog;
    public final boolean descending;

    public ChoiceAction(byte kind, BrowseOptionsDialog dialog, boolean descending) {
        this.kind = kind;
        this.dialog = dialog;
        this.descending = descending;
    }

    @Override
    public void run() {
        dialog.sortDescending = descending;
        dialog.host.onSortChanged(dialog.sortKey, descending);
        dialog.refresh(true);
    }
}
