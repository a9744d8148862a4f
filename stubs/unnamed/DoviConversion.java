// Stand-in for the libdovi binding's conversion mode, which the code names DoviConversion: what a
// profile 7 stream (full or minimal enhancement layer) is converted to.
package unnamed;

/** Target of a Dolby Vision profile conversion. */
public enum DoviConversion {
    CONVERT_TO_P8
}
