// Stand-in for androidx.fragment's FragmentManager.LaunchedFragmentInfo, used under this renamed
// name: which fragment (by its "who" id) a launched request's result goes back to.
package unnamed;

/** A request launched for a fragment, waiting for its result. */
public final class PendingLaunch {
    public String who;
    public int requestCode;
}
