/*
 * Runs one of sixteen small jobs chosen by a byte tag, with the objects each job needs carried in
 * four untyped slots and cast back inside the matching branch. The jobs cover frame processing,
 * reading video metadata, saving an edited folder entry, resolving a session connection,
 * rebuilding a session queue, playlist and update downloads, dialog and toggle UI updates, and
 * drawing a view for a screenshot. Several branches run off the UI thread and hand results back
 * through runOnUiThread or through futures and latches. Nothing is shared between runs except the
 * passed-in objects, so the creator must place the right types in the right slots for the chosen
 * tag or run fails with a ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.obnerex.player.AmbientView;
import com.obnerex.player.BrowserActivity;
import com.obnerex.player.PlayerActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import io.sentry.ILogger;
import io.sentry.SentryLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public final class SwitchRunnable implements Runnable {
   /**
    * Selects the branch in run; values 0 to 14 have their own case and any other value falls
    * through to the screenshot-drawing default.
    */
   public final byte type;
   /**
    * The four arg slots have no fixed meaning; each case casts them to its own types, so their
    * order must match what that case expects.
    */
   public final Object arg1;
   public final Object arg2;
   public final Object arg3;
   public final Object arg4;

   /**
    * The tag comes last while the four payload objects come first, matching the order in which
    * they are stored and read.
    */
   public SwitchRunnable(Object arg1, Object arg2, Object arg3, Object arg4, byte type) {
      this.type = type;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.arg3 = arg3;
      this.arg4 = arg4;
   }

   @Override
   public final void run() {
      switch (type) {
         case 0 : {
            AmbientView _this = (AmbientView) arg1;
            Bitmap current = (Bitmap) arg2;
            Bitmap previous = (Bitmap) arg3;
            ViewPayload sw_viewUpdate = (ViewPayload) arg4;

            _this.processFrame(current, previous, sw_viewUpdate);
            break;
         }
         case 1 : {
            BrowserActivity _this = (BrowserActivity) arg1;
            MediaSource source = (MediaSource) arg2;
            String uri = (String) arg3;
            BrowserHolder holder = (BrowserHolder) arg4;

            // Stays empty when no duration can be read, and that empty string is still cached and
            // shown.
            String videoDuration = "";
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
               try {
                  // Any failure here, including in setDataSource, is only printed; the code still
                  // caches and posts whatever was gathered so far.
                  mediaMetadataRetriever.setDataSource(_this, source.file.getUri());
                  String durationString = mediaMetadataRetriever.extractMetadata(9);
                  // When the duration is missing, neither the formatted text nor the numeric cache
                  // entry is set from it.
                  if (durationString != null) {
                     long duration = Long.parseLong(durationString);
                     videoDuration = LayoutUtils.formatDuration(duration);
                     _this.durationCache.put(uri, duration);
                  }
                  int width = 0;
                  try {
                     // String.valueOf turns a missing value into the text "null", which makes
                     // parseInt throw; the catch then leaves width at 0, and height is handled the
                     // same way.
                     width = Integer.parseInt(String.valueOf(mediaMetadataRetriever.extractMetadata(18)));
                  } catch (NumberFormatException e) {
                  }
                  int height = 0;
                  try {
                     height = Integer.parseInt(String.valueOf(mediaMetadataRetriever.extractMetadata(19)));
                  } catch (NumberFormatException e2) {
                  }
                  // Stored even when both sizes fell back to 0, so a missing size is recorded as 0
                  // by 0.
                  _this.storeVideoSize(uri, width, height);
               } catch (Exception e3) {
                  e3.printStackTrace();
               }
            } finally {
               // Release runs in finally so the retriever is freed on every path, and an error
               // while releasing is ignored so it cannot hide the earlier result.
               try {
                  mediaMetadataRetriever.release();
               } catch (Exception e4) {
               }
            }
            _this.durationTextCache.put(uri, videoDuration);
            // The holder is updated on the UI thread because this branch does blocking metadata
            // I/O off it.
            _this.runOnUiThread(new DeferredTask(_this, holder, source, videoDuration, uri));
            break;
         }
         case 2 : {
            BrowserActivity _this = (BrowserActivity) arg1;
            MediaItemInfo folder = (MediaItemInfo) arg2;
            EditText titleView = (EditText) arg3;
            EditText valueView = (EditText) arg4;

            // The title is trimmed but the value is stored exactly as typed, including leading or
            // trailing spaces.
            String title = titleView.getText().toString().trim();
            String value = valueView.getText().toString();
            // Builds a new entry that copies protocol, name, host, port and path from the old one
            // and only swaps in the new title.
            MediaItemInfo newFolder = new MediaItemInfo(folder.protocol, folder.name, folder.host, folder.port, folder.path, title);
            LazyFactory.store(_this, newFolder, value);
            // Reloads after storing so the list shows the saved entry.
            _this.reload(null);
            break;
         }
         case 3 : {
            CallbackHost obj = (CallbackHost) arg1;
            ResolvableFutureBase settable = (ResolvableFutureBase) arg2;
            ControllerKey controllerInfo = (ControllerKey) arg3;
            TaskDispatcher connectionController = (TaskDispatcher) arg4;

            // Only a RuntimeException from connect is turned into a failed future; checked
            // throwables and Errors are not caught here.
            try {
               settable.set(obj.connect(controllerInfo, connectionController));
            } catch (RuntimeException e) {
               androidx.concurrent.futures.a failure = new androidx.concurrent.futures.a(e);
               // The failure is written only if the future still holds no value, so a future
               // already resolved elsewhere keeps its first result.
               if (ResolvableFutureBase.ATOMIC_HELPER.casValue(settable, null, failure)) {
                  // Listeners are notified only by the thread whose compare-and-set succeeded.
                  ResolvableFutureBase.complete(settable);
               }
            }
            break;
         }
         case 4 : {
            SessionHolder sessionStub = (SessionHolder) arg1;
            AtomicInteger counter = (AtomicInteger) arg2;
            ArrayList queueItems = (ArrayList) arg3;
            ArrayList futures = (ArrayList) arg4;

            // Each finished bitmap load bumps the shared counter, and only the run that brings it
            // to the queue size builds the queue, so the queue is set once when all loads are
            // done; for 3 items the third completion does the work.
            if (counter.incrementAndGet() == queueItems.size()) {
               ArrayList list = new ArrayList<>();
               // futures and queueItems are read by the same index, so both lists must be the same
               // length and order.
               for (int i = 0; i < futures.size(); i++) {
                  PendingFuture pendingFuture = (PendingFuture) futures.get(i);
                  Bitmap bitmap = null;
                  if (pendingFuture != null) {
                     try {
                        // A failed or cancelled load is logged and leaves that item with no bitmap
                        // rather than dropping the item.
                        bitmap = (Bitmap) FutureUtils.getDone(pendingFuture);
                     } catch (CancellationException | ExecutionException e) {
                        synchronized (AppHelper.logLock) {
                           Log.d("MediaSessionLegacyStub", AppHelper.formatLogMessage("Failed to get bitmap", e));
                        }
                     }
                  }
                  MediaItemRecord mediaItemRecord = (MediaItemRecord) queueItems.get(i);
                  // An empty media id is passed on as null.
                  String mediaId = mediaItemRecord.mediaId.equals("") ? null : mediaItemRecord.mediaId;
                  ItemMetadata metadata = mediaItemRecord.metadata;
                  Bundle extras = metadata.extras;
                  CharSequence title = metadata.title;
                  CharSequence description = metadata.description;
                  CharSequence subtitle = metadata.subtitle;
                  AbstractCollection actionIds = metadata.browserActionIds;
                  Integer mediaType = metadata.mediaType;
                  Integer folderType = metadata.folderType;
                  if (extras != null) {
                     // Copies the extras so the keys added below do not change the metadata's own
                     // Bundle.
                     extras = new Bundle(extras);
                  }
                  // A folder type of -1 is treated as absent, like null.
                  boolean hasFolderType = folderType != null && folderType.intValue() != -1;
                  boolean hasMediaType = mediaType != null;
                  if (hasFolderType || hasMediaType) {
                     if (extras == null) {
                        extras = new Bundle();
                     }
                     if (hasFolderType) {
                        extras.putLong("android.media.extra.BT_FOLDER_TYPE", CompatConversions.convertFolderType(folderType));
                     }
                     if (hasMediaType) {
                        extras.putLong("androidx.media3.session.EXTRAS_KEY_MEDIA_TYPE_COMPAT", mediaType.intValue());
                     }
                  }
                  // Action ids are copied into a new ArrayList because the Bundle call needs that
                  // type.
                  if (!actionIds.isEmpty()) {
                     if (extras == null) {
                        extras = new Bundle();
                     }
                     extras.putStringArrayList("androidx.media.utils.extras.CUSTOM_BROWSER_ACTION_ID_LIST",
                           new ArrayList<>(actionIds));
                  }
                  CharSequence displayTitle = metadata.displayTitle;
                  // With no display title, the title, subtitle and description are rebuilt from
                  // the first three non-empty fields found in the preferred key order, which
                  // replaces the original subtitle and description.
                  if (displayTitle == null) {
                     // Fill up to three texts from the first non-empty fields in preferred order
                     CharSequence[] texts = new CharSequence[3];
                     int found = 0;
                     int keyIndex = 0;
                     while (found < 3) {
                        String[] keys = MetadataKeys.DESCRIPTION_ORDER;
                        // Stops early when the key list runs out, so fewer than three texts may be
                        // found and the rest stay null.
                        if (keyIndex >= keys.length) {
                           break;
                        }
                        String key = keys[keyIndex];
                        keyIndex++;
                        CharSequence text;
                        switch (key) {
                           case "android.media.metadata.ARTIST":
                              text = metadata.artist;
                              break;
                           case "android.media.metadata.WRITER":
                              text = metadata.writer;
                              break;
                           case "android.media.metadata.DISPLAY_SUBTITLE":
                              text = subtitle;
                              break;
                           case "android.media.metadata.DISPLAY_DESCRIPTION":
                              text = description;
                              break;
                           case "android.media.metadata.COMPOSER":
                              text = metadata.composer;
                              break;
                           case "android.media.metadata.ALBUM":
                              text = metadata.albumTitle;
                              break;
                           case "android.media.metadata.TITLE":
                              text = title;
                              break;
                           case "android.media.metadata.ALBUM_ARTIST":
                              text = metadata.albumArtist;
                              break;
                           case "android.media.metadata.AUTHOR":
                           // The author key and any unknown key give no text, so they are skipped.
                           default:
                              text = null;
                              break;
                        }
                        // Empty or null text does not use up a slot; if artist is empty and writer
                        // is set, writer becomes the display title.
                        if (!TextUtils.isEmpty(text)) {
                           texts[found] = text;
                           found++;
                        }
                     }
                     displayTitle = texts[0];
                     subtitle = texts[1];
                     description = texts[2];
                  } else {
                     if (extras == null) {
                        extras = new Bundle();
                     }
                     // When a display title exists, the plain title is kept in the extras so it is
                     // not lost from the description.
                     extras.putCharSequence("androidx.media3.mediadescriptioncompat.title", title);
                  }
                  list.add(
                        new MediaQueueItem(
                              new MediaDescription2(
                                    mediaId,
                                    displayTitle,
                                    subtitle,
                                    description,
                                    bitmap,
                                    metadata.artworkUri,
                                    extras,
                                    mediaItemRecord.requestMetadata.mediaUri),
                              i == -1 ? -1L : i));
               }
               ((SessionCallbacks) sessionStub.callbacks).sessionCompat.setQueue(list);
            }
            break;
         }
         case 5 : {
            CallbackHost obj = (CallbackHost) arg1;
            FormatConsumer controllerCb = (FormatConsumer) arg2;
            ControllerKey controllerInfo = (ControllerKey) arg3;
            List list2 = (List) arg4;

            // Delivery is skipped after release; otherwise the thread check runs first and
            // delivers the current state.
            if (!obj.isReleased()) {
               obj.verifyThread();
               controllerCb.deliver(obj.state, controllerInfo, list2);
            }
            break;
         }
         case 6 : {
            PendingRequestQueue sessionTask = (PendingRequestQueue) arg1;
            CallbackHost obj = (CallbackHost) arg2;
            ControllerKey controllerInfo = (ControllerKey) arg3;
            ResultCallback resultReceiver = (ResultCallback) arg4;

            // For a released host the controller is dropped from the pending set and its receiver
            // closed quietly, so nothing waits on a connection that will not be made.
            if (obj.isReleased()) {
               sessionTask.pendingControllers.remove(controllerInfo);
               Closer.closeQuietly(resultReceiver);
            } else {
               // The follow-up work runs in a listener once the connection future completes, not
               // on this thread.
               PendingFuture pendingFuture2 = obj.prepareConnection(controllerInfo);
               MetadataDeleter sessionTask2 = new MetadataDeleter(sessionTask, controllerInfo, obj, resultReceiver);
               ErrorHandler errorHandler = new ErrorHandler(sessionTask, (byte) 2);
               pendingFuture2.addListener(new FutureListener(pendingFuture2, sessionTask2, (byte) 0), errorHandler);
            }
            break;
         }
         case 7 : {
            CallbackHost obj = (CallbackHost) arg1;
            SettableBase settable2 = (SettableResult) arg2;
            ThrowingConsumer acceptFuture = (ThrowingConsumer) arg3;
            PendingFuture pendingFuture2 = (PendingFuture) arg4;

            if (obj.isReleased()) {
               // A released host still completes the future with null so waiters are not left
               // blocked.
               settable2.set(null);
            } else {
               try {
                  acceptFuture.accept(pendingFuture2);
                  settable2.set(null);
               } catch (Throwable th) {
                  // Any throwable from the consumer, Errors included, fails the future instead of
                  // escaping run.
                  settable2.setException(th);
               }
            }
            break;
         }
         case 8 : {
            HttpRequestBuilder activity = (HttpRequestBuilder) arg1;
            boolean[] ignoreChecks = (boolean[]) arg2;
            MaterialButtonToggleGroup subtitleOffsetGroup = (MaterialButtonToggleGroup) arg3;
            MaterialButton[] subtitleOffsetButton = (MaterialButton[]) arg4;

            String[] mSubtitleOffset = (String[]) activity.values;
            String mPlayerSubtitleOffset = (String) activity.selected;

            int currentIndex = -1;
            // The null check is in the loop condition, so a null selection skips the search and
            // leaves the index at -1.
            for (int j = 0; mPlayerSubtitleOffset != null && j < mSubtitleOffset.length; j++) {
               if (mSubtitleOffset[j].equals(mPlayerSubtitleOffset)) {
                  currentIndex = j;
                  break;
               }
            }
            // The shared flag is true only while the group is changed here, so code reading the
            // same array can tell these changes from user clicks.
            ignoreChecks[0] = true;
            // With no matching value the group is cleared; otherwise the button at the matching
            // index is checked, so the values array and button array must line up.
            if (currentIndex < 0) {
               subtitleOffsetGroup.n();
            } else {
               subtitleOffsetGroup.m(subtitleOffsetButton[currentIndex].getId(), true);
            }
            ignoreChecks[0] = false;
            PlayerActivity playerActivity = ((PlayerCommand) activity.owner).activity;
            // The pending choice is cleared before the controls are refreshed so the refresh sees
            // no pending selection.
            playerActivity.pendingSelection = null;
            playerActivity.refreshControls();
            break;
         }
         case 9 : {
            Activity activity = (PlayerActivity) arg1;
            Uri uri = (Uri) arg2;
            Map map = (Map) arg3;
            Intent data = (Intent) arg4;

            HttpRequestBuilder okHttpCall = new HttpRequestBuilder();
            okHttpCall.url(uri.toString());
            // A null header map means the request is sent with no extra headers.
            if (map != null) {
               for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                  okHttpCall.addHeader((String) entry.getKey(), (String) entry.getValue());
               }
            }
            ArrayList list = null;
            try {
               // Any exception during the request or parsing is swallowed and leaves the list
               // null, which is still passed to the UI task.
               HttpResponse okHttpResponse = new HttpCall(PlayerActivity.httpClient, new CodecConfigurationResult(okHttpCall), false).execute();
               try {
                  if (okHttpResponse.isSuccessful) {
                     byte[] bytes = okHttpResponse.requireBody().bytes();
                     String text = new String(bytes, StandardCharsets.UTF_8);
                     // Bodies of 1048576 bytes or more are cut after the last newline so only
                     // whole lines are parsed; if such a body has no newline, lastIndexOf gives -1
                     // and the text becomes empty.
                     list = ListParser.parse((bytes.length >= 1048576) ? text.substring(0, text.lastIndexOf(10) + 1) : text, uri.toString());
                  }
                  okHttpResponse.close();
               } catch (Throwable th) {
                  try {
                     okHttpResponse.close();
                  } catch (Throwable th2) {
                     th.addSuppressed(th2);
                  }
                  // Closes the response on failure too, keeping the close error as suppressed so
                  // the first error is rethrown.
                  throw th;
               }
            } catch (Exception e) {
            }
            // Always posted, so the UI side gets a list or null even after a failure.
            activity.runOnUiThread(new DispatchTask(activity, data, list, (byte) 2));
            break;
         }
         case 10 : {
            CheckableView subtitleDelayNA = (CheckableView) arg1;
            EditText subtitleDelayValue = (EditText) arg2;
            TextView okButton = (TextView) arg3;
            DialogHolder dialog = (DialogHolder) arg4;

            // Counts as not available only when the box is checked and no delay has been typed;
            // any typed text clears it.
            boolean na = subtitleDelayNA.isChecked() && subtitleDelayValue.getText().length() == 0;
            okButton.setVisibility(na ? View.VISIBLE : View.GONE);
            // The dialog button is disabled exactly when the not-available label is shown.
            dialog.getButton(-1).setEnabled(!na);
            break;
         }
         case 11 : {
            PlayerActivity activity = (PlayerActivity) arg1;
            PlaybackItem uri2 = (PlaybackItem) arg2;
            List fields = (List) arg3;
            Runnable r = (Runnable) arg4;

            activity.processItem(uri2, fields, r);
            break;
         }
         case 12 : {
            PlayerActivity activity = (PlayerActivity) arg1;
            PlaybackItem uri2 = (PlaybackItem) arg2;
            List fields = (List) arg3;
            PlayerActionTask onAppActiveCallback = (PlayerActionTask) arg4;

            // Skips starting the item once the activity is finishing.
            if (!activity.isFinishing()) {
               activity.startItem(uri2, fields, -1, onAppActiveCallback);
            }
            break;
         }
         case 13 : {
            Context context = (Context) arg1;
            UpdateInfo c = (UpdateInfo) arg2;
            CallbackPair result = (CallbackPair) arg3;
            CallbackPair result2 = (CallbackPair) arg4;

            // Any old download is deleted first so a stale file is not mistaken for the new one.
            File file = new File(context.getExternalFilesDir(null), "update.apk");
            if (file.exists()) {
               file.delete();
            }
            HttpRequestBuilder okHttpCall2 = new HttpRequestBuilder();
            okHttpCall2.url(c.downloadUrl);
            CodecConfigurationResult okHttpCall3 = new CodecConfigurationResult(okHttpCall2);
            File downloadedFile = null;
            try {
               HttpResponse okHttpResponse2 = new HttpCall(UpdateChecker.httpClient, okHttpCall3, false).execute();
               try {
                  // A failed response or a missing body leaves the result null.
                  if (okHttpResponse2.isSuccessful && okHttpResponse2.body != null) {
                     long total = okHttpResponse2.body.contentLength();
                     InputStream inputStream = okHttpResponse2.body.source().inputStream();
                     boolean finished = false;
                     try {
                        try (FileOutputStream fos = new FileOutputStream(file)) {
                           // Reads in 64 KiB chunks and checks for interruption between chunks.
                           byte[] buffer = new byte[65536];
                           long downloaded = 0;
                           int lastProgress = -1;
                           while (true) {
                              int len = inputStream.read(buffer);
                              // Only reaching the end of the stream marks the download finished;
                              // an interrupted loop leaves finished false.
                              if (len == -1) {
                                 fos.flush();
                                 finished = true;
                                 break;
                              }
                              // Stop without keeping the partial file
                              if (Thread.currentThread().isInterrupted()) {
                                 break;
                              }

                              fos.write(buffer, 0, len);
                              downloaded += len;
                              // When the length is unknown or zero no progress is posted, which
                              // also avoids dividing by zero.
                              if (total > 0) {
                                 // Progress is a whole percent; with total 200000 and 65536 bytes
                                 // read it is 6553600 / 200000 = 32.
                                 int currentProgress = (int) ((100 * downloaded) / total);
                                 // A UI update is posted only when the percent changes, so at most
                                 // about 101 updates are sent.
                                 if (currentProgress != lastProgress) {
                                    Activity progressActivity = (Activity) result.primary;
                                    ProgressTarget progressTarget = (ProgressTarget) result.secondary;
                                    progressActivity.runOnUiThread(new ActionTask(progressTarget, currentProgress, (byte) 8));
                                    lastProgress = currentProgress;
                                 }
                              }
                           }
                        }
                     } catch (Throwable th) {
                        try {
                           inputStream.close();
                        } catch (Throwable th2) {
                           th.addSuppressed(th2);
                        }
                        throw th;
                     }
                     inputStream.close();
                     // The file is returned only after a complete read, so an interrupted download
                     // gives null.
                     if (finished) {
                        downloadedFile = file;
                     }
                  }
                  okHttpResponse2.close();
               } catch (Throwable th) {
                  try {
                     okHttpResponse2.close();
                  } catch (Throwable th2) {
                     th.addSuppressed(th2);
                  }
                  throw th;
               }
            } catch (Exception e) {
               // Any failure during the download or write reports no file.
               downloadedFile = null;
            }
            // An interrupted thread posts nothing, so a cancelled download does not reach the
            // dialog.
            if (!Thread.currentThread().isInterrupted()) {
               Activity activity2 = (Activity) result2.primary;
               DialogHolder dialogHolder = (DialogHolder) result2.secondary;
               activity2.runOnUiThread(new DispatchTask(activity2, dialogHolder, downloadedFile, (byte) 14));
            }
            break;
         }
         case 14 : {
            Window window = (Window) arg1;
            Window.Callback safeCallback = (Window.Callback) arg2;
            Runnable originalCallback = (Runnable) arg3;
            io.sentry.android.core.e0 rootViewWrapper = (io.sentry.android.core.e0) arg4;

            // peekDecorView does not create the decor view, so the callback is swapped only when a
            // view already exists.
            View view = window.peekDecorView();
            if (view != null) {
               window.setCallback(safeCallback);
               io.sentry.android.core.internal.util.i.b(view, originalCallback, rootViewWrapper);
            }
            break;
         }
         default : {
            View view = (View) arg1;
            Canvas c3 = (Canvas) arg2;
            ILogger iLogger = (ILogger) arg3;
            CountDownLatch countDownLatch = (CountDownLatch) arg4;

            // The latch is counted down on every path so the thread waiting for the screenshot is
            // never left blocked.
            try {
               view.draw(c3);
            } catch (Throwable th) {
               try {
                  iLogger.log(SentryLevel.ERROR, "Taking screenshot failed (view.draw).", th);
               } catch (Throwable th2) {
                  // If logging itself throws, the latch is released before that error is rethrown.
                  countDownLatch.countDown();
                  throw th2;
               }
            }
            // Reached after a successful draw or a logged failure; the drawn canvas may be
            // incomplete in the failure case.
            countDownLatch.countDown();
         }
      }
   }
}
