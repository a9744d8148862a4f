package com.obnerex.player.dtpv.youtube.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The circle clip shown behind a double-tap seek. Its animation listener
 * (CircleClipAnimatorListener) shows it on start and runs endAction at the end unless the
 * animation was cancelled.
 */
public final class CircleClipTapView extends View {
    /** Set when the running animation was cancelled, so endAction is skipped. */
    public boolean cancelled;
    /** Run when the animation ends normally. */
    public Runnable endAction = () -> setVisibility(INVISIBLE);

    public CircleClipTapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
