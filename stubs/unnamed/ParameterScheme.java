// Stand-in for the library's cryptographic parameter scheme type that a BigIntegerTriple carries
// under this renamed name; no caller reads its members.
package unnamed;

/** The scheme a set of cryptographic parameters belongs to. */
public class ParameterScheme {
}
