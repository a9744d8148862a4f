package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Small dialog and hint helpers shared by the screens. */
public final class DialogHelper {
    /** The player's main options panel, the one the option sheets go back to. */
    public static final int MAIN_PANEL = 0;

    private DialogHelper() {
    }

    /** A builder of a form dialog showing form, with OK and Cancel buttons. */
    public static PromptDialog.Builder formBuilder(android.content.Context context, View form) {
        return new PromptDialog.Builder(context, form);
    }

    /** The view prompts are anchored to: the activity's content view. */
    public static View getAnchor(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Shows a hint with its icon at the bottom of the view for durationMs, then removes it. The view
     * must be inside a ViewGroup; the hint is added to its parent above it.
     */
    public static void showHint(View view, String text, int iconRes, long durationMs) {
        if (!(view.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        TextView hint = new TextView(view.getContext());
        hint.setText(text);
        hint.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
        hint.setCompoundDrawablePadding(LayoutUtils.dp(8));
        int pad = LayoutUtils.dp(12);
        hint.setPadding(pad, pad / 2, pad, pad / 2);
        hint.setBackgroundColor(0xCC000000);
        hint.setTextColor(0xFFFFFFFF);
        parent.addView(hint);
        hint.setY(view.getY() + view.getHeight() - LayoutUtils.dp(96));
        hint.postDelayed(() -> parent.removeView(hint), durationMs);
    }
}
