// Stand-in for the library class MediaUtils.newCallbackWrapper creates under this renamed name.
package unnamed;

/** Holds a callback and the handler it is delivered through. */
public final class CallbackWrapperImpl implements CallbackWrapper {
    public BodyObserver callback;
    public CornerTreatment handler;
}
