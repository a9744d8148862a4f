package unnamed;

/** Opens the form that adds a network place of the kind picked (its index in the kind list). */
public interface NetworkCallback {
    void showAddNetworkDialog(int index);
}
