// Stand-in for androidx.lifecycle lifecycle observers the code makes under this renamed name by
// kind; kind 4 is SavedStateHandleAttacher, which restores the handles' state on ON_CREATE.
package unnamed;

/** A lifecycle observer for one task. */
public final class TaggedObserver implements LifecycleEventObserver {
    public final Object target;
    public final byte kind;

    public TaggedObserver(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStateChanged(Object owner, LifecycleEvent event) {
        if (event != LifecycleEvent.ON_CREATE) {
            throw new IllegalStateException("Next event must be ON_CREATE, it was " + event);
        }
        ((SavedStateOwner) owner).getLifecycle().removeObserver(this);
        ((HandlesProvider) target).performRestore();
    }
}
