// Stand-in for smbj's buffer output type (Buffer as returned by its put methods), which the code
// uses under this renamed name.
package unnamed;

/** Something written bytes go to. */
public interface DigestOutput {
}
