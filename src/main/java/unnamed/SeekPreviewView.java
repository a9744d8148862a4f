/*
 * Builds a black, initially hidden overlay with a dimmed full-bleed thumbnail, a darkening
 * gradient, a centred card and a rounded hint label near the bottom. The card shows either image
 * views or text labels, picked by setPreviewMode. A progress level on a 0 to 10000 scale drives
 * the clip drawable and the time label. animateToProgress only moves that level forward, and
 * fadeOut runs it to the full level before fading the whole view. setPausedState hides the active
 * card content and pauses the looping pulse on the card. Detaching cancels every animation.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnerex.player.PlayerActivity;

public final class SeekPreviewView extends FrameLayout {
    public final ImageView thumbnail;

    public final View scrim;

    public final TextView hintView;

    public final ImageView backdrop;

    public final ImageView frameImage;

    public final TextView titleView;

    public final ShadowedTextView timeLabel;

    /**
     * Set by setPausedState; while true, the active card view and a non-empty hint are INVISIBLE
     * and the pulse is paused.
     */
    public boolean hidden; // false ;

    public final ObjectAnimator pulseAnimator;

    public ClipDrawable clipDrawable;

    /**
     * Current level on the same 0 to 10000 scale as Drawable levels; updateProgress divides it by
     * 10000 for the time label.
     */
    public int progressLevel; // 0;

    /**
     * Highest level requested so far; animateToProgress ignores any target at or below it, so
     * progress never runs backwards.
     */
    public int maxProgress; // 0;

    public final ThumbnailTarget thumbnailTarget;

    public CharSequence previewText;

    /**
     * True when the card shows titleView and timeLabel instead of backdrop and frameImage;
     * setPausedState uses it to choose which view to hide.
     */
    public boolean previewMode; // false;

    public ValueAnimator progressAnimator;

    public final FrameLayout container;

    public SeekPreviewView(PlayerActivity activity) {
        super(activity);
        thumbnailTarget = new ThumbnailTarget(this);
        setBackgroundColor(Color.BLACK);
        // A clickable view consumes the touches it receives, so taps on the overlay do not reach
        // views underneath it.
        setClickable(true);
        setVisibility(GONE);

        thumbnail = new ImageView(activity);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnail.setAlpha(0.58f);
        // -1 is MATCH_PARENT for both dimensions, here and in the card children below.
        addView(thumbnail, new LayoutParams(-1, -1));

        scrim = new View(activity);
        // Three stops of the same dark colour whose alpha rises from top to bottom, so the lower
        // part of the thumbnail is dimmed the most.
        scrim.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x4D040408, 0x94040408, 0xD1040408}));
        addView(scrim, new LayoutParams(-1, -1));

        container = new FrameLayout(activity);
        backdrop = new ImageView(activity);
        backdrop.setScaleType(ImageView.ScaleType.FIT_CENTER);
        backdrop.setAlpha(0.2f);
        container.addView(backdrop, new FrameLayout.LayoutParams(-1, -1));

        frameImage = new ImageView(activity);
        frameImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(frameImage, new FrameLayout.LayoutParams(-1, -1));

        titleView = new TextView(activity);
        applyTextStyle(titleView);
        titleView.setTextColor(0x59FFFFFF);
        container.addView(titleView, new FrameLayout.LayoutParams(-1, -1));

        timeLabel = new ShadowedTextView(activity);
        applyTextStyle(timeLabel);
        // Disable the text shadow set by applyTextStyle
        timeLabel.setShadowLayer(0, 0, 0, 0);
        container.addView(timeLabel, new FrameLayout.LayoutParams(-1, -1));

        // The card starts at 0 by 0; onSizeChanged gives it its real size once the overlay is
        // measured.
        addView(container, new LayoutParams(0, 0, Gravity.CENTER));

        hintView = new TextView(activity);
        hintView.setTextColor(0xB8FFFFFF);
        int windowLayoutSize;
        // The size class is 4 for a large layout, otherwise 3 at 720dp smallest width or more, 2
        // at 600dp or more, and 1 below that.
        if (LayoutUtils.isLargeLayout(activity)) {
            windowLayoutSize = 4;
        } else {
            final Configuration configuration = activity.getResources().getConfiguration();
            windowLayoutSize = configuration.smallestScreenWidthDp >= 720 ? 3 : (configuration.smallestScreenWidthDp >= 600 ? 2 : 1);
        }
        // The hint text size follows the ordinal returned for that class: 1 or 2 gives 16sp, 3
        // gives 18sp and any other value gives 15sp.
        switch (LayoutFactory.sizeClassOrdinal(windowLayoutSize)) {
            case 1:
            case 2:
                hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                break;
            case 3:
                hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                break;
            default:
                hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                break;
        }
        GradientDrawable hintBackground = new GradientDrawable();
        hintBackground.setColor(0x1AFFFFFF);
        hintBackground.setCornerRadius(LayoutUtils.dpToPx(100));
        hintView.setBackground(hintBackground);
        hintView.setPadding(LayoutUtils.dpToPx(20), LayoutUtils.dpToPx(10), LayoutUtils.dpToPx(20), LayoutUtils.dpToPx(10));
        hintView.setVisibility(GONE);
        // -2 is WRAP_CONTENT, so the rounded hint background hugs its text at the bottom centre.
        FrameLayout.LayoutParams hintLayoutParams = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER);
        hintLayoutParams.bottomMargin = LayoutUtils.dpToPx(32);
        addView(hintView, hintLayoutParams);

        // Scales the card from 1 to 1.035 and back, one second each way, without end; it is only
        // configured here and not started.
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(container,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.035f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.035f));
        pulseAnimator.setDuration(1000);
        pulseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        pulseAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    /**
     * Gives a label the shared white, centred, two-line, shadowed style, with auto-sizing from 20
     * up to 40 or 48 sp. Below API 27, only an AutoSizeTextView receives the auto-size settings.
     * The label is left GONE, and setPreviewMode decides when it appears.
     */
    public static void applyTextStyle(TextView v) {
        Context context = v.getContext();
        v.setTextColor(Color.WHITE);
        v.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        v.setGravity(Gravity.CENTER);
        v.setMaxLines(2);
        v.setEllipsize(TextUtils.TruncateAt.END);
        v.setLetterSpacing(-0.02f);
        v.setShadowLayer(LayoutUtils.dpToPx(8), 0, LayoutUtils.dpToPx(2), 0xA6000000);
        int maxTextSize = LayoutUtils.isLargeLayout(context) ? 48 : 40;
        if (Build.VERSION.SDK_INT >= 27) {
            uc.n(v, 20, maxTextSize);
        } else if (v instanceof AutoSizeTextView) {
            ((AutoSizeTextView) v).setAutoSizeTextTypeUniformWithConfiguration(20, maxTextSize, 1, TypedValue.COMPLEX_UNIT_SP);
        }
        v.setVisibility(GONE);
    }

    /**
     * clipDrawable stays null until assigned, so it is skipped when absent. The level is then
     * turned into a fraction, e.g. 5000 gives 0.5, and timeLabel is redrawn only when that
     * fraction changes.
     */
    public final void updateProgress() {
        if (clipDrawable != null) {
            clipDrawable.setLevel(progressLevel);
        }
        float progress = progressLevel / 10000.0f;
        if (timeLabel.progress != progress) {
            timeLabel.progress = progress;
            timeLabel.invalidate();
        }
    }

    /**
     * Any running animation is cancelled first so two animators never write the level at once. The
     * new one starts from the current progressLevel, not from maxProgress. For example, with level
     * 2500, max 3000 and target 7000, max becomes 7000 and the level animates from 2500 to 7000
     * over 180 ms.
     */
    public final void animateToProgress(int targetLevel) {
        if (targetLevel <= maxProgress) {
            return;
        }
        maxProgress = targetLevel;
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofInt(progressLevel, targetLevel).setDuration(180);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.addUpdateListener(new ProgressUpdateListener(this, (byte) 8));
        progressAnimator.start();
    }

    /**
     * Does nothing unless the overlay is VISIBLE. Progress is first driven to the full 10000, and
     * the 180 ms start delay lets that 180 ms animation finish before the 300 ms alpha fade
     * begins.
     */
    public final void fadeOut() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        animateToProgress(10000);
        animate().alpha(0f).setStartDelay(180L).setDuration(300L).withEndAction(new DispatchRunnable(this, (byte) 5));
    }

    /**
     * Repeated calls with the same state return early. The hint is only toggled when it has text,
     * so an empty hint stays GONE. Resuming is limited to a pulse that has already been started.
     */
    public final void setPausedState(boolean paused_state) {
        if (hidden == paused_state) {
            return;
        }
        hidden = paused_state;
        final View targetView = previewMode ? timeLabel : frameImage;
        targetView.setVisibility(paused_state ? View.INVISIBLE : View.VISIBLE);
        if (hintView.length() > 0) {
            hintView.setVisibility(paused_state ? View.INVISIBLE : View.VISIBLE);
        }
        // Pause or resume the pulse animation
        ObjectAnimator pulse = pulseAnimator;
        if (paused_state) {
            pulse.pause();
        } else if (pulse.isStarted()) {
            pulse.resume();
        }
    }

    /**
     * Preview mode shows titleView and timeLabel with previewText and hides the backdrop and frame
     * image; leaving it does the reverse and clears both texts. The visible card view becomes
     * INVISIBLE instead of VISIBLE while hidden is set, so the paused state survives a mode
     * switch.
     */
    public final void setPreviewMode(boolean mode_swap) {
        previewMode = mode_swap;
        backdrop.setVisibility(mode_swap ? View.GONE : View.VISIBLE);
        frameImage.setVisibility(mode_swap ? View.GONE : (hidden ? View.INVISIBLE : View.VISIBLE));
        titleView.setVisibility(mode_swap ? View.VISIBLE : View.GONE);
        timeLabel.setVisibility(mode_swap ? (hidden ? View.INVISIBLE : View.VISIBLE) : View.GONE);
        titleView.setText(mode_swap ? previewText : null);
        timeLabel.setText(mode_swap ? previewText : null);
        // Reapply the current progress level
        updateProgress();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pulseAnimator.cancel();
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        animate().cancel();
        com.bumptech.glide.a.d(getContext().getApplicationContext()).c(thumbnail);
        com.bumptech.glide.a.d(getContext().getApplicationContext()).b(thumbnailTarget);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final int cardWidth = Math.min(82 * w / 100, LayoutUtils.dpToPx(480));
        final int thumbnailWidth = cardWidth;
        final int thumbnailHeight = thumbnailWidth * 13 / 46;
        final FrameLayout.LayoutParams params = (LayoutParams) container.getLayoutParams();
        params.width = cardWidth;
        params.height = thumbnailHeight;
        container.setLayoutParams(params);
    }
}
