/*
 * Owns a dedicated HandlerThread that sends RTSP messages to an output stream, with a Handler
 * bound to that thread's looper. close posts a runnable to the handler and then blocks until the
 * thread finishes.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.Closeable;
import java.io.OutputStream;

public final class RtspMessageSender implements Closeable {
   public final OutputStream output;
   public final HandlerThread senderThread;
   public final Handler senderHandler;

   public RtspMessageSender(MessageChannel channel, OutputStream output) {
      this.output = output;
      HandlerThread thread = new HandlerThread("ExoPlayer:RtspMessageChannel:Sender");
      this.senderThread = thread;
      thread.start();
      this.senderHandler = new Handler(thread.getLooper());
   }

   @Override
   public void close() {
      Handler handler = this.senderHandler;
      HandlerThread thread = this.senderThread;
      // The runnable is posted through the handler, so it runs on the sender thread after any work
      // already queued there.
      handler.post(new DispatchRunnable(thread, (byte)17));

      // If waiting is interrupted, the sender thread is interrupted and close returns without
      // waiting further.
      try {
         thread.join();
      } catch (InterruptedException e) {
         this.senderThread.interrupt();
      }

   }
}
