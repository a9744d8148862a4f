/*
 * A rail menu view that uses the rail icon margin dimension as its items' default margin. When
 * measured with an unspecified height, it grows to at least the size carried in the height spec.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.justplus.player.R;

public final class RailMarginMeasuredView extends RailMenuView {
    @Override
    public final int getItemDefaultMarginResId() {
        return R.dimen.mtrl_navigation_rail_icon_margin;
    }

    public RailMarginMeasuredView(Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        // Only the UNSPECIFIED height mode is adjusted, and the width with its state from
        // super.onMeasure is kept.
        if (heightMode == View.MeasureSpec.UNSPECIFIED) {
            this.setMeasuredDimension(getMeasuredWidthAndState(),
                    Math.max(this.getMeasuredHeight(), heightSize));
        }
    }
}
