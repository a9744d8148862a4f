package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Slides a sheet in on its first frame: a phone sheet from the bottom, a player side sheet from
 * the end edge, a centered modal by fading in.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final View sheet;
    public final boolean isPhone;
    public final boolean isPlayer;
    public final boolean isRtl;

    public PreDrawListener(View sheet, boolean isPhone, boolean isPlayer, boolean isRtl) {
        this.sheet = sheet;
        this.isPhone = isPhone;
        this.isPlayer = isPlayer;
        this.isRtl = isRtl;
    }

    @Override
    public boolean onPreDraw() {
        sheet.getViewTreeObserver().removeOnPreDrawListener(this);
        if (isPhone) {
            sheet.setTranslationY(sheet.getHeight());
        } else if (isPlayer) {
            sheet.setTranslationX(isRtl ? -sheet.getWidth() : sheet.getWidth());
        } else {
            sheet.setAlpha(0f);
        }
        sheet.animate().translationX(0f).translationY(0f).alpha(1f).setDuration(200L).start();
        return true;
    }
}
