// Stand-in for the library's chunk description that a StateHolder holds, under this renamed name;
// no caller reads its members.
package unnamed;

/** Description of one chunk. */
public class ChunkInfo {
}
