/*
 * Drives an int field of CustomDefaultTimeBar from a running animator: each frame writes the
 * animated value into the reflected field and requests layout. If the write is refused, the field
 * reference is cleared so later frames do nothing.
 */
package com.obnerex.player;

import android.animation.ValueAnimator;

import java.lang.reflect.Field;

public final class TimeBarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	public final CustomDefaultTimeBar timeBar;

	public TimeBarAnimatorListener(CustomDefaultTimeBar timeBar) {
		this.timeBar = timeBar;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		int value = Integer.class.cast(animation.getAnimatedValue());
		final CustomDefaultTimeBar target = this.timeBar;
		Field animatedField = target.animatedField;
		if (animatedField != null) {
			try {
				animatedField.setInt(target, value);
				target.requestLayout();
			} catch (IllegalAccessException invokeProblem) {
				target.animatedField = null;
			}
		}
	}
}
