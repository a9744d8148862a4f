package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

/**
 * The player's video view with a short message line over the video (seek steps, speed, zoom),
 * shown by DialogUtils.showDelayedMessage and hidden again by hideMessageRunnable.
 */
public class PlayerView2 extends PlayerView {
    public TextView messageText;
    /** Whether the viewer zoomed this view, so the zoom in use is kept for the next item. */
    public boolean s0;
    public final Runnable hideMessageRunnable = () -> {
        if (messageText != null) messageText.setVisibility(View.GONE);
    };

    public PlayerView2(Context context) {
        super(context);
    }

    public PlayerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows text with an icon before it (a drawable resource, 0 for none) near the bottom of the video. */
    public void showMessageText(int icon, CharSequence text) {
        if (messageText == null) {
            messageText = new TextView(getContext());
            messageText.setTextColor(Color.WHITE);
            messageText.setShadowLayer(4f, 0f, 0f, Color.BLACK);
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            messageText.setGravity(Gravity.CENTER_VERTICAL);
            messageText.setCompoundDrawablePadding(LayoutUtils.dpToPx(8));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            lp.bottomMargin = LayoutUtils.dpToPx(96);
            addView(messageText, lp);
        }
        messageText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
        messageText.setText(text);
        messageText.setVisibility(View.VISIBLE);
        messageText.bringToFront();
    }

    /** Keeps the controls top px below the top and bottom px above the bottom (clear of the system bars). */
    public void setControllerInset(int top, int bottom) {
        getControllerFrame().setPadding(0, top, 0, bottom);
    }

    /** Hides the controller again (after a pause the viewer did not make). */
    public void c() {
        hideController();
    }
}
