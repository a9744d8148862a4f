// Stand-in for the library value that MediaPeriodKey keys on under this renamed name; the code
// only compares and hashes it, which Object does by identity.
package unnamed;

/** A key value. */
public class KeyInfo {
}
