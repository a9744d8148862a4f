package unnamed;

import com.obnerex.player.PlayerActivity;

/** Resumes the player, if any (the still-watching dialog's continue button). */
public final class ResumePlayback implements Runnable {
    @Override
    public void run() {
        if (PlayerActivity.player != null) {
            PlayerActivity.player.k(true);
        }
    }
}
