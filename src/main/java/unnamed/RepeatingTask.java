package unnamed;

/**
 * Kind 25: every 250 ms while the subtitle delay dialog is open, shows its delays afresh (another
 * screen part may have moved them); it reposts itself through self[0].
 */
public final class RepeatingTask implements Runnable {
    public final OffsetDialog content;
    public final Runnable[] self;
    public final byte kind;

    public RepeatingTask(OffsetDialog content, Runnable[] self, byte kind) {
        this.content = content;
        this.self = self;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!content.dialog.isShowing()) {
            return;
        }
        content.refresh();
        content.root.postDelayed(self[0], 250L);
    }
}
