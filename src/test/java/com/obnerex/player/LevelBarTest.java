/*
 * Draws a LevelBar set to 150 of a 200 maximum into a 20 by 400 bitmap with native graphics, then
 * samples one column to check the fill's colour below and above the 100 mark.
 */
package com.obnerex.player;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View.MeasureSpec;

import com.justplus.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelBarTest {
    @Test
    public void boostAbove100IsDrawnInTheBoostColour() {
        Context context = RuntimeEnvironment.getApplication();
        LevelBar bar = new LevelBar(context, null);
        bar.maxLevel = 200f;
        bar.level = 150f;
        // Measure and layout give the view its 20 by 400 size before drawing; the expected fill
        // heights follow from that 400.
        bar.measure(MeasureSpec.makeMeasureSpec(20, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
        bar.layout(0, 0, 20, 400);
        Bitmap bitmap = Bitmap.createBitmap(20, 400, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        // Fill top at 100 (a quarter down), the 100 mark at 200 (half way).
        assertEquals(context.getColor(R.color.level_bar_track), bitmap.getPixel(10, 50));
        // Column 10 is the middle; y 150 lies between the fill top and the 100 mark, y 300 below
        // the mark.
        assertEquals(context.getColor(R.color.volume_boost), bitmap.getPixel(10, 150));
        assertEquals(context.getColor(R.color.white), bitmap.getPixel(10, 300));
    }
}
