// Stand-in for the library's observed item that a SelectionListener2 is told about, under this
// renamed name; no caller reads its members.
package unnamed;

/** An item whose addition and removal are observed. */
public class ObservedItem {
}
