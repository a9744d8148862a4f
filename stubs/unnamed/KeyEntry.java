// Stand-in for okio's ByteString as the trie builder (MediaUtils.buildTrie) reads it under this
// renamed name: an immutable run of bytes.
package unnamed;

/** An immutable byte string. */
public final class KeyEntry {
    public final byte[] data;

    public KeyEntry(byte[] data) {
        this.data = data.clone();
    }

    public int length() {
        return data.length;
    }

    public byte byteAt(int index) {
        return data[index];
    }
}
