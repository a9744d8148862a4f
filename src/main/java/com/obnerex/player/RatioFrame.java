/*
 * Frame whose height always follows its width at a 16:9 ratio.
 */
package com.obnerex.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class RatioFrame extends FrameLayout {
    public RatioFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the height spec with an exact one, so a width of 1920 gives a height of 1080.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 9 / 16, MeasureSpec.EXACTLY));
    }
}
