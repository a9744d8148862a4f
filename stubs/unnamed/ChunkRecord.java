// Stand-in for the library's record of one chunk in an IdentifiedBundle, under this renamed name;
// no caller reads its members.
package unnamed;

/** One chunk of an identified bundle. */
public class ChunkRecord {
}
