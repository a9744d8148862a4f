// Stand-in for the chooser callback (a list dialog's item listener) that the code implements
// under this renamed name.
package unnamed;

/** Told the index of the entry picked; a choice dialog takes it as its ChoiceCallback. */
public interface SelectionCallback extends ChoiceCallback {
    void onSelection(int index);

    @Override
    default void onItemClick(int index) {
        onSelection(index);
    }
}
