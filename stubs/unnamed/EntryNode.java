// Stand-in for the library's tree node that a RecordEntry names as parent, under this renamed name;
// no caller reads its members.
package unnamed;

/** A node in a tree of records. */
public class EntryNode {
}
