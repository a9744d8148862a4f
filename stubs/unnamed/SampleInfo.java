// Stand-in for the library's sample description that a StateHolder holds, under this renamed name;
// no caller reads its members.
package unnamed;

/** Description of one sample. */
public class SampleInfo {
}
