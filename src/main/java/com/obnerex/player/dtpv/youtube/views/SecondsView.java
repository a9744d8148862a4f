/*
 * Shows a seek indicator: a label with the number of seconds, three icons in a container that is
 * rotated 180 degrees for backward seeks, and five IconAnimator instances. Each animator is built
 * from two IconAlphaTask objects and one IconAlphaUpdate bound to this view, and setCycleDuration
 * splits one cycle evenly among all five. resetAnimations cancels every animator and hides the
 * icons. The setters find their child views by id in the layout that the constructor inflates.
 */
package com.obnerex.player.dtpv.youtube.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.justplus.player.R;

import unnamed.IconAlphaTask;
import unnamed.IconAlphaUpdate;
import unnamed.IconAnimator;

public final class SecondsView extends ConstraintLayout {
    public final IconAnimator firstAnimation;
    public final IconAnimator secondAnimation;
    public final IconAnimator thirdAnimation;
    public final IconAnimator fourthAnimation;
    public final IconAnimator fifthAnimation;
    /**
     * Length of one full cycle; setCycleDuration gives each of the five animators a fifth of it.
     */
    public long cycleDuration;
    public int seconds;
    public boolean forward;
    public int icon;
    public boolean animating;

    public SecondsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.cycleDuration = 750L;
        this.seconds = 0;
        this.forward = true;
        this.icon = R.drawable.ic_play_triangle;
        this.animating = false;
        // Inflated into this view before the animators are built; every findViewById call in this
        // class depends on this layout.
        LayoutInflater.from(context).inflate(R.layout.yt_seconds_view, this, true);
        this.firstAnimation = new IconAnimator(
                this,
                new IconAlphaTask(this, (byte) 4),
                new IconAlphaUpdate(this, (byte) 2),
                new IconAlphaTask(this, (byte) 5)
        );
        this.secondAnimation = new IconAnimator(
                this,
                new IconAlphaTask(this, (byte) 6),
                new IconAlphaUpdate(this, (byte) 3),
                new IconAlphaTask(this, (byte) 7)
        );
        this.thirdAnimation = new IconAnimator(
                this,
                new IconAlphaTask(this, (byte) 8),
                new IconAlphaUpdate(this, (byte) 4),
                new IconAlphaTask(this, (byte) 9)
        );
        this.fourthAnimation = new IconAnimator(
                this,
                new IconAlphaTask(this, (byte) 0),
                new IconAlphaUpdate(this, (byte) 0),
                new IconAlphaTask(this, (byte) 1)
        );
        this.fifthAnimation = new IconAnimator(
                this,
                new IconAlphaTask(this, (byte) 2),
                new IconAlphaUpdate(this, (byte) 1),
                new IconAlphaTask(this, (byte) 3)
        );
    }

    public final long getCycleDuration() {
        return this.cycleDuration;
    }

    public final void setCycleDuration(final long value) {
        // Integer division: 750 gives 150 per animator, and 752 also gives 150, so a remainder
        // below 5 is dropped from the animators but kept in cycleDuration.
        final long time = value / 5L;
        this.firstAnimation.setDuration(time);
        this.secondAnimation.setDuration(time);
        this.thirdAnimation.setDuration(time);
        this.fourthAnimation.setDuration(time);
        this.fifthAnimation.setDuration(time);
        this.cycleDuration = value;
    }

    public final int getSeconds() {
        return this.seconds;
    }

    public final TextView getTextView() {
        return (TextView)this.findViewById(R.id.tv_seconds);
    }

    public final void setSeconds(final int value) {
        // value both selects the plural form and fills the format argument, so 1 and 10 can
        // produce differently worded labels.
        this.getTextView().setText((CharSequence)this.getContext().getResources().getQuantityString(R.plurals.quick_seek_x_second, value, new Object[] { value }));
        this.seconds = value;
    }

    public final void setForward(final boolean value) {
        ((LinearLayout)this.findViewById(R.id.triangle_container)).setRotation((float)(value ? 0 : 180));
        this.forward = value;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final void setIcon(final int value) {
        // Only positive resource ids are applied to the three images; 0 or less is stored without
        // changing them.
        if (value > 0) {
            ((ImageView)this.findViewById(R.id.icon_1)).setImageResource(value);
            ((ImageView)this.findViewById(R.id.icon_2)).setImageResource(value);
            ((ImageView)this.findViewById(R.id.icon_3)).setImageResource(value);
        }
        this.icon = value;
    }

    public final void resetAnimations() {
        // Besides cancelling all five animators, sets the three icons to alpha 0, so they stay
        // invisible until an animation changes their alpha again.
        this.animating = false;
        this.firstAnimation.cancel();
        this.secondAnimation.cancel();
        this.thirdAnimation.cancel();
        this.fourthAnimation.cancel();
        this.fifthAnimation.cancel();
        this.findViewById(R.id.icon_1).setAlpha(0.0f);
        this.findViewById(R.id.icon_2).setAlpha(0.0f);
        this.findViewById(R.id.icon_3).setAlpha(0.0f);
    }

}
