/*
 * Bundles actions on a BrowserActivity into one Runnable, and the byte kind given at construction
 * picks which action run() performs. Kinds 0 to 9 each do one short step: resorting entries,
 * restarting folder loading, opening the place-kind or join dialogs, starting room discovery,
 * scrolling the path bar or refreshing. Any other kind builds the loading skeleton and starts its
 * pulse animation. Kind 4 loads metadata and then queues kind 9 on the UI thread, which clears
 * metadataPending and calls the list adapter, so the two work as a pair.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnerex.player.BrowserActivity;
import com.justplus.player.R;

import java.util.Arrays;
import java.util.Collections;

public final class BrowserTask implements Runnable{
    // selects which action run() performs
    public final byte kind;
    /**
     * Every branch of run() reads or changes this activity's state, and the task holds it strongly
     * for as long as it lives.
     */
    public final BrowserActivity activity;

    public BrowserTask(BrowserActivity BrowserActivity, byte browserMetadataCallbacks) {
        this.kind = browserMetadataCallbacks;
        this.activity = BrowserActivity;
    }

    @Override
    public final void run() {
        // Kinds 0 to 9 have their own cases. Every other value, including negatives and 10 upward,
        // falls to the skeleton builder in default.
        switch (this.kind) {
            case (byte) 0: {
                BrowserActivity browserActivity = this.activity;
                // Resorts only when the chosen sort is duration and the activity reports that it
                // can sort that way; otherwise entries are left untouched. The comparator is built
                // from the current entries, and refreshList follows so the view shows the new
                // order.
                if ("duration".equals(browserActivity.browseSort) && browserActivity.canSortByDuration()) {
                    Collections.sort(browserActivity.entries, browserActivity.comparatorFor(browserActivity.entries));
                    browserActivity.refreshList();
                }
                return;
            }
            case (byte) 1: {
                BrowserActivity browserActivity = this.activity;
                // folderStack is cleared before loadFolder(null), so the load starts with no
                // stacked folders to go back through.
                browserActivity.folderStack.clear();
                browserActivity.loadFolder(null);
                return;
            }
            case (byte) 2: {
                BrowserActivity browserActivity = this.activity;
                // Offers five fixed place kinds. The choice goes to a TaskDispatcher of kind 10
                // that wraps BrowserCallbacks for this activity.
                DialogUtils.showChoiceDialog(browserActivity, browserActivity.getString(R.string.browse_place_kind), Arrays.asList(new CharSequence[]{"SMB", "WebDAV", "TorrServer", "FTP", "SFTP"}), -1,
                        new TaskDispatcher(new BrowserCallbacks(browserActivity), (byte)10));
                return;
            }
            case (byte) 3: {
                BrowserActivity browserActivity = this.activity;
                // Scrolling by the full width of pathBar reaches the right end of the path strip.
                browserActivity.pathScroll.scrollTo(browserActivity.pathBar.getWidth(), 0);
                return;
            }
            case (byte) 4: {
                BrowserActivity browserActivity = this.activity;
                // loadMetadata runs on the current thread. Kind 9 is then posted with
                // runOnUiThread, so its view work happens on the UI thread after loading has
                // returned.
                browserActivity.loadMetadata();
                browserActivity.runOnUiThread(new BrowserTask(browserActivity, (byte)9));
                return;
            }
            case (byte) 5: {
                BrowserActivity browserActivity = this.activity;
                // The relay comes from the togetherRelay preference, empty when unset. It is set
                // before discovery starts, so the search uses it.
                MediaSourceHolder.setRelay(PreferenceManager.getDefaultSharedPreferences(browserActivity).getString("togetherRelay", ""));
                ByteUtil.showNotice(browserActivity, R.string.together_searching, false, R.drawable.ic_together_24dp);
                TogetherSession.discoverRooms(new BrowserCallbacks(browserActivity));
                return;
            }
            case (byte) 6: {
                BrowserActivity browserActivity = this.activity;
                LinearLayout createPaddedLayout = DialogUtils.createPaddedLayout(DialogUtils.createThemedContext(browserActivity));
                TextView codeField = DialogUtils.addTextField(createPaddedLayout, browserActivity.getString(R.string.together_code), "ABC234");
                // plain text entered in capital letters
                codeField.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                EditText passwordField = DialogUtils.addTextField(createPaddedLayout, browserActivity.getString(R.string.together_password), null);
                // Both fields are handed to ActionRunnable2 of kind 4 as the dialog's OK action,
                // so that action can read what was typed.
                DialogUtils.showViewDialog(browserActivity, browserActivity.getString(R.string.together_join), createPaddedLayout, browserActivity.getString(android.R.string.ok), new ActionRunnable2(browserActivity, codeField, passwordField, (byte) 4));
                return;
            }
            case (byte) 7: {
                BrowserActivity browserActivity = this.activity;
                browserActivity.showDestination(2);
                return;
            }
            case (byte) 8: {
                BrowserActivity browserActivity = this.activity;
                browserActivity.refresh();
                return;
            }
            case (byte) 9: {
                BrowserActivity browserActivity = this.activity;
                // metadataPending is cleared first. The adapter call is skipped when no adapter is
                // set yet.
                browserActivity.metadataPending = false;
                if (browserActivity.listView.getAdapter() != null) {
                    browserActivity.listView.getAdapter().d();
                    return;
                }
                return;
            }
            default: {
                final BrowserActivity browserActivity = this.activity;
                // Fills skeleton with placeholder rows sized to the list's current layout, one
                // placeholder per column in each row.
                final int columns = browserActivity.columnCount();
                final boolean userCardLayout = "tiles".equals(browserActivity.viewMode);
                // Math.max keeps the width at least 1 when the list has not been laid out yet.
                final int cellWidth = Math.max(1, browserActivity.listView.getWidth()
                        - browserActivity.listView.getPaddingLeft()
                        - browserActivity.listView.getPaddingRight());
                // Estimate a placeholder row height: tiles use a 16:9 cell plus a fixed extra height,
                // rows a fixed item size.
                final int rowHeight = userCardLayout
                        ? cellWidth / columns * 9 / 16 + LayoutUtils.dpToPx(60)
                        : LayoutUtils.dpToPx(browserActivity.largeRows ? 96 : 72);
                // Example with tiles, 3 columns, a 1080 px list with no padding, and dpToPx(60)
                // returning 180: 1080 / 3 * 9 / 16 = 202, so rowHeight is 382. A 1920 px list then
                // gives 1920 / 382 + 1 = 6 rows of 3 placeholders. If the list height is still 0,
                // the screen height is used instead.
                final int viewportHeight = browserActivity.listView.getHeight() > 0
                        ? browserActivity.listView.getHeight()
                        : browserActivity.getResources().getDisplayMetrics().heightPixels;
                // Fill the visible content area plus one extra row.
                final int rows = viewportHeight / Math.max(1, rowHeight) + 1;

                // Old placeholders are removed first, so repeated runs never stack skeletons.
                browserActivity.skeleton.removeAllViews();
                final LayoutInflater skeletonInflater = LayoutInflater.from(browserActivity);
                for (int row = 0; row < rows; row++) {
                    final LinearLayout rowLayout = new LinearLayout(browserActivity);
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    for (int cell = 0; cell < columns; cell++) {
                        // With attachToRoot false, rowLayout is used only to resolve layout
                        // params. The view is added below with its own weighted params.
                        final View placeholder = skeletonInflater.inflate(
                                userCardLayout ? R.layout.browse_skeleton_tile : R.layout.browse_skeleton_row,
                                rowLayout,
                                false);
                        // Only large list rows get the 96 dp minimum height and a 136 by 77 dp
                        // frame; tiles keep the sizes from their layout.
                        if (browserActivity.largeRows && !userCardLayout) {
                            placeholder.setMinimumHeight(LayoutUtils.dpToPx(96));
                            final View frame = placeholder.findViewById(R.id.browse_skeleton_frame);
                            final ViewGroup.LayoutParams frameParams = frame.getLayoutParams();
                            frameParams.width = LayoutUtils.dpToPx(136);
                            frameParams.height = LayoutUtils.dpToPx(77);
                            frame.setLayoutParams(frameParams);
                        }
                        // Width 0 with weight 1 splits each row evenly among the columns.
                        rowLayout.addView(placeholder,
                                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                    }
                    browserActivity.skeleton.addView(rowLayout);
                }
                browserActivity.messageView.setVisibility(View.GONE);
                // Alpha is reset to 1, so a restarted pulse never begins from a faded value.
                browserActivity.skeleton.setAlpha(1f);
                browserActivity.skeleton.setVisibility(View.VISIBLE);
                // Any earlier animator is cancelled before it is replaced, so only one animation
                // drives the skeleton's alpha.
                if (browserActivity.skeletonAnimator != null) {
                    browserActivity.skeletonAnimator.cancel();
                    browserActivity.skeletonAnimator = null;
                }
                // Pulses alpha between 1 and 0.65 over 900 ms, reversing each cycle and repeating
                // until cancelled.
                browserActivity.skeletonAnimator = ObjectAnimator.ofFloat(browserActivity.skeleton, View.ALPHA, new float[]{1f, 0.65f});
                browserActivity.skeletonAnimator.setDuration(900L);
                browserActivity.skeletonAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                browserActivity.skeletonAnimator.setRepeatMode(ObjectAnimator.REVERSE);
                browserActivity.skeletonAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                browserActivity.skeletonAnimator.start();
                return;
            }
        }
    }
}
