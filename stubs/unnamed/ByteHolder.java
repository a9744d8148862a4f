// Stand-in for the library's small value suppliers merged under this renamed name, told apart by
// kind: kind 6 loads media3-effect's DefaultVideoFrameProcessor.Factory.Builder class, which the
// app only reaches by reflection (ReplayableCacheFactory).
package unnamed;

/** A supplier of one value, picked by kind. */
public final class ByteHolder implements LazyValue {
    public final byte kind;

    public ByteHolder(byte kind) {
        this.kind = kind;
    }

    /** Kind 6: the builder class; throws IllegalStateException when media3-effect is not there. */
    @Override
    public Object get() {
        try {
            return Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
