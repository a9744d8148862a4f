/*
 * A linked waiter node. The no-argument constructor passes the calling thread to
 * CompleterCallback.helper.setThread, while SENTINEL passes none.
 */
package unnamed;

public final class WaiterNode {

    public static final WaiterNode SENTINEL = new WaiterNode(0);

    public volatile Thread waiter;

    public volatile WaiterNode next;

    public WaiterNode() {
        CompleterCallback.helper.setThread(this, Thread.currentThread());
    }

    public WaiterNode(int marker) {
    }
}
