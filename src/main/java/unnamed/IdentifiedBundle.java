/*
 * Holds a UUID together with a byte array and ChunkRecord array, storing both arrays as given.
 */
package unnamed;

import java.util.UUID;

public final class IdentifiedBundle {
    public final byte[] data;
    public final UUID uuid;
    public final ChunkRecord[] chunks;

    public IdentifiedBundle(UUID uuid, byte[] data, ChunkRecord[] chunks) {
        this.uuid = uuid;
        this.data = data;
        this.chunks = chunks;
    }
}
