package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PanelHostTest {
    /** An activity with a two-item options menu that records what reaches it. */
    public static class MenuActivity extends Activity {
        final ArrayList<String> events = new ArrayList<>();

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            menu.add(0, 1, 0, "Sort").setAlphabeticShortcut('s');
            menu.add(0, 2, 0, "Refresh").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
            return true;
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            events.add("selected " + item.getTitle());
            return true;
        }

        @Override
        public boolean onMenuOpened(int featureId, Menu menu) {
            events.add("opened " + featureId);
            return true;
        }
    }

    @Test
    public void toolbarActionBarRunsTheActivityMenu() {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        Toolbar toolbar = new Toolbar(activity);
        activity.setContentView(toolbar);
        PanelHost bar = new PanelHost(toolbar, "Videos", new ToolbarWindowCallback(activity));
        assertEquals("Videos", toolbar.getTitle().toString());

        // The refresh fills the toolbar's menu from the activity's options menu on the next frame.
        bar.postRefreshMenu();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, toolbar.getMenu().size());

        // A shortcut key runs its item through the toolbar's item listener to the activity.
        assertTrue(bar.onKeyShortcut(KeyEvent.KEYCODE_S, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S)));
        // The action button runs the same way.
        toolbar.mMenuView.getChildAt(0).performClick();
        // The menu key makes the toolbar's menu callback report the action bar panel open.
        toolbar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertEquals("[selected Sort, selected Refresh, opened 108]", activity.events.toString());

        bar.setWindowTitle("Folders");
        assertEquals("Folders", toolbar.getTitle().toString());
    }
}
