// Stand-in for glide's DataFetcher (its synchronous part), under a name of its own: fetches the
// data of one model.
package unnamed;

import java.io.IOException;

/** Fetches data for a decoder. */
public interface DataFetcher {
    /** The data: a ByteBuffer, an InputStream, or what the converter or opener makes. */
    Object loadData() throws IOException;

    /** Releases what loadData opened. */
    void cleanup();
}
