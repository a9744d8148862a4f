package unnamed;

import com.obnerex.player.PlayerActivity;

/** Told which row of the playback options was picked; kind 0 applies it on the player screen. */
public final class OptionsChangeListener {
    public final PlayerActivity activity;
    public final PlaybackOptions options;
    public final byte kind;

    public OptionsChangeListener(PlayerActivity activity, PlaybackOptions options, byte kind) {
        this.activity = activity;
        this.options = options;
        this.kind = kind;
    }

    /** Runs the row's action and refreshes the controls to show the change. */
    public void onOptionPicked(OptionItem option) {
        this.activity.applyOption(option);
        this.activity.updateControls(false);
    }
}
