// Stand-in for the libdovi binding's enhancement layer type, which the code names DoviElType:
// minimal (MEL) or full (FEL) enhancement layer of a profile 7 stream.
package unnamed;

/** Kind of Dolby Vision enhancement layer. */
public enum DoviElType {
    MEL,
    FEL
}
