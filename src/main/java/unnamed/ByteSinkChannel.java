/*
 * Writable byte channel whose UTF-8, decimal-long and single-byte writes each return a
 * ByteSinkChannel, so calls can be chained.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

public interface ByteSinkChannel extends ag2, WritableByteChannel {
    ByteSinkChannel writeUtf8(String str);

    ByteSinkChannel writeDecimalLong(long j);

    ByteSinkChannel writeByte(int i);
}
