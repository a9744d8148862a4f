// Stand-in for Material's Slider (com.google.android.material.slider.Slider) under the name the
// code uses: a bar showing one value that the code sets, drawn as a track, its filled part up to
// the value and a thumb.
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/** A slider showing one value between valueFrom and valueTo. */
public class ProgressSlider extends IntSetting implements ValueControl {
    public float value;
    public float valueFrom = 0f;
    public float valueTo = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Told each value the user drags the slider to. */
    public final java.util.ArrayList<OnChangeListener> listeners = new java.util.ArrayList<>();

    /** Material's Slider.OnChangeListener. */
    public interface OnChangeListener {
        void onValueChange(ProgressSlider slider, float value, boolean fromUser);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        int action = event.getActionMasked();
        if (!isEnabled() || (action != android.view.MotionEvent.ACTION_DOWN && action != android.view.MotionEvent.ACTION_MOVE
                && action != android.view.MotionEvent.ACTION_UP)) {
            return super.onTouchEvent(event);
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float fraction = width <= 0 ? 0 : Math.max(0, Math.min(1, (event.getX() - getPaddingLeft()) / width));
        float newValue = Math.round(valueFrom + (valueTo - valueFrom) * fraction);
        if (newValue != value) {
            setValue(newValue);
            for (OnChangeListener listener : listeners) {
                listener.onValueChange(this, newValue, true);
            }
        }
        return true;
    }

    public ProgressSlider(Context context) {
        super(context);
        setMinimumHeight(Math.round(48 * context.getResources().getDisplayMetrics().density));
    }

    /** Shows value and redraws. */
    public void setValue(float value) {
        this.value = value;
        setContentDescription(String.valueOf(value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 4f;
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float y = getHeight() / 2f;
        float span = valueTo - valueFrom;
        float fraction = span == 0 ? 0 : Math.max(0, Math.min(1, (value - valueFrom) / span));
        float x = left + (right - left) * fraction;
        paint.setStrokeWidth(radius / 2f);
        paint.setColor(0x66888888);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(0xFF6750A4);
        canvas.drawLine(left, y, x, y, paint);
        canvas.drawCircle(x, y, radius, paint);
    }
}
