/*
 * Runnable that starts or stops the controls of the PlayerHost held in a DialogHolder: action 0
 * starts them and any other value stops them. The holder's value is read when run executes, not at
 * construction.
 */
package unnamed;

public final class PlayerStateRunnable implements Runnable {
    public final byte action;
    public final DialogHolder owner;

    public PlayerStateRunnable(DialogHolder dialogHolder, byte b) {
        this.action = b;
        this.owner = dialogHolder;
    }

    @Override 
    public final void run() {
        int i = this.action;
        DialogHolder dialogHolder = this.owner;
        switch (i) {
            case 0:
                ((PlayerHost) dialogHolder.value).controls.start();
                return;
            default:
                ((PlayerHost) dialogHolder.value).controls.stop();
                return;
        }
    }
}
