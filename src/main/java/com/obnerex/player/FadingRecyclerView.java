package com.obnerex.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView whose fading edges extend into its padding when the content
 *  is not clipped to that padding. */
public class FadingRecyclerView extends RecyclerView {
    public FadingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Offsets apply only when children draw into the padding; with clipping on, the fading edges
     * stay at the padded content bounds.
     */
    @Override
    public final boolean isPaddingOffsetRequired() {
        return !getClipToPadding();
    }

    /**
     * Negative left and top, positive right and bottom offsets push each fade region out to the
     * view's outer edge.
     */
    @Override
    public int getLeftPaddingOffset() {
        return -getPaddingLeft();
    }

    @Override
    public int getRightPaddingOffset() {
        return getPaddingRight();
    }

    @Override
    public int getTopPaddingOffset() {
        return -getPaddingTop();
    }

    @Override
    public int getBottomPaddingOffset() {
        return getPaddingBottom();
    }
}
