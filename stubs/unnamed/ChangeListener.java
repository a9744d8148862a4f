// Stand-in for the library's change listener interface that ListenerBroadcaster implements and
// calls under this renamed name.
package unnamed;

/** Told that something changed; fromBottom says whether the change came from below. */
public interface ChangeListener {
    void notifyChanged(boolean fromBottom);
}
