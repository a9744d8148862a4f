/*
 * Accumulates written bytes in memory across a list of byte arrays. count is the total written,
 * currentBlock is the array being filled, and flushedCount is the sum of the lengths of the arrays
 * before it, so count - flushedCount is the write position inside currentBlock. When that array
 * fills, allocateBlock moves on to a new, larger one, and toByteArray joins the arrays in order.
 * The byte writers and toByteArray lock the instance while they work.
 */
package unnamed;

import j$.util.Objects;

import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;

public final class GrowableByteBuffer extends OutputStream {
    public int flushedCount;
    public int count;
    public final ArrayList blocks;
    public byte[] currentBlock;
    public int blockIndex;

    public GrowableByteBuffer() {
        this.blocks = new ArrayList();
        // -1 means there is no block yet; the constructor's allocateBlock call moves it to 0, with
        // a first array of 1024 bytes.
        this.blockIndex = -1;
        synchronized (this) {
            allocateBlock(1024);
        }
    }

    public final void allocateBlock(int size) {
        int index = this.blockIndex;
        ArrayList blockList = this.blocks;
        // True when currentBlock is the last array in the list, so a new array must be created.
        if (index >= blockList.size() - 1) {
            byte[] block = this.currentBlock;
            if (block == null) {
                if (size <= 0) {
                    size = 1024;
                }
                this.flushedCount = 0;
            } else {
                // Each new array is at least double the previous one, or large enough for size
                // minus the bytes before the current array. With a full 1024-byte first array and
                // size 3000, the new array gets max(2048, 3000) = 3000 bytes.
                size = Math.max(block.length << 1, size - this.flushedCount);
                this.flushedCount += this.currentBlock.length;
            }
            this.blockIndex++;
            byte[] empty = ByteArrays.EMPTY;
            byte[] newBlock = new byte[size];
            this.currentBlock = newBlock;
            blockList.add(newBlock);
            return;
        }
        this.flushedCount += this.currentBlock.length;
        this.blockIndex++;
        this.currentBlock = (byte[]) blockList.get(index + 1);
    }

    @Override
    public final void close() {
    }

    public final synchronized byte[] toByteArray() {
        int remaining = this.count;
        if (remaining == 0) {
            return ByteArrays.EMPTY;
        }
        byte[] empty = ByteArrays.EMPTY;
        byte[] result = new byte[remaining];
        int offset = 0;
        for (byte[] block : (ArrayList<byte[]>) this.blocks) {
            // Only the first count bytes are valid, so the final array contributes just its filled
            // part.
            int min = Math.min(block.length, remaining);
            System.arraycopy(block, 0, result, offset, min);
            offset += min;
            remaining -= min;
            if (remaining == 0) {
                break;
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        return new String(toByteArray(), Charset.defaultCharset());
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) {
        byte[] empty = ByteArrays.EMPTY;
        Objects.requireNonNull(bytes, "byte array");
        // The OR is negative if any of the three terms is, so this rejects a negative offset, a
        // negative length, or a length over the array size. The second test keeps offset + length
        // within bounds without computing a sum that could overflow.
        if ((((bytes.length - length) | offset) | length) >= 0 && bytes.length - length >= offset) {
            if (length == 0) {
                return;
            }
            synchronized (this) {
                int start = this.count;
                int newCount = start + length;
                int blockOffset = start - this.flushedCount;
                int remaining = length;
                while (remaining > 0) {
                    // Copies as much as fits in the current array, then moves to a new array and
                    // continues from its start.
                    int min = Math.min(remaining, this.currentBlock.length - blockOffset);
                    System.arraycopy(bytes, (offset + length) - remaining, this.currentBlock, blockOffset, min);
                    remaining -= min;
                    if (remaining > 0) {
                        allocateBlock(newCount);
                        blockOffset = 0;
                    }
                }
                this.count = newCount;
            }
            return;
        }
        throw new IndexOutOfBoundsException(String.format("Range [%s, %<s + %s) out of bounds for length %s", new Object[]{Integer.valueOf(offset), Integer.valueOf(length), Integer.valueOf(bytes.length)}));
    }

    @Override
    public final void write(byte[] bytes) {
        write(bytes, 0, bytes.length);
    }

    @Override
    public final synchronized void write(int value) {
        int current = this.count;
        int blockOffset = current - this.flushedCount;
        // A full array triggers a new block before the byte is stored.
        if (blockOffset == this.currentBlock.length) {
            allocateBlock(current + 1);
            blockOffset = 0;
        }
        this.currentBlock[blockOffset] = (byte) value;
        this.count++;
    }
}
