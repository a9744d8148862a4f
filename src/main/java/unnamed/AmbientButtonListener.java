package unnamed;

import android.view.View;

/** An ambient dialog motion button: stores its motion (index) in levels[3] and runs apply. */
public final class AmbientButtonListener implements View.OnClickListener {
    public final int[] levels;
    public final int index;
    public final Runnable apply;

    public AmbientButtonListener(int[] levels, int index, Runnable apply) {
        this.levels = levels;
        this.index = index;
        this.apply = apply;
    }

    @Override
    public void onClick(View view) {
        levels[3] = index;
        apply.run();
    }
}
