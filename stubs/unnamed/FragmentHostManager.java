// Stand-in for androidx.fragment's FragmentManager, used under this renamed name: the host activity
// of its fragments, the launcher fragments request permissions through, and the queue of launched
// requests whose results go back to a fragment.
package unnamed;

import android.app.Activity;

import java.util.ArrayDeque;

/** Manages the fragments of one host activity. */
public final class FragmentHostManager {
    public final Activity host;
    /** Launches permission requests for fragments; registered with the host's result registry. */
    public final LauncherRecord permissionLauncher;
    public final ArrayDeque<PendingLaunch> launchedFragments = new ArrayDeque<>();

    public FragmentHostManager(Activity host) {
        this.host = host;
        this.permissionLauncher = new ResultRegistry(host).register("FragmentManager:RequestPermissions",
                new ResultContract("RequestMultiplePermissions"));
    }
}
