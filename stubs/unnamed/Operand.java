// Stand-in for the library value a ValueTransformer maps (a renamed library type); no caller reads
// its members.
package unnamed;

/** One value passed through a ValueTransformer. */
public class Operand {
}
