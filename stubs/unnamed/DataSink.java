// Stand-in for media3's DataSink (androidx.media3.datasource.DataSink), which the code implements
// under this renamed name: receives a copy of the data a source reads.
package unnamed;

/** Opened for a DataSpec, then written the bytes read, then closed. */
public interface DataSink {
    void open(DataSpec dataSpec);

    void write(byte[] buffer, int offset, int length);

    void close();
}
