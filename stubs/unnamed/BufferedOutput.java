// Stand-in for okio's BufferedSink as far as the code reads it under this renamed name: the sink's
// own buffer.
package unnamed;

/** A sink with a buffer. */
public interface BufferedOutput {
    DataBuffer getBuffer();
}
