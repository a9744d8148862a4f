// Stand-in for smbj's MsDataTypes (com.hierynomus.msdtyp.MsDataTypes), whose field readers the
// code calls under this renamed name.
package unnamed;

import com.hierynomus.msdtyp.FileTime;
import com.hierynomus.protocol.commons.buffer.Buffer;

/** Readers of MS data type fields. */
public final class BufferFields {
    private BufferFields() {
    }

    /** A FILETIME: 64-bit little-endian count of 100 ns ticks since 1601. */
    public static FileTime readField(BufferReader buffer) throws Buffer.BufferException {
        long low = buffer.reader.readInt(buffer);
        long high = buffer.reader.readInt(buffer);
        return new FileTime(high << 32 | low);
    }
}
