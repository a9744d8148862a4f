/*
 * Builds a preference screen of two categories holding five rows and lays it out at 480 by 2000
 * through FadingRecyclerView, PreferenceListAdapter and CategoryDividerDecoration. It then checks
 * row order, titles, left padding and spacing, and draws the list onto a RecordingCanvas. That
 * canvas subclass keeps only the rounded rectangles and the lines drawn, so the decoration's
 * output can be counted and placed against row bounds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;
import com.obnerex.player.FadingRecyclerView;
import com.obnerex.player.SettingsActivity;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A preference list laid out and bound by FadingRecyclerView and decorated by category. */
@RunWith(RobolectricTestRunner.class)
public class CategoryDividerDecorationTest {
    /** Keeps what the decoration draws. */
    static final class RecordingCanvas extends Canvas {
        /**
         * Each rectangle is copied, so later changes to the object passed in cannot alter what was
         * recorded.
         */
        final ArrayList<RectF> backgrounds = new ArrayList<>();
        final ArrayList<Float> lines = new ArrayList<>();

        @Override
        public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
            backgrounds.add(new RectF(rect));
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            // Only the start y is kept, which is what the assertions compare with row bottoms.
            lines.add(startY);
        }
    }

    /**
     * Adds the category to the screen before its rows, so the flattened list shows the category
     * row first, followed by its items in the order given.
     */
    private static void category(Context context, PreferenceScreen screen, String title, String... items) {
        PreferenceCategory category = new PreferenceCategory(context);
        category.setTitle(title);
        screen.addPreference(category);
        for (String item : items) {
            Preference p = new Preference(context);
            p.setTitle(item);
            category.addPreference(p);
        }
    }

    @Test
    public void rowsAreBoundInOrderAndGroupedBehindRoundedBackgrounds() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceScreen screen = new PreferenceScreen(context);
        category(context, screen, "Playback", "Speed", "Resume", "Seek step");
        category(context, screen, "Subtitles", "Size", "Color");
        FadingRecyclerView list = new FadingRecyclerView(context, null);
        list.setAdapter(new PreferenceListAdapter(screen));
        list.addItemDecoration(new CategoryDividerDecoration(context));
        // A height of 2000 gives room for all seven rows, so getChildCount can match the title
        // count.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);

        String[] titles = {"Playback", "Speed", "Resume", "Seek step", "Subtitles", "Size", "Color"};
        assertEquals(titles.length, list.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(i, RecyclerView.K(row));
            assertEquals(titles[i], ((TextView) row.findViewById(android.R.id.title)).getText().toString());
            // Every row, category or item, starts at the padding SettingsActivity computes for a
            // width of 480.
            assertEquals(SettingsActivity.getHorizontalPadding(context, 480), row.getLeft());
        }
        // Only a category gets the top inset; other rows follow straight on.
        assertEquals(list.getChildAt(3).getBottom() + LayoutUtils.dp(8), list.getChildAt(4).getTop());
        assertEquals(list.getChildAt(1).getBottom(), list.getChildAt(2).getTop());

        RecordingCanvas canvas = new RecordingCanvas();
        list.draw(canvas);
        // One background per run of rows between categories, and lines between rows of a run.
        assertEquals(2, canvas.backgrounds.size());
        // The first background spans the Playback items from Speed (row 1) to Seek step (row 3),
        // leaving the category row outside it.
        assertEquals(list.getChildAt(1).getTop(), canvas.backgrounds.get(0).top, 0f);
        assertEquals(list.getChildAt(3).getBottom(), canvas.backgrounds.get(0).bottom, 0f);
        // The second background starts at Size (row 5), the first item under Subtitles.
        assertEquals(list.getChildAt(5).getTop(), canvas.backgrounds.get(1).top, 0f);
        // Three lines: two between the three Playback items and one between the two Subtitles
        // items; the first sits at Speed's bottom.
        assertEquals(3, canvas.lines.size());
        assertEquals(list.getChildAt(1).getBottom(), canvas.lines.get(0), 0f);
    }
}
