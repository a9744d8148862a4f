/*
 * Holds one deferred action, selected by a byte code and applied to a target object and one
 * argument, so it can be handed to any executor, handler or view queue as a plain Runnable. The
 * constructors only store the code and the two objects; all work happens when run() switches on
 * the code and casts the target and argument to the types that branch expects. The actions are
 * unrelated to one another: completing futures and result receivers, watching connectivity,
 * updating player and playlist state, parsing RTSP messages and answering server requests,
 * swapping video surfaces, cloning adaptive-streaming pathways, and small view and preference
 * updates. The caller has to pair each code with objects of the matching types, because a mismatch
 * surfaces only as a ClassCastException inside run().
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.ResultReceiver;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.media3.common.C;
import androidx.media3.common.ParserException;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.ui.PlayerView;
import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceScreen;

import com.google.common.base.Joiner;
import com.obnerex.player.PlayerActivity;
import com.obnerex.player.SettingsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch run() takes; 0 to 28 have their own cases, and every other value,
     * including 29 from the completer constructor, falls to the default branch.
     */
    public final byte kind;
    /**
     * Receiver of the action; its runtime type must match what the branch for kind casts it to.
     */
    public final Object target;
    /**
     * Second operand of the action, cast per branch like target; some branches read it as an array
     * that doubles as a mutable flag or a holder for another Runnable.
     */
    public final Object argument;

    /**
     * General constructor used by most callers; nothing is checked here, so a wrong type for kind
     * only fails once run() executes.
     */
    public ActionRunnable(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixes kind 18, which shows preferenceScreen on settingsActivity; the fragment parameter is
     * not stored.
     */
    public ActionRunnable(SettingsActivity.SettingsFragment fragment, SettingsActivity settingsActivity, PreferenceScreen preferenceScreen) {
        this.kind = (byte) 18;
        this.target = settingsActivity;
        this.argument = preferenceScreen;
    }

    /**
     * Fixes kind 17, which writes data through the sender; the messages list is not stored.
     */
    public ActionRunnable(RtspMessageSender sender, byte[] data, List messages) {
        this.kind = (byte) 17;
        this.target = sender;
        this.argument = data;
    }

    /**
     * Fixes kind 29 and stores the future as target and the completer as argument, the order the
     * default branch of run() reads them in.
     */
    public ActionRunnable(bd2 completer, r21 future) {
        this.kind = (byte) 29;
        this.argument = completer;
        this.target = future;
    }

    /**
     * Performs the action for kind and returns; no branch catches ClassCastException, so any
     * exception that a branch does not catch itself propagates to whoever runs this Runnable.
     */
    @Override // java.lang.Runnable
    public final void run() {
        // Each case below is independent and ends in a return, so branches never fall through into
        // one another.
        switch (this.kind) {
            case 0:
                Future customCommandFuture = (r21) this.target;
                ResultReceiver resultReceiver = (ResultReceiver) this.argument;
                uc2 sessionResult;
                // get() blocks until the custom-command future finishes, so this branch should
                // only run where blocking is acceptable.
                try {
                    sessionResult = (uc2) customCommandFuture.get();
                    // A future that completes with null makes checkNotNull throw, and that
                    // exception is not among those caught below, so the receiver is never called
                    // in that case.
                    Assertions.checkNotNull(sessionResult, "SessionResult must not be null");
                } catch (CancellationException e) {
                    Log.w("MediaSessionLegacyStub", "Custom command cancelled", e);
                    // A cancelled command is reported with result code 1 and a failed or
                    // interrupted one with -1, so the ResultReceiver always gets exactly one send.
                    sessionResult = new uc2(1);
                } catch (ExecutionException | InterruptedException e) {
                    Log.w("MediaSessionLegacyStub", "Custom command failed", e);
                    sessionResult = new uc2(-1);
                }
                resultReceiver.send(sessionResult.a, sessionResult.b);
                return;
            case 1:
                ((Consumer) this.target).accept((ud1) this.argument);
                return;
            case 2:
                // Kinds 2, 3 and 4 all append one entry to a StreamManager; they differ only in
                // the source and in how the entry is built.
                StreamManager torrentManager = (StreamManager) this.target;
                TorrentRequest torrent = (TorrentRequest) this.argument;
                torrentManager.addEntry(new MediaItemInfo("torr", torrent.name, torrent.host, torrent.port, "", ""));
                return;
            case 3:
                StreamManager smbManager = (StreamManager) this.target;
                SmbRequest smbRequest = (SmbRequest) this.argument;
                // SMB requests carry no port of their own, so the entry is built with port 0, and
                // both trailing strings are empty as in the torrent case.
                smbManager.addEntry(new MediaItemInfo("smb", smbRequest.name, smbRequest.host, 0, "", ""));
                return;
            case 4:
                StreamManager serverManager = (StreamManager) this.target;
                DiscoveredServer discoveredServer = (DiscoveredServer) this.argument;
                serverManager.addEntry(ServerEntries.create(discoveredServer.name, discoveredServer.host, discoveredServer.port));
                return;
            case 5:
                kk1 networkObserver = (kk1) this.target;
                Context observerContext = (Context) this.argument;
                // Kind 5 subscribes the observer to connectivity broadcasts; the receiver built
                // here is a g6 created with code 5 that wraps the observer.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                observerContext.registerReceiver(new g6(networkObserver, (byte) 5), intentFilter);
                return;
            case 6:
                g6 receiver = (g6) this.target;
                Context receiverContext = (Context) this.argument;
                kk1 observer = (kk1) receiver.b;
                // Kind 6 works out a numeric network type for the observer taken from the
                // receiver's b field and either delivers it directly or hands off to mc.b.
                ConnectivityManager connectivityManager = (ConnectivityManager) receiverContext.getSystemService("connectivity");
                // Map the active connection to a network type
                int networkType = 0;
                // Without a ConnectivityManager, or when reading the active network throws
                // SecurityException, networkType stays 0.
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = null;
                    boolean infoAvailable = true;
                    try {
                        networkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException ignored) {
                        infoAvailable = false;
                    }
                    if (infoAvailable) {
                        // No active network, or one that is not connected, gives 1 regardless of
                        // its type.
                        if (networkInfo == null || !networkInfo.isConnected()) {
                            networkType = 1;
                        } else {
                            int type = networkInfo.getType();
                            if (type == 1) {
                                networkType = 2;
                            } else if (type == 6) {
                                networkType = 5;
                            } else if (type == 9) {
                                networkType = 7;
                            } else if (type != 0 && type != 4 && type != 5) {
                                networkType = 8;
                            } else {
                                // Only types 0, 4 and 5 reach this subtype switch; for example
                                // subtype 13 gives 5, subtype 2 gives 3, and an unlisted subtype
                                // such as 16 gives the default 6.
                                switch (networkInfo.getSubtype()) {
                                    case 1:
                                    case 2:
                                        networkType = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        networkType = 4;
                                        break;
                                    case 13:
                                        networkType = 5;
                                        break;
                                    case 18:
                                        networkType = 2;
                                        break;
                                    case 20:
                                        // Subtype 20 maps to 9 only on API 29 and later, and to 0
                                        // on older releases.
                                        networkType = Build.VERSION.SDK_INT >= 29 ? 9 : 0;
                                        break;
                                    default:
                                        networkType = 6;
                                        break;
                                }
                            }
                        }
                    }
                }
                // On API 31 and later a result of 5 is not delivered here but passed with the
                // context and observer to mc.b; every other result, and every result below API 31,
                // goes straight to observer.c.
                if (Build.VERSION.SDK_INT < 31 || networkType != 5) {
                    observer.c(networkType);
                    return;
                } else {
                    mc.b(receiverContext, observer);
                    return;
                }
            case 7:
                ((hy2) this.target).a((ky2) this.argument);
                return;
            case 8:
                ((f5) this.target).getWindow().setLayout(((View) this.argument).getWidth(), -2);
                return;
            case 9:
                PlayerActivity subtitleActivity = (PlayerActivity) this.target;
                SubtitleEntry subtitleEntry = (SubtitleEntry) this.argument;
                // The track is selected first, then the chosen format's fields are captured in a
                // PlayState so the viewer's choice is kept apart from the player's own selection.
                subtitleActivity.selectSubtitle(subtitleEntry.group, subtitleEntry.index);
                sm0 chosenFormat = subtitleEntry.format;
                // Only the c field is wrapped in a one-element array, and a null c leaves that
                // slot null instead of an empty array.
                subtitleActivity.viewerSubtitleChoice = new PlayState(null, chosenFormat.b, chosenFormat.a, chosenFormat.c == null ? null : new String[]{chosenFormat.c}, chosenFormat.l);
                subtitleActivity.updateControls(false);
                return;
            case 10:
                PlayerActivity playlistActivity = (PlayerActivity) this.target;
                PlaylistBuilder playlistResult = (PlaylistBuilder) this.argument;
                ArrayList playlist = playlistActivity.playlist.entries;
                // The playlist is rebuilt only while a player exists, the activity has not opted
                // out with skipPlaylist, and the builder was not cancelled; otherwise the result
                // is discarded.
                if (PlayerActivity.player != null && !playlistActivity.skipPlaylist) {
                    if (!playlistResult.isCancelled()) {
                        ArrayList after = playlistResult.after;
                        ArrayList before = playlistResult.before;
                        // The rebuild also requires b1() to return 1; in any other player state
                        // the list and the player are left unchanged.
                        if (PlayerActivity.player.b1() == 1) {
                            Object current = playlistActivity.currentPlaylistEntry();
                            // The list becomes before, then the current entry, then after; for 2
                            // entries before and 3 after it holds 6 entries and itemIndex is 2.
                            playlist.clear();
                            playlist.addAll(before);
                            playlist.add(current);
                            playlist.addAll(after);
                            playlistActivity.itemIndex = before.size();
                            if (!before.isEmpty()) {
                                // Earlier items are inserted at index 0 and later items appended,
                                // so the player's queue gets the same order as the list without
                                // replacing the item already loaded.
                                PlayerActivity.player.r(0, playlistActivity.mediaItems(before, null));
                            }
                            if (!after.isEmpty()) {
                                PlayerActivity.player.o0(playlistActivity.mediaItems(after, null));
                            }
                            playlistActivity.refreshPlaylistControls();
                        }
                    }
                }
                return;
            case 11:
                PlayerActivity dialogActivity = (PlayerActivity) this.target;
                Runnable action = (Runnable) this.argument;
                Dialog shownDialog = dialogActivity.dialog;
                action.run();
                // If the action opened a different dialog, the callback now belongs to that dialog
                // and is kept; it is cleared only when the dialog that was shown before the action
                // is still current.
                if (dialogActivity.dialog == shownDialog) {
                    dialogActivity.dialogCallback = null;
                }
                return;
            case 12:
                boolean[] handled = (boolean[]) this.target;
                FrameLayout frameLayout = (FrameLayout) this.argument;
                handled[0] = true;
                // The flag is set even when the layout is detached, so the holder of the array can
                // tell the callback ran; 8 is View.GONE and is only applied to a layout that still
                // has a parent.
                if (frameLayout.getParent() != null) {
                    frameLayout.setVisibility(8);
                }
                return;
            case 13:
                PlayerView playerView = (PlayerView) this.target;
                Bitmap bitmap = (Bitmap) this.argument;
                int viewConstant = PlayerView.S;
                // Kind 13 just hands the bitmap to the player view; the static field read above is
                // not used.
                playerView.f(bitmap);
                return;
            case 14:
                ((ww1) this.target).E((sa2) this.argument);
                return;
            case 15:
                ((xz0) this.target).J((Typeface) this.argument);
                return;
            case 16:
                ox1 messageListener = (ox1) this.target;
                lx0 lines = (lx0) this.argument;
                h52 client = (h52) messageListener.n;
                client.getClass();
                w8 sender = client.q;
                SparseArray pendingRequests = client.p;
                Pattern statusPattern = t52.b;
                // Kind 16 handles one RTSP message split into lines: a first line matching the
                // status pattern is a response to one of the client's requests, anything else is
                // taken as a request from the server.
                if (statusPattern.matcher((CharSequence) lines.get(0)).matches()) {
                    Matcher statusMatcher = statusPattern.matcher((CharSequence) lines.get(0));
                    Assertions.checkArgument(statusMatcher.matches());
                    String statusText = statusMatcher.group(1);
                    statusText.getClass();
                    int status = Integer.parseInt(statusText);
                    // The first empty line separates headers from body; a message without one, or
                    // with it first, fails the check and throws before the try below, so that
                    // error reaches the caller unwrapped.
                    int headerEnd = lines.indexOf("");
                    Assertions.checkArgument(headerEnd > 0);
                    List headerLines = lines.subList(1, headerEnd);
                    MultiTypeDelegate headersBuilder = new MultiTypeDelegate((byte) 11);
                    headersBuilder.addHeaders(headerLines);
                    i52 headers = new i52(headersBuilder);
                    // Body lines after the blank line are joined back with the separator from
                    // t52.h, which restores multi-line bodies such as session descriptions.
                    String body = Joiner.on(t52.h).join(lines.subList(headerEnd + 1, lines.size()));
                    String cSeqText = headers.b("CSeq");
                    cSeqText.getClass();
                    int cSeq = Integer.parseInt(cSeqText);
                    MultiTypeDelegate sessionListener = client.l;
                    // Responses are matched to requests by CSeq; a CSeq with no pending request is
                    // dropped silently.
                    u52 request = (u52) pendingRequests.get(cSeq);
                    if (request == null) {
                        return;
                    }
                    // Removing the entry before handling means a duplicate response with the same
                    // CSeq finds nothing and is ignored.
                    pendingRequests.remove(cSeq);
                    int method = request.b;
                    // ParserException and IllegalArgumentException raised while handling the
                    // response are turned into an RtspPlaybackException passed to client.g, so a
                    // malformed response ends playback instead of escaping run().
                    try {
                        if (status != 200) {
                            if (status == 401) {
                                // A 401 is fatal when there are no stored credentials in t or when
                                // authentication was already attempted; A is set after the first
                                // attempt, so a second 401 in a row fails.
                                if (client.t == null || client.A) {
                                    client.g(new RtspMediaSource.RtspPlaybackException(t52.g(method) + " " + status));
                                } else {
                                    lx0 challenges = headers.a.i(i52.a("WWW-Authenticate"));
                                    if (challenges.isEmpty()) {
                                        throw ParserException.createForMalformedManifest("Missing WWW-Authenticate header in a 401 response.", null);
                                    }
                                    // Parse the challenges until one of type 2 is found
                                    for (int index = 0; index < challenges.size() && (client.x = t52.e((String) challenges.get(index))).a != 2; index++) {
                                    }
                                    // x now holds the first challenge whose a field is 2, or the
                                    // last one parsed if none matches; the sender is then told to
                                    // proceed and A records the attempt.
                                    sender.z();
                                    client.A = true;
                                }
                                return;
                            }
                            // For 461 the UDP-specific exception is chosen only when the failing
                            // request was method 10 and its Transport header did not mention TCP;
                            // every other 461 gets the generic exception.
                            if (status == 461) {
                                String errorMessage = t52.g(method) + " " + status;
                                String requestTransport = request.c.b("Transport");
                                requestTransport.getClass();
                                // A request without a Transport header fails the null check on the
                                // line above with a NullPointerException, which is not one of the
                                // exceptions caught below.
                                client.g((method != 10 || requestTransport.contains("TCP")) ? new RtspMediaSource.RtspPlaybackException(errorMessage) : new RtspMediaSource.RtspUdpUnsupportedTransportException(errorMessage));
                                return;
                            }
                            if (status != 301 && status != 302) {
                                client.g(new RtspMediaSource.RtspPlaybackException(t52.g(method) + " " + status));
                                return;
                            }
                            // A redirect resets y to 0 unless it is -1, which is left untouched.
                            if (client.y != -1) {
                                client.y = 0;
                            }
                            // Any status other than 200, 401, 461, 301 and 302 has already failed
                            // above, so only the two redirect codes reach here.
                            String location = headers.b("Location");
                            if (location == null) {
                                sessionListener.setError("Redirection without new location.", null);
                                return;
                            }
                            Uri originalUri = client.r;
                            Uri redirectUri = Uri.parse(location);
                            client.r = redirectUri;
                            d42 authInfo = t52.d(redirectUri);
                            // Credentials found in the redirect URI replace t. Without them, the
                            // earlier credentials are kept only when the new URI has the same host
                            // and port.
                            if (authInfo != null) {
                                client.t = authInfo;
                            } else if (originalUri == null
                                    || !Objects.equals(originalUri.getHost(), redirectUri.getHost())
                                    || originalUri.getPort() != redirectUri.getPort()) {
                                client.t = null;
                            }
                            // After the redirect a method-2 request with Accept application/sdp is
                            // sent to the new URI r, carrying the current session id u.
                            sender.A(sender.j(2, client.u, c12.g(1, new Object[]{"Accept", "application/sdp"}, null), client.r));
                            return;
                        }
                        // For status 200 the action depends on the method of the matched request;
                        // methods 1, 3, 7, 8, 9, 11 and 12 need no follow-up, and an unknown
                        // method throws IllegalStateException, which the catches below do not
                        // wrap.
                        switch (method) {
                            case 1:
                            case 3:
                            case 7:
                            case 8:
                            case 9:
                            case 11:
                            case 12:
                                return;
                            case 2:
                                // The parsed body and the headers are wrapped in an ox1 with code
                                // 4 and passed to M on the listener.
                                messageListener.M(new ox1(headers, qc2.a(body), (byte) 4));
                                return;
                            case 4:
                                // The Public header lists the methods the server offers; t52.b
                                // parses it and the result is copied into an immutable list.
                                lx0 publicMethods = lx0.l(t52.b(headers.b("Public")));
                                // Once w exists, a keep-alive is already running, so this reply
                                // needs no follow-up request.
                                if (client.w != null) {
                                    return;
                                }
                                // An empty method list is treated as permitting everything, so the
                                // method-2 request is sent both when the server lists 2 and when
                                // it lists nothing.
                                if (publicMethods.isEmpty() || publicMethods.contains(2)) {
                                    sender.A(sender.j(2, client.u, c12.g(1, new Object[]{"Accept", "application/sdp"}, null), client.r));
                                    return;
                                } else {
                                    sessionListener.setError("DESCRIBE not supported.", null);
                                    return;
                                }
                            case 5:
                                messageListener.N();
                                return;
                            case 6:
                                String rangeHeader = headers.b("Range");
                                // A missing Range header falls back to v52.c, and an RTP-Info
                                // header that fails to parse is treated like a missing one, so
                                // only Range errors end playback.
                                v52 range = rangeHeader == null ? v52.c : v52.a(rangeHeader);
                                x02 rtpInfos;
                                try {
                                    String rtpInfoHeader = headers.b("RTP-Info");
                                    rtpInfos = rtpInfoHeader == null ? x02.p : w52.a(client.r, rtpInfoHeader);
                                } catch (ParserException ignored) {
                                    rtpInfos = x02.p;
                                }
                                lx0 rtpInfoList = lx0.l(rtpInfos);
                                int state = client.y;
                                // This reply is accepted only in state 1 or 2, and it always
                                // leaves the client in state 2.
                                Assertions.checkState(state == 1 || state == 2);
                                client.y = 2;
                                if (client.w == null) {
                                    // The keep-alive fires at half of v, the value taken from the
                                    // Session header in the method-10 reply; for v of 60000 the
                                    // delay is 30000, and it is created only once because w is
                                    // checked first.
                                    long keepAliveDelay = client.v / 2L;
                                    g52 keepAlive = new g52(client, keepAliveDelay);
                                    client.w = keepAlive;
                                    // The n flag prevents posting the same g52 twice onto its
                                    // handler.
                                    if (!keepAlive.n) {
                                        keepAlive.n = true;
                                        keepAlive.l.postDelayed(keepAlive, keepAliveDelay);
                                    }
                                }
                                // C is cleared and the start position from the Range header is
                                // converted from microseconds to milliseconds before it goes to
                                // m.V with the RTP-Info entries.
                                client.C = C.TIME_UNSET;
                                client.m.V(Util.usToMs(range.a), rtpInfoList);
                                return;
                            case 10:
                                // Both Session and Transport must be present in a method-10 reply;
                                // a missing one throws ParserException, which the catch below
                                // turns into a playback error.
                                String sessionHeader = headers.b("Session");
                                String transportHeader = headers.b("Transport");
                                if (sessionHeader == null || transportHeader == null) {
                                    throw ParserException.createForMalformedManifest("Missing mandatory session or transport header", null);
                                }
                                ds session = t52.c(sessionHeader);
                                // State -1 is refused; otherwise the client moves to state 1 and
                                // keeps the session id and the v value that later sizes the
                                // keep-alive delay.
                                Assertions.checkState(client.y != -1);
                                client.y = 1;
                                client.u = (String) session.n;
                                client.v = session.m;
                                client.b();
                                return;
                            default:
                                throw new IllegalStateException();
                        }
                    } catch (ParserException e) {
                        // Parser failures inside response handling end playback through client.g
                        // instead of propagating to the caller.
                        client.g(new RtspMediaSource.RtspPlaybackException(e));
                        return;
                    } catch (IllegalArgumentException e) {
                        client.g(new RtspMediaSource.RtspPlaybackException(e));
                        return;
                    }
                }
                // Requests from the server are answered with 405 Method Not Allowed
                Matcher requestMatcher = t52.a.matcher((CharSequence) lines.get(0));
                // A first line that matches neither the status nor the request pattern fails this
                // check and throws out of run().
                Assertions.checkArgument(requestMatcher.matches());
                String methodName = requestMatcher.group(1);
                methodName.getClass();
                // The method name, URI and body are parsed only so malformed requests throw; the
                // values are not used, because every request gets the same reply.
                t52.a(methodName);
                String requestUri = requestMatcher.group(2);
                requestUri.getClass();
                Uri.parse(requestUri);
                int requestHeaderEnd = lines.indexOf("");
                Assertions.checkArgument(requestHeaderEnd > 0);
                List requestHeaderLines = lines.subList(1, requestHeaderEnd);
                MultiTypeDelegate requestHeadersBuilder = new MultiTypeDelegate((byte) 11);
                requestHeadersBuilder.addHeaders(requestHeaderLines);
                i52 requestHeaders = new i52(requestHeadersBuilder);
                Joiner.on(t52.h).join(lines.subList(requestHeaderEnd + 1, lines.size()));
                String requestCSeqText = requestHeaders.b("CSeq");
                requestCSeqText.getClass();
                int requestCSeq = Integer.parseInt(requestCSeqText);
                h52 responseClient = (h52) sender.o;
                // The reply's headers carry the session id u of the client and the CSeq copied
                // from the request, so the server can pair the reply with its request.
                MultiTypeDelegate responseHeadersBuilder = new MultiTypeDelegate(responseClient.u, requestCSeq);
                // The reply is always status 405 with an empty body, so the reason table below
                // always yields "Method Not Allowed".
                w8 response = new w8(405, new i52(responseHeadersBuilder), "", (byte) 11);
                i52 responseHeaders = (i52) response.n;
                int responseStatus = response.m;
                // A reply without a CSeq header fails this check before anything is sent.
                Assertions.checkArgument(responseHeaders.b("CSeq") != null);
                jx0 responseBuilder = new jx0(4);
                String reason;
                // Maps status codes to reason phrases; an unlisted code leaves reason null.
                switch (responseStatus) {
                    case 200:
                        reason = "OK";
                        break;
                    case 301:
                        reason = "Move Permanently";
                        break;
                    case 302:
                        reason = "Move Temporarily";
                        break;
                    case 400:
                        reason = "Bad Request";
                        break;
                    case 401:
                        reason = "Unauthorized";
                        break;
                    case 404:
                        reason = "Not Found";
                        break;
                    case 405:
                        reason = "Method Not Allowed";
                        break;
                    case 454:
                        reason = "Session Not Found";
                        break;
                    case 455:
                        reason = "Method Not Valid In This State";
                        break;
                    case 456:
                        reason = "Header Field Not Valid";
                        break;
                    case 457:
                        reason = "Invalid Range";
                        break;
                    case 461:
                        reason = "Unsupported Transport";
                        break;
                    case 500:
                        reason = "Internal Server Error";
                        break;
                    case 505:
                        reason = "RTSP Version Not Supported";
                        break;
                    default:
                        // For an unknown status bu1.h() is called and no reply is built, so null
                        // is passed to s.g below.
                        bu1.h();
                        reason = null;
                        break;
                }
                x02 responseLines = null;
                // The reply is the status line, one "name: value" line for each value of each
                // header, an empty line and the body; formatting uses Locale.US so the text does
                // not depend on the device locale.
                if (reason != null) {
                    responseBuilder.c("RTSP/1.0 " + responseStatus + " " + reason);
                    mx0 headerMap = responseHeaders.a;
                    Iterator headerNames = headerMap.p.keySet().iterator();
                    while (headerNames.hasNext()) {
                        String headerName = (String) headerNames.next();
                        lx0 headerValues = headerMap.i(headerName);
                        for (int index = 0; index < headerValues.size(); index++) {
                            responseBuilder.c(String.format(Locale.US, "%s: %s", headerName, headerValues.get(index)));
                        }
                    }
                    responseBuilder.c("");
                    responseBuilder.c((String) response.o);
                    responseLines = responseBuilder.f();
                }
                // The finished lines, or null when no reason phrase was found, are passed to g on
                // the client's s.
                responseClient.s.g(responseLines);
                // m is raised to at least one past the server's CSeq; for m of 3 and a request
                // CSeq of 7 it becomes 8, and a smaller server CSeq leaves m unchanged.
                sender.m = Math.max(sender.m, requestCSeq + 1);
                return;
            case 17:
                RtspMessageSender messageSender = (RtspMessageSender) this.target;
                byte[] messageBytes = (byte[]) this.argument;
                messageSender.getClass();
                try {
                    // Any write failure, including IOException, is dropped here, so the caller
                    // gets no signal that the bytes were not sent.
                    messageSender.output.write(messageBytes);
                    return;
                } catch (Exception ignored) {
                    // Write failures are ignored
                    return;
                }
            case 18:
                ((SettingsActivity) this.target).showPreferenceScreen((PreferenceScreen) this.argument);
                return;
            case 19:
                EditText editText = (EditText) this.target;
                EditTextPreference editTextPreference = (EditTextPreference) this.argument;
                String text = editText.getText().toString();
                // The text is stored through C only when a() accepts it; rejected text leaves the
                // preference unchanged.
                if (editTextPreference.a(text)) {
                    editTextPreference.C(text);
                    return;
                }
                return;
            case 20:
                MultiTypeDelegate frameProcessor = (MultiTypeDelegate) this.target;
                VideoFrameProcessingException frameException = (VideoFrameProcessingException) this.argument;
                // Each listener is notified on its own executor through an ActionRunnable2 with
                // code 25; the set's iterator works on a snapshot, so listeners added or removed
                // during the loop do not disturb it.
                Iterator<ListenerEntry> frameListeners = ((CopyOnWriteArraySet<ListenerEntry>) ((ErrorSink) frameProcessor.target).hub.listeners).iterator();
                while (frameListeners.hasNext()) {
                    ListenerEntry frameListener = frameListeners.next();
                    VideoSinkHolder event = frameListener.listener;
                    frameListener.executor.execute(new ActionRunnable2(frameListener, event, frameException, (byte) 25));
                }
                return;
            case 21:
                ConnectionGate smbGate = (ConnectionGate) this.target;
                SmbRequest pendingSmb = (SmbRequest) this.argument;
                // Once the gate's closed flag is set, late SMB results are dropped instead of
                // changing the manager.
                if (!((AtomicBoolean) smbGate.closed).get()) {
                    StreamManager smbStreamManager = (StreamManager) smbGate.manager;
                    smbStreamManager.smbRequests.add(pendingSmb);
                    // Resolution is started with a kind-3 callback, so the entry is added by that
                    // callback and not here.
                    smbStreamManager.resolve(pendingSmb.name, pendingSmb.host, "SMB", new ActionRunnable(smbStreamManager, pendingSmb, (byte) 3));
                    smbStreamManager.notifyChanged();
                }
                return;
            case 22:
                VideoRenderer surfaceView = (VideoRenderer) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                int rendererConstant = VideoRenderer.activeCount;
                SurfaceTexture previousTexture = surfaceView.surfaceTexture;
                Surface previousSurface = surfaceView.surface;
                // A new Surface is made for the texture, and both fields are replaced before
                // listeners are told, so any listener that reads the renderer sees the new pair.
                Surface newSurface = new Surface(surfaceTexture);
                surfaceView.surfaceTexture = surfaceTexture;
                surfaceView.surface = newSurface;
                Iterator<eh0> surfaceListeners = ((CopyOnWriteArrayList<eh0>) surfaceView.listeners).iterator();
                while (surfaceListeners.hasNext()) {
                    // Listeners are switched to the new surface before the old texture and surface
                    // are released, so none is left on a released surface.
                    surfaceListeners.next().l.w1(newSurface);
                }
                // The first texture has no predecessor, so each release is guarded by a null
                // check.
                if (previousTexture != null) {
                    previousTexture.release();
                }
                if (previousSurface != null) {
                    previousSurface.release();
                    return;
                }
                return;
            case 23:
                MultiTypeDelegate steeringListener = (MultiTypeDelegate) this.target;
                SteeringManifest update = (SteeringManifest) this.argument;
                ge0 ge0Holder = ((SteeringTracker) steeringListener.target).listener;
                ge0Holder.getClass();
                at0 tracker = (at0) ge0Holder.m;
                // Steering updates are only valid while the tracker's k flag is set; otherwise the
                // check throws.
                Assertions.checkState(tracker.k);
                HashSet knownIds = tracker.h;
                // Each pathway clone names a source id and a new target id; a clone is applied
                // only when its source is known and its target is not yet known.
                x0 entryIterator = update.pathwayClones.listIterator(0);
                while (entryIterator.hasNext()) {
                    gk2 entry = (gk2) entryIterator.next();
                    String sourceId = entry.a;
                    hk2 entryDetails = entry.c;
                    String targetId = entry.b;
                    // A clone whose target is already known, or whose source is unknown, is
                    // skipped, so repeated manifests do not clone the same pathway twice.
                    if (knownIds.contains(sourceId) && !knownIds.contains(targetId)) {
                        jx0 newUris = new jx0(4);
                        jx0 oldUris = new jx0(4);
                        List sources = tracker.d;
                        px0 overrides = entryDetails.c;
                        for (vt0 source : (List<vt0>) sources) {
                            Uri oldUri = (Uri) source.b.get(sourceId);
                            String sourceKey = source.a.b;
                            oldUri.getClass();
                            Uri newUri;
                            // A URI override keyed by the source's key wins; otherwise the new URI
                            // is derived from the old one by at0.b and the clone's details.
                            if (overrides.containsKey(sourceKey)) {
                                newUri = (Uri) overrides.get(sourceKey);
                                newUri.getClass();
                            } else {
                                // A null override fails the getClass check above, so the null test
                                // below only guards the built URI.
                                newUri = at0.b(oldUri, entryDetails).build();
                            }
                            if (newUri != null) {
                                newUris.c(newUri);
                                oldUris.c(oldUri);
                            }
                        }
                        // The new and old URI lists are applied through at0.d to each of the
                        // tracker's three collections e, f and g.
                        at0.d(entry, tracker.e, newUris, oldUris);
                        at0.d(entry, tracker.f, newUris, oldUris);
                        at0.d(entry, tracker.g, newUris, oldUris);
                        // Marking the target id known here is what makes a later clone with the
                        // same target skip this block.
                        knownIds.add(targetId);
                        kc1 loaderHolder = tracker.b;
                        x02 newUriList = newUris.f();
                        x02 oldUriList = oldUris.f();
                        HashMap loaders = ((z30) loaderHolder.l).o;
                        // newUris and oldUris gain items together, so their sizes match; index i
                        // of one list pairs with index i of the other.
                        Assertions.checkState(newUriList.o == oldUriList.o);
                        for (int index = 0; index < newUriList.o; index++) {
                            Uri previousUri = (Uri) oldUriList.get(index);
                            y30 loader = (y30) loaders.get(previousUri);
                            loader.getClass();
                            Uri replacementUri = (Uri) newUriList.get(index);
                            // The loader found under the old URI records the replacement URI for
                            // the new pathway and is then also registered under the replacement
                            // URI.
                            loader.a.b.put(targetId, replacementUri);
                            HashMap loaderEntries = loader.b;
                            x30 loaderEntry = (x30) loaderEntries.get(replacementUri);
                            // One x30 is kept per replacement URI; a URI already present just
                            // gains the new target id instead of getting a second entry.
                            if (loaderEntry == null) {
                                loaderEntries.put(replacementUri, new x30(loader.d, replacementUri, targetId));
                            } else {
                                loaderEntry.m.add(targetId);
                            }
                            loaders.put(replacementUri, loader);
                        }
                    }
                }
                // The new pathway priority is stored after all clones are applied, so the
                // re-evaluation started by e() already sees the cloned pathways.
                tracker.m = update.pathwayPriority;
                tracker.e(C.TIME_UNSET);
                return;
            case 24:
                UriLoader uriHandler = (UriLoader) this.target;
                Uri selectedUri = (Uri) this.argument;
                PlayerActivity uriActivity = uriHandler.activity;
                // The URI is recorded in the media state before loading, so the loading step can
                // already read it from there.
                uriActivity.mediaState.setUri(selectedUri);
                uriActivity.loadUri(selectedUri);
                return;
            case 25:
                SubtitleSyncPanel repeatPanel = (SubtitleSyncPanel) this.target;
                Runnable[] repeatRunnables = (Runnable[]) this.argument;
                View repeatView = repeatPanel.root;
                // The highlight repeats every 250 ms by reposting the runnable held in slot 0 of
                // the array, and stops once the panel's root leaves the window.
                if (repeatView.isAttachedToWindow()) {
                    repeatPanel.updateHighlight();
                    repeatView.postDelayed(repeatRunnables[0], 250L);
                    return;
                }
                return;
            case 26:
                SubtitleSyncPanel alignPanel = (SubtitleSyncPanel) this.target;
                View alignedView = (View) this.argument;
                // Screen positions come from getLocationInWindow, which already includes each
                // view's current translation.
                int[] anchorLocation = new int[2];
                int[] viewLocation = new int[2];
                View anchorView = alignPanel.searchField;
                anchorView.getLocationInWindow(anchorLocation);
                alignedView.getLocationInWindow(viewLocation);
                // Center the view vertically on the input view
                float translationY = anchorLocation[1] + alignedView.getTranslationY();
                float height = anchorView.getHeight() / 2.0f;
                // The translation moves the view's center onto the anchor's center; for an anchor
                // at 400 with height 100, and a view at 300 with translation 20 and height 40, it
                // becomes 420 + 50 - 320 = 150.
                alignedView.setTranslationY((translationY + height) - (viewLocation[1] + (alignedView.getHeight() / 2.0f)));
                return;
            case 27:
                ((InputMethodManager) this.argument).showSoftInput(((SubtitleSyncPanel) this.target).searchField, 1);
                return;
            case 28:
                ConnectionGate torrentGate = (ConnectionGate) this.target;
                TorrentRequest pendingTorrent = (TorrentRequest) this.argument;
                // As in kind 21, a torrent result that arrives after the gate closed is ignored.
                if (!((AtomicBoolean) torrentGate.closed).get()) {
                    StreamManager torrentStreamManager = (StreamManager) torrentGate.manager;
                    torrentStreamManager.torrentRequests.add(pendingTorrent);
                    // The request is recorded and the torrent added before listeners are notified,
                    // so they see both changes at once.
                    torrentStreamManager.addTorrent(pendingTorrent);
                    torrentStreamManager.notifyChanged();
                }
                return;
            default:
                // Used by kind 29 and any other unlisted code; argument and target are read in the
                // order the completer constructor stores them.
                bd2 completer = (bd2) this.argument;
                Future cancellableFuture = (r21) this.target;
                // Propagate cancellation to the underlying future
                if (completer.l instanceof m0) {
                    // Only when the completer's l is an m0 is the future cancelled, with
                    // cancel(false), which does not interrupt a task already running.
                    cancellableFuture.cancel(false);
                    return;
                }
                return;
        }
    }
}
