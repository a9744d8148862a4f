package unnamed;

/** Told when the browser's sort key or order is changed in the options. */
public interface SortListener {
    void onSortChanged(String browseSort, boolean browseSortDesc);
}
