/*
 * Packet parser contract: isValid tests raw bytes, and read turns them into a Packet or throws.
 */
package unnamed;

import com.hierynomus.mssmb.SMB1NotSupportedException;
import com.hierynomus.protocol.commons.buffer.Buffer;

public interface PacketReader2 {

  boolean isValid(byte[] data);

  Packet read(byte[] data) throws SMB1NotSupportedException, Buffer.BufferException;
}
