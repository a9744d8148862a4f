/*
 * Entry node holding a parent link and an optional boxed sort key.
 */
package unnamed;

public final class RecordEntry extends EntryBase {
    public EntryNode parent;
    public Long sortKey;
}
