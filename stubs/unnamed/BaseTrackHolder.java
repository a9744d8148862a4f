// Stand-in for the library base class a SessionTag extends, under this renamed name: a tag holding
// its data bytes and a state object, both let go when the tag is stopped.
package unnamed;

/** A tag with data bytes and a state. */
public abstract class BaseTrackHolder {
    public byte[] data;
    public Object state;

    /** Lets go of the data and the state. */
    public void onStop() {
        this.data = null;
        this.state = null;
    }
}
