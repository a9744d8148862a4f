package unnamed;

import android.animation.ValueAnimator;

import com.obnerex.player.dtpv.youtube.views.SecondsView;
import com.justplus.player.R;

/**
 * Frame update of one step of the SecondsView icon sequence: fades an icon in or out with the
 * animated fraction. Steps 2, 3 and 4 fade icons 1, 2 and 3 in (4 also fades icon 1 out); steps 0
 * and 1 fade icons 2 and 3 out.
 */
public final class IconAlphaUpdate implements ValueAnimator.AnimatorUpdateListener {
    public final SecondsView view;
    public final byte step;

    public IconAlphaUpdate(SecondsView view, byte step) {
        this.view = view;
        this.step = step;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float f = (Float) animation.getAnimatedValue();
        switch (step) {
            case 0:
                view.findViewById(R.id.icon_2).setAlpha(1f - f);
                break;
            case 1:
                view.findViewById(R.id.icon_3).setAlpha(1f - f);
                break;
            case 2:
                view.findViewById(R.id.icon_1).setAlpha(f);
                break;
            case 3:
                view.findViewById(R.id.icon_2).setAlpha(f);
                break;
            default:
                view.findViewById(R.id.icon_1).setAlpha(1f - f);
                view.findViewById(R.id.icon_3).setAlpha(f);
                break;
        }
    }
}
