// Stand-in for glide's Resource as the code's ImageDecoder-based decoders return it under this
// renamed name.
package unnamed;

/** A decoded resource. */
public interface DecodedResource {
    Object get();

    int getSize();

    void recycle();
}
