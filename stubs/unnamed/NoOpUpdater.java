// Stand-in for several small library objects the code makes under this one renamed name, told
// apart by kind (converters, model loader factories, event markers); each role adds the members
// its callers use.
package unnamed;

/** A library helper object of one kind. */
public final class NoOpUpdater implements Encoder {
    public final byte kind;

    public NoOpUpdater(byte kind) {
        this.kind = kind;
    }

    /** Kind 3, Glide's empty cache key updater: an option whose value adds nothing to the key. */
    @Override
    public void update(byte[] keyBytes, Object value, java.security.MessageDigest digest) {
    }
}
