// Stand-in for a supplier of message digests (the hashing "Supplier" of the code's libraries),
// used under this renamed name.
package unnamed;

/** Makes a new digest each call. */
public interface DigestFactory {
    Object newDigest();
}
