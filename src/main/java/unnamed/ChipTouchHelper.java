/*
 * Exposes a Material Chip to accessibility services as two virtual views: id 0 for the chip body
 * and id 1 for its close icon. It does this through the zh0 base class, which is given the host
 * view. Hit-testing, the id list, click handling and node info for both ids all read the same chip
 * field, so each reflects the chip's state at the moment it is called.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import com.google.android.material.chip.Chip;
import com.justplus.player.R;

import java.util.ArrayList;

public final class ChipTouchHelper extends zh0 {
    public final Chip chip;

    public ChipTouchHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    @Override
    public final int n(float x, float y) {
        Rect rect = Chip.H;
        Chip chip = this.chip;
        // Returns 1 only while chip.d() holds and the point lies inside the rectangle from
        // Chip.a(chip); every other point maps to id 0.
        return chip.d() && Chip.a(chip).contains(x, y) ? 1 : 0;
    }

    @Override
    public final void o(ArrayList arrayList) {
        // Id 0 is always listed. Id 1 is added only when chip.d() holds, drawable p exists with e0
        // set, and listener s is set.
        arrayList.add(0);
        Rect rect = Chip.H;
        Chip chip = this.chip;
        if (chip.d()) {
            ks drawable = chip.p;
            if (drawable != null && drawable.e0) {
                if (chip.s != null) {
                    arrayList.add(1);
                }
            }
        }
    }

    @Override
    public final boolean r(int virtualViewId, int action, Bundle arguments) {
        boolean handled = false;
        // Only action 16, AccessibilityNodeInfo.ACTION_CLICK, is handled; any other action returns
        // false for both ids.
        if (action != 16) {
            return false;
        }
        Chip chip = this.chip;
        if (virtualViewId == 0) {
            return chip.performClick();
        }
        if (virtualViewId == 1) {
            // Clicking id 1 plays the standard click sound and calls listener s with the chip. The
            // result is true only when s was set, whatever the chip.D branch does.
            chip.playSoundEffect(0);
            View.OnClickListener onClickListener = chip.s;
            if (onClickListener != null) {
                onClickListener.onClick(chip);
                handled = true;
            }
            if (chip.D) {
                chip.C.w(1, 1);
            }
        }
        return handled;
    }

    @Override
    public final void s(q2 info) {
        AccessibilityNodeInfo nodeInfo = info.a;
        Chip chip = this.chip;
        ks drawable = chip.p;
        nodeInfo.setCheckable(drawable != null && drawable.k0);
        nodeInfo.setClickable(chip.isClickable());
        info.j(chip.getAccessibilityClassName());
        info.q(chip.getText());
    }

    @Override
    public final void t(int virtualViewId, q2 info) {
        String str = "";
        AccessibilityNodeInfo nodeInfo = info.a;
        if (virtualViewId == 1) {
            Chip chip = this.chip;
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                nodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                if (TextUtils.isEmpty(text)) {
                    text = str;
                }
                // Without an explicit description, the formatted close-icon string is used. It
                // gets the chip text, or an empty string when that text is null or empty, and is
                // trimmed of outer whitespace.
                nodeInfo.setContentDescription(chip.getContext().getString(R.string.mtrl_chip_close_icon_content_description, new Object[]{text}).trim());
            }
            info.i(Chip.b(chip));
            info.b(m2.e);
            nodeInfo.setEnabled(chip.isEnabled());
            info.j(Button.class.getName());
            return;
        }
        // Any id other than 1 gets an empty description and the shared Chip.H rectangle.
        nodeInfo.setContentDescription(str);
        info.i(Chip.H);
    }

    @Override
    public final void u(int virtualViewId, boolean checked) {
        Chip chip = this.chip;
        if (virtualViewId == 1) {
            chip.x = checked;
        }
        // When f0 is set, d0 receives the pressed and enabled states while chip.x is true, and
        // ks.Z0 otherwise. A true result triggers refreshDrawableState. The parameter is reused to
        // hold that result.
        virtualViewId = (chip.p.f0 != null ? chip.p.d0(chip.x ? new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled} : ks.Z0) : false) ? 1 : 0;
        if (virtualViewId != 0) {
            chip.refreshDrawableState();
        }
    }
}
