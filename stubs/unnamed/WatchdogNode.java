// Stand-in for okio's AsyncTimeout, which MediaUtils (pushWatchdogNode, takeNextWatchdogNode)
// and WatchdogThread use under this renamed name: a timeout that the watchdog thread fires when
// its deadline passes. Pending nodes sit in a heap ordered by deadline.
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/** A timeout watched by the watchdog thread. */
public class WatchdogNode {
    /** Guards QUEUE and HEAD; the watchdog waits on CONDITION. */
    public static final ReentrantLock LOCK = new ReentrantLock();
    public static final Condition CONDITION = LOCK.newCondition();
    /** How long the watchdog waits on an empty queue before it may quit. */
    public static final long AWAIT_MILLIS = 60_000L;
    public static final long IDLE_NANOS = TimeUnit.MILLISECONDS.toNanos(AWAIT_MILLIS);
    /** Set while the watchdog thread runs; returned by takeNextWatchdogNode to stop it. */
    public static WatchdogNode HEAD;
    public static final Heap QUEUE = new Heap();

    /** The timeout in nanoseconds, or 0 for none. */
    public long timeoutNanos;
    public boolean hasDeadline;
    public long deadlineNanoTime;
    /** When the watchdog fires this node, set on push. */
    public long deadlineNanos;
    /** 0 idle, 1 in the queue, 2 timed out. */
    public int state;
    /** The node's slot in QUEUE, or -1. */
    public int heapIndex = -1;

    /** The absolute deadline in System.nanoTime terms; valid when hasDeadline. */
    public long deadlineNanoTime() {
        if (!hasDeadline) {
            throw new IllegalStateException("No deadline");
        }
        return deadlineNanoTime;
    }

    /** Called on the watchdog thread once the deadline has passed. */
    protected void timedOut() {
    }

    /** A binary min-heap of nodes by deadlineNanos; slot 0 is unused. */
    public static final class Heap {
        public Object[] nodes = new WatchdogNode[8];
        public int size;

        /** Puts node in slot index, then moves it up while its deadline is earlier than its parent's. */
        public void siftUp(int index, WatchdogNode node) {
            WatchdogNode[] heap = (WatchdogNode[]) nodes;
            while (index > 1) {
                WatchdogNode parent = heap[index >> 1];
                if (parent.deadlineNanos <= node.deadlineNanos) {
                    break;
                }
                heap[index] = parent;
                parent.heapIndex = index;
                index >>= 1;
            }
            heap[index] = node;
            node.heapIndex = index;
        }

        /** Takes node out of the heap, keeping the heap order. */
        public void remove(WatchdogNode node) {
            WatchdogNode[] heap = (WatchdogNode[]) nodes;
            int index = node.heapIndex;
            if (index < 1 || heap[index] != node) {
                return;
            }
            WatchdogNode last = heap[size];
            heap[size] = null;
            size--;
            node.heapIndex = -1;
            if (last == node) {
                return;
            }
            siftDown(index, last);
            if (heap[index] == last) {
                siftUp(index, last);
            }
        }

        private void siftDown(int index, WatchdogNode node) {
            WatchdogNode[] heap = (WatchdogNode[]) nodes;
            while (true) {
                int child = index << 1;
                if (child > size) {
                    break;
                }
                if (child + 1 <= size && heap[child + 1].deadlineNanos < heap[child].deadlineNanos) {
                    child++;
                }
                if (heap[child].deadlineNanos >= node.deadlineNanos) {
                    break;
                }
                heap[index] = heap[child];
                heap[index].heapIndex = index;
                index = child;
            }
            heap[index] = node;
            node.heapIndex = index;
        }
    }
}
