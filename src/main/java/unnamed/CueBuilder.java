/*
 * Collects cue entries into a shared list, each stored as a four-slot Object array holding a
 * drawable, text, an int and a Boolean flag. addEntry builds the entry, and addText calls it with
 * no drawable and then sets the flag on the new entry. The constructor fixes the text size and
 * colours and derives a faint background colour from the text colour.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import java.util.ArrayList;

public final class CueBuilder {
    public final ArrayList entries = new ArrayList();


    public final int textColor;
    public final int outlineColor;
    public final int backgroundColor;
    public final float textSize;

    public CueBuilder(float textSize, int textColor, int outlineColor) {
        this.textColor = textColor;
        this.outlineColor = outlineColor;
        this.textSize = textSize;
        // Keeps the RGB of textColor and forces alpha to 0x1F, so 0xFFFFFFFF becomes 0x1FFFFFFF.
        backgroundColor = 0x1F000000 | (textColor & 0x00FFFFFF);
    }


    public final void addEntry(Drawable drawable, CharSequence charSequence, int i) {
        ArrayList arrayList = this.entries;
        if (charSequence != null && charSequence.length() > 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
            for (int i2 = spannableStringBuilder.length() - 1; i2 >= 0; i2--) {
                if (spannableStringBuilder.charAt(i2) == '/') {
                    // Word joiner after each slash
                    spannableStringBuilder.insert(i2 + 1, String.valueOf('\u2060'));
                }
            }
            arrayList.add(new Object[]{drawable, spannableStringBuilder, Integer.valueOf(i), Boolean.FALSE});
        } else if (drawable != null) {
            // With null or empty text, only a drawable is kept, and its int slot is forced to 0;
            // if both are missing nothing is added.
            arrayList.add(new Object[]{drawable, null, Integer.valueOf(0), Boolean.FALSE});
        }
    }

    public final void addText(CharSequence charSequence) {
        addEntry(null, charSequence, 0);
        // Repeats addEntry's text test, so the flag is set only when a text entry was really
        // appended; it writes slot 3 of the entry that LayoutFactory.fromEnd(1, entries) returns.
        if (charSequence != null && charSequence.length() > 0) {
            ((Object[]) LayoutFactory.fromEnd(1, this.entries))[3] = Boolean.TRUE;
        }
    }
}
