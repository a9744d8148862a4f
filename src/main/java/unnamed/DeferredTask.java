/*
 * Bundles up to five untyped arguments with a kind byte and, when run, casts them back to the
 * types that kind expects and performs one action. Kind 0 merges newly found media sources into
 * the browser list, kind 1 binds a detail string to a list row, and kind 2 reveals a hidden input
 * container once. Every other kind captures a Sentry view hierarchy and releases a latch. The
 * arguments are read only inside run, so the constructor's argument order must match the casts of
 * the chosen branch.
 */
package unnamed;

import android.media.audiofx.LoudnessEnhancer;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.obnerex.player.BrowserActivity;
import com.obnerex.player.PlayerActivity;

import io.sentry.ILogger;
import io.sentry.android.core.ViewHierarchyEventProcessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/** Runs one of several deferred actions, selected by {@code kind}. */
public final class DeferredTask implements Runnable {
    /**
     * Selects the branch of run; the first constructor always sets 1, the second takes any value,
     * and values other than 0, 1 and 2 all reach the default branch.
     */
    public final byte kind;
    /**
     * The five slots hold arguments whose types depend on kind; each branch casts them back, so a
     * mismatched argument fails with ClassCastException only when run executes.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Fixed to kind 1, storing the arguments in the same order in which case 1 reads them.
     */
    public DeferredTask(BrowserActivity activity, BrowserHolder holder, MediaSource source, String detail, String key) {
        this.kind = 1;
        this.first = activity;
        this.second = holder;
        this.third = source;
        this.fourth = detail;
        this.fifth = key;
    }

    /**
     * The assignment is crossed: t3 goes to fifth and t4 to fourth, so in case 0 the fourth
     * argument is the list that receives additions and the fifth is the path.
     */
    public DeferredTask(Object t0, Object t1, Object t2, Object t3, Object t4, byte kind) {
        this.kind = kind;
        this.first = t0;
        this.second = t1;
        this.third = t2;
        this.fifth = t3;
        this.fourth = t4;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final com.obnerex.player.BrowserActivity activity = (com.obnerex.player.BrowserActivity) this.first;
                final ArrayList knownUris = (ArrayList) this.second;
                final ArrayList candidates = (ArrayList) this.third;
                final ArrayList added = (ArrayList) this.fifth;
                final String path = (String) this.fourth;

                final Set keys = com.obnerex.player.BrowserActivity.KEY_SET;
                // knownUris is appended to, not cleared, so URIs already in the passed list also
                // count as known.
                for (final MediaSource mediaSource : activity.mediaSources) {
                    knownUris.add(mediaSource.file.getUri().toString());
                }
                // Keep only the candidates that are not already listed.
                final Iterator iterator = candidates.iterator();
                while (iterator.hasNext()) {
                    final MediaSource mediaSource2 = (MediaSource) iterator.next();
                    // knownUris is not updated inside this loop, so repeated new URIs are all
                    // added; with one listed source a and candidates a, b, b, added becomes b, b.
                    if (!knownUris.contains(mediaSource2.file.getUri().toString())) {
                        added.add(mediaSource2);
                    }
                }
                // Called even when added is empty.
                activity.addSources(path, added);
                return;
            }
            case 1: {
                final com.obnerex.player.BrowserActivity activity = (com.obnerex.player.BrowserActivity) this.first;
                final BrowserHolder holder = (BrowserHolder) this.second;
                final MediaSource source = (MediaSource) this.third;
                final String detail = (String) this.fourth;
                final String key = (String) this.fifth;
                final Set keys = com.obnerex.player.BrowserActivity.KEY_SET;
                activity.getClass();
                String shownDetail;
                // An empty detail reaches bind as null; a non-empty one is passed as is.
                if (detail.isEmpty()) {
                    shownDetail = null;
                } else {
                    shownDetail = detail;
                }
                holder.bind(source, shownDetail, null, null, activity.lookup(key));
                // The row may have been rebound to another source by the time this runs, so
                // refresh happens only while the view's tag still points at this source.
                if (holder.itemView.getTag() == source) {
                    holder.refresh(source, activity);
                }
                // A new duration may change the order when sorting by duration.
                if (!detail.isEmpty() && "duration".equals(activity.browseSort) && activity.canSortByDuration()) {
                    // Removing before posting debounces the sort: several durations arriving
                    // within 600 ms yield one sort, run 600 ms after the last of them.
                    activity.handler.removeCallbacks(activity.sortRunnable);
                    activity.handler.postDelayed(activity.sortRunnable, 600L);
                }
                return;
            }
            case 2: {
                // One-element arrays act as mutable flags shared with the code that created this
                // task; shown keeps this branch from acting twice.
                final boolean[] shown = (boolean[]) this.first;
                final FrameLayout container = (FrameLayout) this.second;
                final HintView hintView = (HintView) this.third;
                final boolean[] dismissed = (boolean[]) this.fifth;
                final EditText input = (EditText) this.fourth;
                final LoudnessEnhancer enhancer = com.obnerex.player.PlayerActivity.loudnessEnhancer;
                // Also does nothing once the container has been detached from its parent.
                if (shown[0] || container.getParent() == null) {
                    return;
                }
                shown[0] = true;
                // 4 is View.INVISIBLE; the hint is hidden even when the container stays hidden
                // below.
                hintView.setVisibility(4);
                // The container is shown (0 is View.VISIBLE) and its first child focused only if
                // dismissed is false and the input field is still empty.
                if (dismissed[0] || input.getText().length() > 0) {
                    return;
                }
                container.setVisibility(0);
                container.getChildAt(0).requestFocus();
                return;
            }
            default: {
                // Reached by kind 3 and every other value; the hierarchy gets a single root node
                // built from the given view.
                final AtomicReference result = (AtomicReference) this.first;
                final View view = (View) this.second;
                final List exporters = (List) this.third;
                final CountDownLatch countDownLatch = (CountDownLatch) this.fifth;
                final ILogger logger = (ILogger) this.fourth;
                try {
                    final ArrayList list = new ArrayList(1);
                    final io.sentry.protocol.ViewHierarchy hierarchy;
                    hierarchy = new io.sentry.protocol.ViewHierarchy("android_view_system", list);
                    final io.sentry.protocol.ViewHierarchyNode rootNode = ViewHierarchyEventProcessor.c(view);
                    list.add(rootNode);
                    // Fills the root node from the view tree, passing the exporters along.
                    ViewHierarchyEventProcessor.a(view, rootNode, exporters);
                    // The result is set before the latch is released, so a thread waiting on the
                    // latch sees it; if anything throws, the error is logged and neither the
                    // result is set nor the latch counted down.
                    result.set(hierarchy);
                    countDownLatch.countDown();
                    return;
                } catch (Throwable t) {
                    logger.log(io.sentry.SentryLevel.ERROR, "Failed to process view hierarchy.", t);
                    return;
                }
            }
        }
    }
}
