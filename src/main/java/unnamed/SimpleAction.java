package unnamed;

import com.obnerex.player.PlayerActivity;

/** Kind 3: the subtitle delay dialog closed; the screen forgets it. */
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
