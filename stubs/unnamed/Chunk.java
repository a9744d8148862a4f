// Stand-in for media3's Chunk / Loader.Loadable (androidx.media3.exoplayer.source.chunk.Chunk),
// which the code's chunks implement under this renamed name: a unit of media loaded by a Loader.
package unnamed;

import java.io.IOException;

/** Something a loader loads on its thread, and may cancel. */
public interface Chunk {
    void cancelLoad();

    void load() throws IOException;
}
