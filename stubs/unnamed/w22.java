// Stand-in for glide's Resource under the code's shortened name w22.
package unnamed;

/** A decoded resource. */
public interface w22 {
    Object get();

    int getSize();

    void recycle();
}
