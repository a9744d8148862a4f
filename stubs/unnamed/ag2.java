// Stand-in for Okio's Sink, the parent of the buffered sink (ByteSinkChannel) under this renamed
// name; no caller calls its own members.
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

/** A destination of bytes that can be flushed and closed. */
public interface ag2 extends Closeable, Flushable {
}
