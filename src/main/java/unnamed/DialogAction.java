package unnamed;

/** Kind 26: closes the subtitle delay dialog (its header's back key). */
public final class DialogAction implements Runnable {
    public final OffsetDialog content;
    public final byte kind;

    public DialogAction(OffsetDialog content, byte kind) {
        this.content = content;
        this.kind = kind;
    }

    @Override
    public void run() {
        content.dialog.dismiss();
    }
}
