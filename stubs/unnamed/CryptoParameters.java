// Stand-in for the library marker interface of cryptographic parameter values (ByteArrayValue,
// BigIntegerTriple) under this renamed name; it declares no members.
package unnamed;

/** Parameters of a cryptographic scheme. */
public interface CryptoParameters {
}
