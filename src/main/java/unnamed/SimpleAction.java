package unnamed;

import com.obnerex.player.PlayerActivity;

/** Kind 3: the subtitle sync panel's playerControl, run once a picked line has set the offset; the screen lets go of the panel's dialog. */
public final class SimpleAction implements Runnable {
    public final byte kind;

    public SimpleAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (PlayerActivity.instance != null) {
            PlayerActivity.instance.offsetDialog = null;
        }
    }
}
