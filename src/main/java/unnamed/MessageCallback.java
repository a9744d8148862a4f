/*
 * Routes Handler messages by mode: mode 0 passes bitmap targets to a listener holder, and any
 * other mode finishes a request on a metadata deleter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class MessageCallback implements Handler.Callback {
    public final byte mode;
    public final Object target;

    public MessageCallback(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(final Message msg) {
        switch (mode) {
            case 0: {
                final ListenerHolder holder = (ListenerHolder) target;
                switch (msg.what) {
                    case 1: {
                        holder.handle((BitmapTarget) msg.obj);
                        return true;
                    }
                    case 2: {
                        holder.dispatcher.deliver((BitmapTarget) msg.obj);
                        // Returning false lets the Handler also run its own handleMessage after
                        // this delivery.
                        return false;
                    }
                    default:
                        return false;
                }
            }
            default: {
                if (msg.what != 0) return false;
                final MetadataDeleter manager =
                        (MetadataDeleter) target;
                final Request request = (Request) msg.obj;
                synchronized (manager.lock) {
                    // The request is finished only while it is still the active or pending one, so
                    // a message for a request already replaced does nothing.
                    if (manager.activeRequest == request || manager.pendingRequest == request)
                        manager.finish(request, 2);
                }
                return true;
            }
        }
    }
}
