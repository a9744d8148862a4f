// Stand-in for glide's Resource, which the code uses under this renamed name.
package unnamed;

/** A decoded resource. */
public interface Resource {
    Object get();

    int getSize();

    void recycle();
}
