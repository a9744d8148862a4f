// Stand-in for media3 session's default callback results (onPlaybackResumption, onAddMediaItems),
// used under this renamed name.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Completed futures holding a controller or a list of items. */
public final class ResultFutures {
    private ResultFutures() {
    }

    public static ResultFuture ofController(ControllerHandle controller) {
        return FutureSupport.completed(controller);
    }

    public static ListFuture ofList(List items) {
        ListFuture f = new ListFuture();
        f.set(new ArrayList(items));
        return f;
    }
}
