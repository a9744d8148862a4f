package unnamed;

import com.obnerex.player.BrowserActivity;

/** Listens to the browser's navigation rail; the chosen item switches the activity's tab. */
public final class BrowserNavListener implements DestinationListener {
    public final BrowserActivity activity;

    public BrowserNavListener(BrowserActivity activity) {
        this.activity = activity;
    }
}
