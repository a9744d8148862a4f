/*
 * Glide hands one loaded drawable to this target, and it goes into the preview's thumbnail,
 * backdrop and frame image together, so all three always show the same picture.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Receives the loading item's picture: it shows behind the card and in it. */
public final class ThumbnailTarget extends CustomTarget<Drawable> {
    public final SeekPreviewView view;

    public ThumbnailTarget(SeekPreviewView view) {
        this.view = view;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        view.thumbnail.setImageDrawable(resource);
        view.backdrop.setImageDrawable(resource);
        view.frameImage.setImageDrawable(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // When Glide clears the request, the placeholder replaces the drawable in each view so
        // none keeps the released resource.
        view.thumbnail.setImageDrawable(placeholder);
        view.backdrop.setImageDrawable(placeholder);
        view.frameImage.setImageDrawable(placeholder);
    }
}
