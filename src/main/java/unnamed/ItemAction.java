package unnamed;

/** Told which update entry the user picked in the update list. */
public interface ItemAction {
    void onItemPicked(UpdateInfo item);
}
