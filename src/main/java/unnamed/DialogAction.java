package unnamed;

/** Kind 26: closes the subtitle sync panel (its header's back key). */
public final class DialogAction implements Runnable {
    public final SubtitleSyncPanel content;
    public final byte kind;

    public DialogAction(SubtitleSyncPanel content, byte kind) {
        this.content = content;
        this.kind = kind;
    }

    @Override
    public void run() {
        content.dialog.dismiss();
    }
}
