/*
 * A ScrollView whose measured height is capped to a whole multiple of a fixed unit.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.widget.ScrollView;

public final class MultipleHeightScrollView extends ScrollView {
    public final int heightMultiple;

    public MultipleHeightScrollView(ContextThemeWrapper context, int heightMultiple) {
        super(context);
        this.heightMultiple = heightMultiple;
    }

    // Limits the height to the largest multiple of heightMultiple that fits (at least one).
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // For h = 250 and a unit of 48, 250 / 48 is 5, so the cap is 240. For h = 30 the cap is
        // still 48, which exceeds the space given.
        int r = this.heightMultiple * Math.max(1, h / this.heightMultiple);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(r, MeasureSpec.AT_MOST));
    }
}
