/*
 * Reads and writes one float property of a View, chosen by kind: 0 alpha, 1 scaleX, 2 scaleY, 3
 * rotation, 4 rotationX, and any other value rotationY. getCurrentDistance and applyPullDistance
 * use the same mapping, so a value that is read can be written back unchanged.
 */
package unnamed;

import android.view.View;

public final class ViewPropertyAccessor extends MediaUtils2 {
    /**
     * Set once at construction; out-of-range values aren't rejected and fall through to rotationY.
     */
    public final byte kind;

    public ViewPropertyAccessor(byte kind) {
        super(0);
        this.kind = kind;
    }

    /**
     * The argument must be a View; anything else fails with ClassCastException.
     */
    @Override // unnamed.MediaUtils2
    public final float getCurrentDistance(Object obj) {
        switch (this.kind) {
            case 0:
                return ((View) obj).getAlpha();
            case 1:
                return ((View) obj).getScaleX();
            case 2:
                return ((View) obj).getScaleY();
            case 3:
                return ((View) obj).getRotation();
            case 4:
                return ((View) obj).getRotationX();
            default:
                return ((View) obj).getRotationY();
        }
    }

    /**
     * Sets the same property that getCurrentDistance reads for this kind, so kind 1 with 1.5 sets
     * scaleX to 1.5.
     */
    @Override // unnamed.MediaUtils2
    public final void applyPullDistance(Object obj, float f) {
        switch (this.kind) {
            case 0:
                ((View) obj).setAlpha(f);
                return;
            case 1:
                ((View) obj).setScaleX(f);
                return;
            case 2:
                ((View) obj).setScaleY(f);
                return;
            case 3:
                ((View) obj).setRotation(f);
                return;
            case 4:
                ((View) obj).setRotationX(f);
                return;
            default:
                ((View) obj).setRotationY(f);
                return;
        }
    }

    // The merged base's other roles (typefaces, edge effects, enabling) have no meaning for a
    // property accessor.
    @Override // unnamed.MediaUtils2
    public final android.graphics.Typeface createTypefaceFromFiles(android.content.Context context, FontFile[] files, int style) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.MediaUtils2
    public final android.graphics.Typeface createTypefaceFromFamily(android.content.Context context, FontFamilyEntry family, android.content.res.Resources resources, int style) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.MediaUtils2
    public final void releaseEdgeEffect() {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.MediaUtils2
    public final void reset() {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.MediaUtils2
    public final void setEnabled(boolean enabled) {
        throw new UnsupportedOperationException();
    }
}
