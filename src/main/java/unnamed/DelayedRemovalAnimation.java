/*
 * Wraps an animation for a view being removed so the parent keeps the view in a view transition
 * until the animation ends. Each drawn frame sets needsPost. run() is first posted from the
 * constructor and reposts itself while frames keep arriving. It ends the transition once the
 * animation has finished or no frame has come since the last post.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class DelayedRemovalAnimation extends AnimationSet implements Runnable {
  public final ViewGroup parent;
  public final View child;
  public boolean animationDone;
  public boolean removed;
  public boolean needsPost;

  public DelayedRemovalAnimation(Animation animation, ViewGroup container, View removedView) {
    super(false);
    this.needsPost = true;
    this.parent = container;
    this.child = removedView;
    this.addAnimation(animation);
    container.post(this);
  }

  @Override
  public final boolean getTransformation(long currentTimeMs, Transformation outTransformation) {
    // Marks that a frame arrived, so the pending run() reposts instead of ending the transition.
    this.needsPost = true;
    // After the end, more frames are reported until run() has ended the transition, so the view is
    // still drawn in the meantime.
    if (this.animationDone) {
      return !this.removed;
    }
    boolean hasMore = super.getTransformation(currentTimeMs, outTransformation);
    if (!hasMore) {
      this.animationDone = true;
      PreDrawRunner.add(this.parent, this);
    }
    return true;
  }

  @Override
  public final boolean getTransformation(
      long currentTimeMs, Transformation outTransformation, float scale) {
    this.needsPost = true;
    if (this.animationDone) {
      return !this.removed;
    }
    boolean hasMore = super.getTransformation(currentTimeMs, outTransformation, scale);
    if (!hasMore) {
      this.animationDone = true;
      PreDrawRunner.add(this.parent, this);
    }
    return true;
  }

  @Override
  public final void run() {
    // Keep reposting while the animation is still producing frames.
    if (this.animationDone || !this.needsPost) {
      // Also reached when no frame has arrived since the last post, so the transition still ends
      // even if getTransformation stops being called.
      this.parent.endViewTransition(this.child);
      this.removed = true;
      return;
    }
    this.needsPost = false;
    this.parent.post(this);
  }
}
