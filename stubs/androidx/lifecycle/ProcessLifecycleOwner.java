// Stand-in for androidx.lifecycle.ProcessLifecycleOwner: the lifecycle of the whole app, started
// while any activity is started and resumed while any is resumed. The code reads its fields by
// the shortened names: l started and m resumed activity counts, n pause sent, o stop sent, q its
// registry, t the instance. Pause and stop are sent a little after the last activity pauses, by
// DispatchRunnable kind 14, which the pause path posts once that class is in the build.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import unnamed.LifecycleEvent;
import unnamed.LifecycleEventRegistry;

public final class ProcessLifecycleOwner implements Application.ActivityLifecycleCallbacks {
    public static final ProcessLifecycleOwner t = new ProcessLifecycleOwner();

    public int l;
    public int m;
    public boolean n = true;
    public boolean o = true;
    public final LifecycleEventRegistry q = new LifecycleEventRegistry(this);
    private boolean attached;

    /** Starts following the activities of the app of context. */
    public static void init(Context context) {
        if (t.attached) return;
        t.attached = true;
        t.q.handleLifecycleEvent(LifecycleEvent.ON_CREATE);
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(t);
    }

    public LifecycleEventRegistry getLifecycle() {
        return q;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (++l == 1 && o) {
            q.handleLifecycleEvent(LifecycleEvent.ON_START);
            o = false;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (++m == 1) {
            if (n) {
                q.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
                n = false;
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        m--;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        l--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
