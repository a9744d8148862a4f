package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps pending player events; DispatchRunnable kind 2 dispatches them all in order. */
public final class EventSource {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}
