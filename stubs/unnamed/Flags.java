// Stand-in for dcerpc's PFCFlag (DCE/RPC packet flags), used under this renamed name.
package unnamed;

/** Flags of a DCE/RPC packet header and their bits. */
public enum Flags {
    FIRST_FRAGMENT(0x01),
    LAST_FRAGMENT(0x02),
    PENDING_CANCEL(0x04),
    CONCURRENT_MULTIPLEXING(0x10),
    DID_NOT_EXECUTE(0x20),
    MAYBE(0x40),
    OBJECT_UUID(0x80);

    public final int bit;

    Flags(int bit) {
        this.bit = bit;
    }
}
