/*
 * Defines a single release() callback, plus one shared EMPTY constant that implementers can use.
 */
package unnamed;

public interface Releasable {
    EmptyMarker EMPTY = new EmptyMarker((byte) 15);

    void release();
}
