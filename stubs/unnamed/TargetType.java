// Stand-in for the library's target kind that TargetInfoList entries are keyed by, under this
// renamed name; no caller names a value.
package unnamed;

/** The kind of one target. */
public class TargetType {
}
