// Stand-in for media3's load error handling policy as its owner's listener holder (the media source
// whose event listener errors go to), used under this renamed name.
package unnamed;

/** Sends a media source's load errors to its event listener. */
public class TrackErrorTask {
    /** The media source the errors belong to. */
    public static class Owner {
        public final LoadEventListener eventListener;

        public Owner(LoadEventListener eventListener) {
            this.eventListener = eventListener;
        }
    }

    public final Owner owner;

    public TrackErrorTask(Owner owner) {
        this.owner = owner;
    }
}
