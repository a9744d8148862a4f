/*
 * Circular doubly linked node holding a key and an item list; a new node points to itself in both
 * directions.
 */
package unnamed;

import java.util.ArrayList;

public final class CircularEntry {
    public CircularEntry next = this;
    public CircularEntry prev = this;
    public final Object value;
    public ArrayList items;

    public CircularEntry(EntryKey key) {
        this.value = key;
    }
}
