package unnamed;

/** Receives the index of the entry picked in a choice dialog. */
public interface ChoiceCallback {
    void onItemClick(int index);
}
