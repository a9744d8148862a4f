// Stand-in for the key type a CircularEntry holds (a library type under a renamed name); no caller
// reads its members.
package unnamed;

/** The key of one entry in a circular list. */
public class EntryKey {
}
