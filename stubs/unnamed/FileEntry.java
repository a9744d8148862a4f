// Stand-in for smbj's SMB2Packet (com.hierynomus.mssmb2.SMB2Packet), which the code uses under
// this renamed name: an SMB2 message with its header and, for an error response, its error body.
package unnamed;

/** An SMB2 packet. */
public abstract class FileEntry {
    public ErrorInfo header = new ErrorInfo();
    /** The error body, or null when the response is not an error. */
    public Attributes attributes;

    /** Reads the message body that follows the header; a packet without one reads nothing. */
    public void readFrom(BufferReader buffer) throws com.hierynomus.protocol.commons.buffer.Buffer.BufferException {
    }

    /** The packet's header. */
    public Object getInfo() {
        return header;
    }
}
