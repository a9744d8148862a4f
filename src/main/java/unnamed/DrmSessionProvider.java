package unnamed;

import android.net.Uri;

import com.obnerex.player.PlayerActivity;

/**
 * A player-screen callback chosen by kind, holding the activity it acts on. Kind 2: an ambient
 * light change (read by ActionRunnable2 case 0 for its activity); 5: the speed dialog (read by
 * DispatchTask); 6: opens a link the user entered; 7 and 12: the picture and equalizer sliders
 * changed (run); 8 and 10 read, 9 and 11 write the main and second subtitle's delay; 13 and 14:
 * the dynamic range and centre boost toggles (setEnabled).
 */
public final class DrmSessionProvider implements LinkCallback, Runnable, SubtitleTrackSource, SubtitleOffsetSink {
    public final PlayerActivity activity;
    public final byte kind;

    public DrmSessionProvider(PlayerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** Kind 6: plays the link. */
    @Override
    public void openInPlayer(Uri uri) {
        activity.openMedia(uri);
    }

    /** Kinds 7 and 12: the picture or equalizer levels changed in place; stores them. */
    @Override
    public void run() {
        PlayerSettings settings = activity.settings;
        if (kind == 12) {
            new PlayerActivityTask2(activity, (byte) 27).run();
        } else if (kind == 7) {
            settings.prefs.edit().putString("picture_levels", PlayerSettings.joinLevels(settings.pictureLevels)).apply();
            DeviceCapabilities.applyPictureLevels(settings.pictureLevels);
        }
    }

    /** Kinds 8 and 10: the main or second subtitle's view, whose offsetSeconds is its delay (positive shows it later). */
    @Override
    public SubtitleTrack currentTrack() {
        return kind == 8 ? activity.timelineView : activity.secondaryTimelineView;
    }

    /** Kinds 9 and 11: sets the main or second subtitle's delay and marks it as set for the current item. */
    @Override
    public void setOffset(double seconds) {
        SubtitleTrack track = kind == 9 ? activity.timelineView : activity.secondaryTimelineView;
        if (track != null) {
            track.setOffset(seconds);
        }
        int index = PlayerActivity.player == null ? -1 : PlayerActivity.player.currentIndex();
        if (kind == 9) {
            activity.mainOffsetIndex = index;
        } else {
            activity.secondaryOffsetIndex = index;
        }
    }

    /** Kinds 13 and 14: turns dynamic range compression or centre boost on or off and stores it. */
    public void setEnabled(boolean on) {
        PlayerSettings settings = activity.settings;
        if (kind == 13) {
            settings.dynamicRange = on;
            settings.prefs.edit().putBoolean("dynamic_range", on).apply();
        } else {
            settings.centreBoost = on;
            settings.prefs.edit().putBoolean("centre_boost", on).apply();
        }
    }
}
