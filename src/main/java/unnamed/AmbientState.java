package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.obnerex.player.PlayerActivity;

/**
 * The ambient light dialog's views and its levels {mode, intensity, reach, motion}; run shows the
 * levels in the views.
 */
public final class AmbientState implements Runnable {
    public final ImageView iconView;
    public final Drawable[] previews;
    public final int[] levels;
    public final TextView modeTitleView;
    public final PlayerActivity activity;
    public final TextView modeValueView;
    public final MaterialButtonToggleGroup motionGroup;
    public final MaterialButton[] motionButtons;
    public final TextView intensityValue;
    public final TextView reachValue;
    public final LinearLayout controls;
    public final MaterialButton resetButton;

    public AmbientState(ImageView iconView, Drawable[] previews, int[] levels, TextView modeTitleView, PlayerActivity activity,
            TextView modeValueView, MaterialButtonToggleGroup motionGroup, MaterialButton[] motionButtons, TextView intensityValue,
            TextView reachValue, LinearLayout controls, MaterialButton resetButton) {
        this.iconView = iconView;
        this.previews = previews;
        this.levels = levels;
        this.modeTitleView = modeTitleView;
        this.activity = activity;
        this.modeValueView = modeValueView;
        this.motionGroup = motionGroup;
        this.motionButtons = motionButtons;
        this.intensityValue = intensityValue;
        this.reachValue = reachValue;
        this.controls = controls;
        this.resetButton = resetButton;
    }

    /**
     * The mode's preview goes in the icon, the intensity and reach values in their labels, and the
     * motion button of levels[3] is checked. The sliders and motion only show while a mode is on
     * (levels[0] != 0), and reset is enabled only when a value differs from 80, 80, 1.
     */
    @Override
    public void run() {
        iconView.setImageDrawable(previews[levels[0]]);
        modeValueView.setText(activity.getResources().getStringArray(com.justplus.player.R.array.ambient_modes)[levels[0]]);
        intensityValue.setText(levels[1] + "%");
        reachValue.setText(levels[2] + "%");
        for (int i = 0; i < motionButtons.length; i++) {
            motionButtons[i].setChecked(i == levels[3]);
        }
        controls.setVisibility(levels[0] != 0 ? View.VISIBLE : View.GONE);
        resetButton.setEnabled(levels[1] != 80 || levels[2] != 80 || levels[3] != 1);
    }
}
