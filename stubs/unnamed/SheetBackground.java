// Stand-in for Material's MaterialShapeDrawable (com.google.android.material.shape), under the
// name DialogUtils and MediaUtils use: fills the outline of a ShapeModel and gives the view that
// outline, so clipToOutline rounds the sheet.
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class SheetBackground extends Drawable {
    /** The shape state; elevationOverlay is null, as no overlay is set up for these sheets. */
    public static final class State {
        public final ShapeModel shape;
        public ElevationOverlay elevationOverlay;
        public float parentAbsoluteElevation;
        public ColorStateList fillColor;

        State(ShapeModel shape) {
            this.shape = shape;
        }
    }

    /** Lightens a surface by its absolute elevation when enabled. */
    public static final class ElevationOverlay {
        public boolean enabled;
    }

    public final State state;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SheetBackground(ShapeModel shape) {
        this.state = new State(shape);
    }

    public void setFillColor(ColorStateList color) {
        state.fillColor = color;
        invalidateSelf();
    }

    /** Re-reads the fill for the new parent elevation. */
    public void updateZ() {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (state.fillColor == null) {
            return;
        }
        paint.setColor(state.fillColor.getColorForState(getState(), state.fillColor.getDefaultColor()));
        canvas.drawPath(state.shape.toPath(new RectF(getBounds())), paint);
    }

    @Override
    public void getOutline(Outline outline) {
        outline.setPath(state.shape.toPath(new RectF(getBounds())));
    }

    @Override
    public boolean isStateful() {
        return state.fillColor != null && state.fillColor.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        return isStateful();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
