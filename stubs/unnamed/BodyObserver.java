// Stand-in for a library callback that MediaUtils.newCallbackWrapper wraps under this renamed name.
package unnamed;

/** A callback to be wrapped with a handler. */
public interface BodyObserver {
}
