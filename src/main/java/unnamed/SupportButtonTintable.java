package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Interface which enables support button tinting.
 */
public interface SupportButtonTintable {

    /**
     * Specifies the button tint to use when drawing the button graphic.
     *
     * @param tint the tint to apply
     *
     * @see #getSupportButtonTintList()
     */
    void setSupportButtonTintList(ColorStateList tint);

    /**
     * Returns the button tint applied to the button graphic.
     *
     * @return the button tint
     *
     * @see #setSupportButtonTintList(ColorStateList)
     */
    ColorStateList getSupportButtonTintList();

    /**
     * Specifies the blending mode used to apply the button tint to the button graphic.
     *
     * @param tintMode the blending mode used to apply the tint
     */
    void setSupportButtonTintMode(PorterDuff.Mode tintMode);
}
