// Stand-in for the library's base of tree entries that RecordEntry extends, under this renamed
// name; no caller reads its members.
package unnamed;

/** Base of an entry in a tree of records. */
public class EntryBase {
}
