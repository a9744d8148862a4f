// Stand-in for smbj's PacketFactory, used under this renamed name.
package unnamed;

import com.hierynomus.mssmb.SMB1NotSupportedException;
import com.hierynomus.protocol.commons.buffer.Buffer;

/** Recognises packets by their header and reads them. */
public interface PacketFactory {
    boolean canHandle(byte[] bytes);

    SmbPacket read(byte[] bytes) throws SMB1NotSupportedException, Buffer.BufferException;
}
