// Stand-in for dcerpc's output stream under its packet writer, used under this renamed name.
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Passes writes through to the stream below, a block at a time. */
public class BlockOutput extends FilterOutputStream {
    public BlockOutput(OutputStream out) {
        super(out);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
    }
}
