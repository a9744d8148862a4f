/*
 * Handles toggle-group checks for a SubtitleSyncPanel. Uncheck events are ignored. A newly checked
 * button's tag becomes the panel's selection and clears its adjusted state, and then labels are
 * refreshed before the list is repopulated.
 */
package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;

public final class SelectionListener implements ToggleCheckListener {
    public final SubtitleSyncPanel owner;

    public SelectionListener(SubtitleSyncPanel subtitleSyncPanel) {
        this.owner = subtitleSyncPanel;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
        if (isChecked) {
            SelectionTag tag = (SelectionTag) materialButtonToggleGroup.findViewById(checkedId).getTag();
            SubtitleSyncPanel subtitleSyncPanel = this.owner;
            subtitleSyncPanel.selection = tag;
            subtitleSyncPanel.adjusted = false;
            subtitleSyncPanel.refreshLabels();
            subtitleSyncPanel.populateList(false);
        }
    }
}
