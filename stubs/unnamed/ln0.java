// Stand-in for androidx.fragment.app.Fragment under the short name the code uses: a part of an
// activity's screen with its own view, attached to a host activity under a unique "who" id.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.UUID;

public class ln0 {
    /** The activity this fragment is attached to, null while detached. */
    public Activity host;
    /** Unique id that results for this fragment are routed by. */
    public String who = UUID.randomUUID().toString();
    private View view;

    /**
     * Attaches this fragment to host and shows its view in container (when both are given):
     * runs onCreate and onCreateView.
     */
    public final void attach(Activity host, ViewGroup container, Bundle savedState) {
        this.host = host;
        onCreate(savedState);
        view = onCreateView(LayoutInflater.from(host), container, savedState);
        if (view != null && container != null) {
            container.removeAllViews();
            container.addView(view);
        }
    }

    /** Removes the view and detaches from the host. */
    public final void detach() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        onDestroy();
        view = null;
        host = null;
    }

    public void onCreate(Bundle savedState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        return null;
    }

    public void onDestroy() {
    }

    public final View getView() {
        return view;
    }

    public final Activity getHostActivity() {
        return host;
    }

    public final Context getHostContext() {
        return host;
    }

    /** The host's context; fails when not attached. */
    public final Context requireHostContext() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host;
    }

    /** Short name for requireHostContext. */
    public final Context I() {
        return requireHostContext();
    }

    /** The host as the fragment activity it is; fails when not attached. */
    public final AppActivity requireHostActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return (AppActivity) host;
    }

    private FragmentHostManager parentManager;

    /** The manager of the host's fragments, made for the host on first use; fails when not attached. */
    public final FragmentHostManager getParentManager() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        if (parentManager == null || parentManager.host != host) {
            parentManager = new FragmentHostManager(host);
        }
        return parentManager;
    }

    public final String getString(int resId) {
        return requireHostContext().getString(resId);
    }
}
