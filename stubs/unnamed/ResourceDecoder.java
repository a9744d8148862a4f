// Stand-in for glide's ResourceDecoder, which the code implements under this renamed name.
package unnamed;

import java.io.IOException;

/** Decodes a source of one type into a resource. */
public interface ResourceDecoder {
    boolean handles(Object source, Options options) throws IOException;

    Resource decode(Object source, int width, int height, Options options) throws IOException;
}
