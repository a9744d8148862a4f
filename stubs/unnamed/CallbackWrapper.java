// Stand-in for the library type MediaUtils.newCallbackWrapper returns under this renamed name: a
// callback bound to the handler it is delivered through.
package unnamed;

/** A callback together with its handler. */
public interface CallbackWrapper {
}
