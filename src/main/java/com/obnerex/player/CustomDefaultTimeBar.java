/*
 * Draws a horizontal seek bar and turns touches and D-pad left/right presses into scrub events.
 * Callers push the position, buffered position and duration through setters, and each setter
 * redraws. Touch and key input both go through startScrub and stopScrub. These move the position,
 * notify every registered PlaybackCallback in insertion order, and start a 150 ms height animation
 * toward the drag or rest height. Until the duration is known and positive, only the background
 * track is drawn, touches are refused and arrow keys go to the superclass.
 */
package com.obnerex.player;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.media3.common.C;

import java.lang.reflect.Field;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.PlaybackCallback;

/**
 * The player's time bar: it draws the played, buffered and remaining parts, lets the user drag the
 * position (reporting to its PlaybackCallback listeners) and steps it with the arrow keys. While a
 * drag lasts the bar grows; an animator writes the height into the field animatedField names.
 */
public class CustomDefaultTimeBar extends View {
    /** The bar's height in px, animated between its rest and drag heights. */
    public int barHeight;
    /** The field the height animation writes; null once writing it failed. */
    public Field animatedField;
    /** Whether a drag is in progress. */
    public boolean scrubbing;
    /**
     * Drawn position, in the same unit as duration; changed by setPosition, dragging and arrow
     * keys.
     */
    public long position;
    public long bufferedPosition;
    /**
     * Stays C.TIME_UNSET until setDuration; durationKnown also treats zero or a negative value as
     * unknown.
     */
    public long duration = C.TIME_UNSET;
    /**
     * Only one key step mode is active at a time: a time step whenever this is set, otherwise
     * duration divided by keyCountIncrement, which defaults to 1/20 of the duration.
     */
    public long keyTimeIncrement = C.TIME_UNSET;
    public int keyCountIncrement = 20;
    /**
     * Holds PlaybackCallback objects; its iterators are snapshots, so a listener added during a
     * notification loop does not disturb that loop.
     */
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    private final int restHeight;
    private final int dragHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept so that the next height change can cancel a running animation.
     */
    private ValueAnimator animator;

