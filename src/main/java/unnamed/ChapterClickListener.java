/*
 * Handles a tap on one entry of the item dialog by switching playback to the stored index. If a
 * live player exists it selects that item and plays. Otherwise it primes the activity's item
 * index, media state and position, then starts playback. The dialog is closed either way.
 */
package unnamed;

import android.app.Dialog;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.view.View;

import androidx.media3.common.C;

import com.obnerex.player.PlayerActivity;

/**
 * Click en un elemento de la lista: salta a ese elemento y cierra el diálogo.
 */
public final class ChapterClickListener implements View.OnClickListener {
    public final boolean clearSelection;
    public final int index;
    public final PlayerActivity activity;

    public ChapterClickListener(PlayerActivity activity, boolean isClearSelection, int seekSeconds) {
        this.activity = activity;
        this.clearSelection = isClearSelection;
        this.index = seekSeconds;
    }

    @Override
    public final void onClick(View view) {
        LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
        PlayerActivity a = this.activity;
        // The pending selection is dropped only when the flag passed in is false.
        if (!clearSelection) {
            a.pendingSelection = null;
        }
        int seconds = this.index;
        if (PlayerActivity.player != null) {
            PlayerActivity.player.selectItem(seconds);
            PlayerActivity.player.setPlaying(true);
            PlayerActivity.onItemChanged();
        } else {
            a.itemIndex = seconds;
            long position = a.itemPosition(seconds);
            Uri playUri = a.itemUri(seconds);
            if (playUri != null) {
                a.mediaState.uri = playUri;
            }
            a.mediaState.setPosition(position);
            long[] positions = a.itemPositions;
            // True only when the index falls inside itemPositions and that slot holds a known
            // time; with three stored positions, index 3 gives false.
            boolean isInternal = positions != null && seconds >= 0 && seconds < positions.length && positions[seconds] != C.TIME_UNSET;
            a.hasItemPosition = isInternal;
            a.playerView.update(0, null);
            a.resumeMode = 2;
            a.startPlayback();
        }
        Dialog dialog = a.itemDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
