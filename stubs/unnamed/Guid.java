// Stand-in for smbj's SMB2FileId (com.hierynomus.mssmb2.SMB2FileId), which the code builds from a
// CREATE response under this renamed name: the handle of an open file.
package unnamed;

/** An SMB2 file id: its persistent and volatile halves, 8 bytes each. */
public final class Guid {
    public final byte[] persistentHandle;
    public final byte[] volatileHandle;

    public Guid(byte[] persistentHandle, byte[] volatileHandle) {
        this.persistentHandle = persistentHandle;
        this.volatileHandle = volatileHandle;
    }
}
