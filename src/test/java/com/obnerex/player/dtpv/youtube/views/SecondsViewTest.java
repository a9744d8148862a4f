package com.obnerex.player.dtpv.youtube.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.justplus.player.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class SecondsViewTest {
    private static float alpha(SecondsView view, int id) {
        return view.findViewById(id).getAlpha();
    }

    /** Runs frames until condition holds, for at most two seconds. */
    private static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 130 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void trianglesLightUpInTurnUntilReset() {
        // Frames wait for the clock, so the endless icon cycle cannot run ahead of it.
        ShadowChoreographer.setPaused(true);
        SecondsView view = new SecondsView(RuntimeEnvironment.getApplication(), null);
        view.setCycleDuration(750);
        view.setSeconds(10);
        assertEquals("10 seconds", ((TextView) view.findViewById(R.id.tv_seconds)).getText().toString());

        view.animating = true;
        view.firstAnimation.start();
        // The second triangle starts lighting only once the first is fully lit.
        idleUntil(() -> alpha(view, R.id.icon_2) > 0f);
        assertEquals(1f, alpha(view, R.id.icon_1), 0f);
        assertEquals(0f, alpha(view, R.id.icon_3), 0f);
        // The first fades out while the third lights, with the second fully lit.
        idleUntil(() -> alpha(view, R.id.icon_1) < 1f);
        assertEquals(1f, alpha(view, R.id.icon_2), 0f);
        assertTrue(alpha(view, R.id.icon_3) > 0f);

        view.resetAnimations();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, alpha(view, R.id.icon_1) + alpha(view, R.id.icon_2) + alpha(view, R.id.icon_3), 0f);
    }
}
