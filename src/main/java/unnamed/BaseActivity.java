package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/** A screen that lists entries loaded off the UI thread (DispatchRunnable's default kind). */
public abstract class BaseActivity extends Activity {
    /** Shows the entries loaded; called on the UI thread. */
    public abstract void showEntries(ArrayList entries);
}
