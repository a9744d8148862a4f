/*
 * One layout-change listener class serves several targets, and the mode byte decides how the
 * target is cast and updated. Mode 1 resizes and shifts a SearchView's suggestion dropdown so it
 * lines up with an anchor view on every layout pass. Modes above 1 copy the changed view's
 * on-screen x position and visible window frame into a PopupAnchor.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.justplus.player.R;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final byte mode;
    public final Object target;

    public LayoutChangeListener(Object obj, byte b) {
        this.mode = b;
        this.target = obj;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (mode) {
            case 0:
                throw null;
            case 1:
                SearchView searchView = (SearchView) target;
                final AutoCompleteTextView autoCompleteTextView = searchView.A;
                final View anchorView = searchView.I;
                // A width of 0 or 1 skips the update and leaves the dropdown as it was until a
                // later layout gives the anchor a real width.
                if (anchorView.getWidth() > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int paddingLeft = searchView.C.getPaddingLeft();
                    final Rect rect = new Rect();
                    final boolean isRtl = searchView.getLayoutDirection() == 1;
                    int i9 = 0;
                    // i9 stays 0 unless the search view's c0 flag is set, in which case it holds
                    // the sum of the two dropdown-item dimensions, added to the width and
                    // subtracted from the left-to-right offset.
                    if (searchView.c0) {
                        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width);
                        i9 = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left) + dimensionPixelSize;
                    }
                    autoCompleteTextView.getDropDownBackground().getPadding(rect);
                    autoCompleteTextView.setDropDownHorizontalOffset(isRtl ? -rect.left : paddingLeft - (rect.left + i9));
                    // Example: anchor width 300, background padding 8 on each side, i9 0 and
                    // paddingLeft 16 give a width of 300+8+8+0-16 = 300 and, left to right, an
                    // offset of 16-(8+0) = 8.
                    autoCompleteTextView.setDropDownWidth((anchorView.getWidth() + rect.left) + rect.right + i9 - paddingLeft);
                }
                break;
            default:
                PopupAnchor popupAnchor = (PopupAnchor) target;
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                popupAnchor.anchorX = location[0];
                view.getWindowVisibleDisplayFrame(popupAnchor.visibleFrame);
                return;
        }
    }
}
