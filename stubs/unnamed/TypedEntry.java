// Stand-in for the library interface of entries tagged by a four-character type code (KeyedToken,
// SourceWrapper) under this renamed name.
package unnamed;

/** An entry that reports its four-character type code. */
public interface TypedEntry {
    int getType();
}
