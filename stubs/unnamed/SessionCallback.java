// Stand-in for media3 session's MediaSession.Callback, used under this renamed name.
package unnamed;

import android.os.Bundle;

import java.util.List;

/** What a media session asks its owner: connections, ratings, items, commands, resumption. */
public interface SessionCallback {
    ConnectionResult connect(SessionHandle session);

    ResultFuture onPostConnect(SessionHandle session, ControllerHandle controller);

    ResultFuture rateItem(SessionHandle session, ControllerHandle controller, String mediaId, RatingValue rating);

    ResultFuture rate(SessionHandle session, ControllerHandle controller, RatingValue rating);

    ListFuture addItems(SessionHandle session, ControllerHandle controller, List items);

    ChainedFuture setItems(SessionHandle session, ControllerHandle controller, List items, int startIndex, long startPositionMs);

    ResultFuture runCustomCommand(SessionHandle session, ControllerHandle controller, CustomCommand command, Bundle args);

    FailedFuture resumePlayback(SessionHandle session, ControllerHandle controller);
}