    public CustomDefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a density of 2.5, the rest height is round(10) = 10 px and the drag height
        // round(20) = 20 px.
        float density = context.getResources().getDisplayMetrics().density;
        this.restHeight = Math.round(4 * density);
        this.dragHeight = Math.round(8 * density);
        this.barHeight = this.restHeight;
        setFocusable(true);
        try {
            // getField finds only public fields, so barHeight has to stay public and keep this
            // name.
            this.animatedField = CustomDefaultTimeBar.class.getField("barHeight");
        } catch (NoSuchFieldException e) {
            this.animatedField = null;
        }
        // Added first, so it is notified before any listener a caller adds later.
        addListener(new TimeBarScrubListener(this));
    }

    public void addListener(PlaybackCallback listener) {
        this.listeners.add(listener);
    }

    public void setPosition(long position) {
        this.position = position;
        invalidate();
    }

    public void setBufferedPosition(long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
        invalidate();
    }

    public void setDuration(long duration) {
        this.duration = duration;
        invalidate();
    }

    /** Each arrow key press moves by this many ms. */
    public void setKeyTimeIncrement(long increment) {
        this.keyTimeIncrement = increment;
        // The -1 is never read while keyTimeIncrement is set.
        this.keyCountIncrement = -1;
    }

    /** Each arrow key press moves by 1/count of the duration. */
    public void setKeyCountIncrement(int count) {
        this.keyCountIncrement = count;
        // Clearing the time step makes onKeyDown use the count; a count of 0 or less is treated as
        // 1 there.
        this.keyTimeIncrement = C.TIME_UNSET;
    }

    private boolean durationKnown() {
        return this.duration != C.TIME_UNSET && this.duration > 0L;
    }

    private long positionAt(float x) {
        // At least 1, so positionAt never divides by zero before layout or when the padding fills
        // the view.
        int width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        // Width 200, left padding 10, x = 110 gives 0.5, so a duration of 60000 maps to 30000;
        // touches left or right of the track clamp to 0 or to the duration.
        float fraction = Math.max(0F, Math.min(1F, (x - getPaddingLeft()) / width));
        return (long) (fraction * this.duration);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN makes the view receive no further events of that gesture.
        if (!isEnabled() || !durationKnown()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down starts the scrub at the touched point, so a plain tap also jumps there.
                startScrub(positionAt(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves and ups are acted on only while scrubbing is set.
                if (this.scrubbing) {
                    setPosition(positionAt(event.getX()));
                    for (Object listener : this.listeners) {
                        ((PlaybackCallback) listener).onScrubMove(this.position);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.scrubbing) {
                    // A cancel is still reported at the event's x, with canceled set to true.
                    stopScrub(positionAt(event.getX()), event.getActionMasked() == MotionEvent.ACTION_CANCEL);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (durationKnown() && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            // With no time step, a count of 20 and a duration of 60000, each press moves 3000.
            long step = this.keyTimeIncrement != C.TIME_UNSET ? this.keyTimeIncrement
                    : this.duration / Math.max(1, this.keyCountIncrement);
            long target = this.position + (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -step : step);
            // Clamped to [0, duration]: at 1000, a left press with a step of 3000 lands on 0.
            target = Math.max(0L, Math.min(this.duration, target));
            // A key press is reported as a full start/stop pair, like a drag; the second
            // animateHeight cancels the first, so the bar shrinks back from wherever it is.
            startScrub(this.position);
            stopScrub(target, false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startScrub(long at) {
        setPosition(at);
        for (Object listener : this.listeners) {
            ((PlaybackCallback) listener).onScrubStart(at);
        }
        animateHeight(this.dragHeight);
    }

    private void stopScrub(long at, boolean canceled) {
        setPosition(at);
        for (Object listener : this.listeners) {
            ((PlaybackCallback) listener).onScrubStop(at, canceled);
        }
        animateHeight(this.restHeight);
    }

    private void animateHeight(int target) {
        // Cancelling first keeps two animators from driving the height at once.
        if (this.animator != null) {
            this.animator.cancel();
        }
        // Starts from the current height, so a reversal mid-animation continues from there instead
        // of jumping.
        this.animator = ValueAnimator.ofInt(this.barHeight, target);
        this.animator.setDuration(150L);
        this.animator.addUpdateListener(new TimeBarAnimatorListener(this));
        this.animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three drag heights leave room for the thumb, whose radius is 1.5 bar heights, so its
        // diameter at drag height is 3 × dragHeight.
        int height = this.dragHeight * 3 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        float centre = getHeight() / 2F;
        float top = centre - this.barHeight / 2F;
        float bottom = centre + this.barHeight / 2F;
        // The translucent track spans the full width even when the duration is unknown.
        this.paint.setColor(0x33ffffff);
        canvas.drawRect(left, top, right, bottom, this.paint);
        if (!durationKnown()) {
            return;
        }
        float width = right - left;
        // Both fractions are capped at 1, so a value past the duration stops at the right edge; a
        // position of 30000 out of 60000 on a 200 px track ends at left + 100.
        float buffered = left + width * Math.min(1F, (float) this.bufferedPosition / this.duration);
        float played = left + width * Math.min(1F, (float) this.position / this.duration);
        this.paint.setColor(0x66ffffff);
        canvas.drawRect(left, top, buffered, bottom, this.paint);
        // The played part is painted after the buffered part, so it covers it.
        this.paint.setColor(0xffffffff);
        canvas.drawRect(left, top, played, bottom, this.paint);
        // The thumb radius follows the animated height: 12 px at an 8 px bar.
        canvas.drawCircle(played, centre, this.barHeight * 1.5F, this.paint);
    }
}
