/*
 * Inflates the app's layouts and resolves its strings, plurals and theme colours under the app
 * theme, checking each ID and view type that the code expects. The shared context wraps the
 * application in Theme_JustPlus, so the theme attributes used by the layouts and by the colour
 * check can resolve.
 */
package com.obnerex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.justplus.player.R;
import com.google.android.material.textfield.TextInputLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's resources: layouts inflate under the app theme, formatted strings and plurals fill in. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * A plain application context would not carry the app theme, and the theme attributes used in
     * the layouts and in the colour check below would then not resolve.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_JustPlus);

    @Test
    public void layoutsInflateWithTheViewsTheCodeLooksUp() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The parent is only used for layout parameters; inflating with attachToRoot false keeps
        // each view out of it, so the returned view is the layout's root.
        ViewGroup parent = new FrameLayout(context);
        View seconds = inflater.inflate(R.layout.yt_seconds_view, parent, false);
        assertTrue(seconds.findViewById(R.id.triangle_container) instanceof LinearLayout);
        assertTrue(seconds.findViewById(R.id.icon_3) instanceof ImageView);
        assertTrue(seconds.findViewById(R.id.tv_seconds) instanceof TextView);
        // The row and tile layouts must match each other: a thumbnail frame whose fourth child is
        // the progress view, and meta info placed inside a FrameLayout.
        for (int layout : new int[] {R.layout.browse_row, R.layout.browse_tile}) {
            View item = inflater.inflate(layout, parent, false);
            FrameLayout thumbnail = item.findViewById(R.id.browse_thumbnail);
            // BrowseAdapter shows child 3 of the thumbnail frame for a saved position.
            assertEquals(R.id.browse_progress, thumbnail.getChildAt(3).getId());
            assertTrue(item.findViewById(R.id.browse_meta).getLayoutParams() instanceof FrameLayout.LayoutParams);
        }
        View row = inflater.inflate(R.layout.browse_skeleton_row, parent, false);
        assertTrue(row.findViewById(R.id.browse_skeleton_frame) != null);
        View tile = inflater.inflate(R.layout.browse_skeleton_tile, parent, false);
        // The tile skeleton keeps its proportions by using RatioFrame, while the row skeleton only
        // has to contain the frame ID.
        assertTrue(tile.findViewById(R.id.browse_skeleton_frame) instanceof RatioFrame);
        TextInputLayout field = (TextInputLayout) inflater.inflate(R.layout.dialog_text_field, parent, false);
        // The dialog's text field must hold an EditText, because the dialog reads its input from
        // getEditText.
        assertTrue(field.getEditText() != null);
    }

    @Test
    public void stringsPluralsAndThemeColoursResolve() {
        // The format arguments fill the string in order: the status code 404, then the path
        // "/a.mkv".
        assertEquals("The server answered 404 for /a.mkv",
                context.getString(R.string.error_stream_http_status, 404, "/a.mkv"));
        // The plural is picked and filled by the same count, 30, giving "30 seconds", which is
        // then placed into the warning sentence.
        assertEquals("Playback stops in 30 seconds", context.getString(R.string.sleep_timer_warning,
                context.getResources().getQuantityString(R.plurals.seconds_in, 30, 30)));
        TypedValue value = new TypedValue();
        // resolveAttribute with resolveRefs true follows references down to a final colour value,
        // and the resulting data must equal the app's white.
        assertTrue(context.getTheme().resolveAttribute(R.attr.colorOnSurface, value, true));
        assertEquals(context.getColor(R.color.white), value.data);
    }
}
