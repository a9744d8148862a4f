/*
 * Callback told when an ObservedItem is added or removed.
 */
package unnamed;

public interface SelectionListener2 {
    void onAdded(ObservedItem obj);

    void onRemoved(ObservedItem obj);
}
