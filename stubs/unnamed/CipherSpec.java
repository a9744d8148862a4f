// Stand-in for smbj's cipher factories (DES/ECB/NoPadding, RC4), which the code registers under
// this renamed name; kind 2 is DES, 3 is RC4.
package unnamed;

/** Names one cipher transformation by kind. */
public final class CipherSpec {
    public final byte kind;

    public CipherSpec(byte kind) {
        this.kind = kind;
    }
}
