package unnamed;

import android.view.View;

import com.google.android.material.button.MaterialButton;

/** A held speed step button: steps once, then repeat[0] keeps stepping while the button stays pressed. */
public final class SpeedLongClickListener implements View.OnLongClickListener {
    public final Runnable step;
    public final MaterialButton button;
    public final Runnable[] repeat;

    public SpeedLongClickListener(Runnable step, MaterialButton button, Runnable[] repeat) {
        this.step = step;
        this.button = button;
        this.repeat = repeat;
    }

    @Override
    public boolean onLongClick(View v) {
        step.run();
        button.postDelayed(repeat[0], 300L);
        return true;
    }
}
