package unnamed;

/**
 * Base interface for input supplying data to {@link Extractor} instances.
 */
public interface ExtractorInput extends ExtractorInput2 {
    void skipFully(int length);

    /**
     * Returns the number of bytes peeked, or -1 at end of input. resetPeekPosition rewinds peeks
     * to the read position.
     */
    int peek(int offset, byte[] target, int length);

    int skip(int length);

    boolean readFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput);

    /**
     * Returns the length of the input data, or -1 if the length of the data is unknown.
     */
    long getLength();

    long getPosition();

    void peekFully(int offset, byte[] target, int length);

    void resetPeekPosition();

    void advancePeekPosition(int advanceBytes);

    boolean advancePeek(int offset, boolean allowEndOfInput);

    void readFully(byte[] target, int offset, int length);

    boolean peekFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput);

    long getPeekPosition();
}
