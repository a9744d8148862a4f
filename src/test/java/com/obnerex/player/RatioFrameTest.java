/*
 * Checks that RatioFrame gives itself a 16:9 shape: its measured height comes from its width.
 */
package com.obnerex.player;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatioFrameTest {
    @Test
    public void heightIsNineSixteenthsOfWidth() {
        RatioFrame frame = new RatioFrame(RuntimeEnvironment.getApplication(), null);
        // Width is fixed at exactly 1920 and height is left unspecified, so the height can only
        // come from the width: 1920 × 9 / 16 = 1080.
        frame.measure(MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(1080, frame.getMeasuredHeight());
    }
}
