/*
 * Runs one of three legacy media-session requests for a controller, picked by kind: rating the
 * current item, applying a player action, or removing a queue item by media ID. Every branch calls
 * checkState on the host before it touches the player.
 */
package unnamed;

import android.text.TextUtils;

public final class MediaSessionLegacyTask implements ControllerTask {
    public final byte kind;
    public final SessionCallbacks owner;
    public final Object payload;

    @Override // unnamed.ControllerTask
    public final void dispatch(ControllerKey controller) {
        byte kind = this.kind;
        Object payload = this.payload;
        SessionCallbacks sessionLegacy = this.owner;
        switch (kind) {
            case 0:
                MediaItemRequest request = (MediaItemRequest) payload;
                CallbackHost stub = sessionLegacy.host;
                stub.checkState();
                // With no current item the rating is dropped silently; otherwise the rated item is
                // always the current one, identified by its media ID.
                MediaItemRecord queueItem = stub.player.getCurrentItem();
                if (queueItem != null) {
                    String queueItemId = queueItem.mediaId;
                    stub.sessionCallback.rateItem(stub.session, stub.resolveController(controller), queueItemId, request);
                    return;
                }
                return;
            case 1:
                PlayerAction action = (PlayerAction) payload;
                CallbackHost stub2 = sessionLegacy.host;
                stub2.checkState();
                action.apply(stub2.player);
                return;
            default:
                String mediaId = ((MediaDescription2) payload).mediaId;
                // TextUtils.isEmpty treats null and empty alike, and either one only logs a
                // warning.
                if (TextUtils.isEmpty(mediaId)) {
                    AppHelper.logWarn("MediaSessionLegacyStub", "onRemoveQueueItem(): Media ID shouldn't be null");
                    return;
                }
                CallbackHost stub3 = sessionLegacy.host;
                stub3.checkState();
                PlayerHandle player = stub3.player;
                // Command 17 must be available before the timeline is read; without it the request
                // is logged and dropped.
                if (!player.hasCommand(17)) {
                    AppHelper.logWarn("MediaSessionLegacyStub", "Can't remove item by ID without COMMAND_GET_TIMELINE being available");
                    return;
                }
                Metadata timeline = player.getMetadata();
                // One window object is reused for every getEntry call. Only the first entry whose
                // media ID matches is removed, and an ID with no match removes nothing.
                MetadataWindow window = new MetadataWindow();
                int size = timeline.count();
                for (int i = 0; i < size; i++) {
                    if (TextUtils.equals(timeline.getEntry(i, window, 0L).item.mediaId, mediaId)) {
                        player.removeItem(i);
                        return;
                    }
                }
                return;
        }
    }

    public MediaSessionLegacyTask(SessionCallbacks sessionLegacy, Object payload, byte kind) {
        this.kind = kind;
        this.owner = sessionLegacy;
        this.payload = payload;
    }
}
