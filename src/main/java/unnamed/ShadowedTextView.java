package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

/**
 * The loading card's title: the text shows dimmed, and the part up to progress (0 to 1 of the
 * width) shows in full, so the text fills as the item loads.
 */
public final class ShadowedTextView extends TextView {
    public float progress;

    public ShadowedTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 0x59, Canvas.ALL_SAVE_FLAG);
        canvas.clipRect(getWidth() * progress, 0, getWidth(), getHeight());
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        save = canvas.save();
        canvas.clipRect(0, 0, getWidth() * progress, getHeight());
        getPaint().setAlpha(0xFF);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
