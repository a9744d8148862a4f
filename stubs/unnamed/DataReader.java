// Stand-in for media3's DataSourceUtil.readToEnd under the name the code uses.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Reads what is left of an opened source. */
public final class DataReader {
    private DataReader() {
    }

    /** All bytes up to the end of input (read returning -1). */
    public static byte[] readAll(androidx.media3.common.DataReader input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = input.read(buffer, 0, buffer.length)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
