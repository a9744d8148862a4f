// Stand-in for smbj's SMB2PacketHeader (com.hierynomus.mssmb2.SMB2PacketHeader), which the code
// reads under this renamed name: the header of an SMB2 response, with its NT status.
package unnamed;

/** Header of an SMB2 packet. */
public class ErrorInfo {
    /** The NT status code of the response, unsigned in a long. */
    public long status;
}
