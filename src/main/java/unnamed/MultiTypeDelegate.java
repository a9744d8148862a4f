/*
 * Acts as a many-sided adapter: each instance takes on one role, chosen by the `kind` byte, and
 * acts on the object kept in `target`, which every method casts to the type it expects. The
 * constructors set up that pair. They build a default target for a given kind, or wrap an output
 * stream, a view, a context's preferences or a ready-made object. The methods cover several roles:
 * RTSP session callbacks, SMB share listing over DCE/RPC, SFTP host-key lookup, content-steering
 * manifest reloads, fan-out of events to listener executors, and logging of profile-install
 * results. A method called on an instance whose target has a different type fails with
 * ClassCastException, so callers must pair each method with the matching constructor or kind.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.media3.common.C;
import androidx.media3.common.ParserException;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException;
import androidx.media3.exoplayer.rtsp.RtspMediaSource.RtspPlaybackException;
import androidx.media3.exoplayer.rtsp.RtspMediaSource.RtspUdpUnsupportedTransportException;
import androidx.media3.exoplayer.video.VideoSink.VideoSinkException;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.obnerex.player.BrowserActivity;
import com.google.android.material.navigationrail.NavigationRailView;
import com.google.common.collect.ImmutableList;
import com.hierynomus.protocol.transport.TransportException;
import com.jcraft.jsch.JSchException;
import com.justplus.player.R;
import com.rapid7.client.dcerpc.RPCException;
import com.rapid7.client.dcerpc.transport.exceptions.RPCFaultException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.internal.ech.EchUntrustedException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Delegate whose behaviour is selected by {@code kind}; {@code target} holds the wrapped object.
 */
public final class MultiTypeDelegate
        implements MenuPresenter,
        SourceListener,
        Callback,
        Observer,
        VideoSinkHolder,
        LoadCallback,
        SingleSegmentIndex,
        Renderer,
        Sink,
        Source,
        FlingTarget,
        Reader,
        Parser,
        Dispatcher,
        Tracker,
        Notifier {
    /**
     * Chooses the constructor's default target. In the load callbacks, 12 picks the RTSP path, 21
     * the pending-operation path, and any other value the steering-tracker path.
     */
    public byte kind;
    /**
     * Untyped holder; its runtime type must match whatever cast the called method performs.
     */
    public Object target;

    /**
     * Kind 11 creates RtspHeaders (used by addHeader), 17 a HashSet (addIds), 25 an
     * XmlPullParserFactory (parseManifest) and 29 a TypedDelegate. Every other value gets a
     * LinkedHashSet, which removeListener relies on.
     */
    public MultiTypeDelegate(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 11:
                target = new RtspHeaders((byte) 10, false);
                return;
            case 17:
                target = new HashSet<>();
                return;
            case 25:
                try {
                    target = XmlPullParserFactory.newInstance();
                    return;
                } catch (XmlPullParserException e) {
                    // A factory that cannot be created is reported through FailureHelper.fail, so
                    // no instance of kind 25 is left without a factory.
                    FailureHelper.fail("Couldn't create XmlPullParserFactory instance", e);
                    throw null;
                }
            case 29:
                target = new TypedDelegate((byte) 27);
                return;
            default:
                target = new LinkedHashSet<>();
                return;
        }
    }

    /**
     * Passes the I/O failure to the Completer held in target, so whoever waits on it sees the
     * error; onLoadCompleted is the success counterpart that sets the response.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        ((Completer) target).setException(e);
    }

    /**
     * Intentionally empty; this role has no reaction to the menu callback.
     */
    @Override
    public void onStreamReady(MenuBuilder menu) {
    }

    /**
     * Kind 6 writer: raw bytes pass through BlockOutput, then DataOutputStream, then PacketOutput.
     * writeByte, writeInt and writeShort all go through this chain, and enumerateShares uses it to
     * marshal RPC requests into memory.
     */
    public MultiTypeDelegate(OutputStream out) {
        kind = 6;
        this.target = new PacketOutput(
                new DataOutputStream(
                        new BlockOutput(out)));
    }

    /**
     * The session work is posted to the session's handler rather than run inline, so it runs on
     * that handler's thread, after anything already queued there.
     */
    @Override
    public void onStart() {
        RtspSession rtspSession = (RtspSession) target;
        rtspSession.handler.post(new SessionRunnable(rtspSession, (byte) 1));
    }

    /**
     * Stops any fling in progress on the wrapped scroll view; flingWithVelocity calls this before
     * it starts a new fling.
     */
    @Override
    public void abortFling() {
        ((NestedScrollView) target).o.abortAnimation();
    }

    /**
     * Used when the caller already built the target; the caller must pick a kind whose methods
     * match that target's type.
     */
    public MultiTypeDelegate(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Both parts are trimmed, and the key is then passed through RequestHeader.normalize, so "
     * CSeq " and "CSeq" end up under the same key. Works only on a kind-11 instance, whose target
     * is RtspHeaders.
     */
    public void addHeader(String key, String value) {
        ((RtspHeaders) target).add(RequestHeader.normalize(key.trim()), value.trim());
    }

    /**
     * Parses raw "Name: value" lines into headers. A line with no colon is skipped silently, and
     * every element must be a String.
     */
    public void addHeaders(List headerLines) {
        for (int i = 0; i < headerLines.size(); i++) {
            String line = (String) headerLines.get(i);
            // The limit of 2 splits only at the first colon, which may be followed by one optional
            // space. "Session: ab:12" therefore gives key "Session" and value "ab:12", and any
            // later colons stay in the value.
            String[] split = line.split(":\\s?", 2);
            if (split.length == 2) {
                addHeader(split[0], split[1]);
            }
        }
    }

    /**
     * Requires the kind-17 HashSet target. Each Integer is wrapped in a ShareId before being
     * added, and a null element fails when it is unboxed.
     */
    public void addIds(List ids) {
        for (int i = 0; i < ids.size(); i++) {
            ShareId shareId = new ShareId(((Integer) ids.get(i)).intValue());
            ((HashSet) target).add(shareId);
        }
    }

    /**
     * API level 30 and above get ViewHelperApi30, with its view field assigned again after
     * construction; older releases get ViewHelperLegacy.
     */
    public MultiTypeDelegate(View view) {
        kind = 22;
        if (Build.VERSION.SDK_INT >= 30) {
            ViewHelperApi30 helper = new ViewHelperApi30(view);
            helper.view = view;
            this.target = helper;
        } else {
            this.target = new ViewHelperLegacy(view);
        }
    }

    /**
     * Builds a fresh RTSP header set through the kind-11 constructor and fills in the agent, the
     * sequence number and, if present, the session. For example, cSeq 3 adds "CSeq" with the value
     * "3", and a null sessionId leaves out the Session header.
     */
    public MultiTypeDelegate(String sessionId, int cSeq) {
        this((byte) 11);
        addHeader("User-Agent", "AndroidXMedia3/1.11.1");
        addHeader("CSeq", String.valueOf(cSeq));
        if (sessionId != null) {
            addHeader("Session", sessionId);
        }
    }

    /**
     * Returns 1 whatever position is passed.
     */
    @Override
    public long adjustPlaybackPosition(long position) {
        return 1L;
    }

    /**
     * Copies an InputStream into a file through a 64 KiB buffer borrowed from the StreamPool in
     * target. Returns true only when every chunk was written and the stream closed without an
     * IOException. A failure is logged at debug level when that tag is loggable, and the method
     * returns false. The input stream is left open for the caller.
     */
    @Override
    public boolean encodeToFile(Object data, File file, EncodeOptions options) {
        InputStream is = (InputStream) data;
        StreamPool byteArrayPool = (StreamPool) target;
        byte[] buffer = (byte[]) byteArrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int read;
            // read returns -1 only at end of stream; a 0-byte read just loops again.
            while ((read = is.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            // Closing inside the try means a failure during close also counts as a failed encode.
            os.close();
            success = true;
        }  catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
            // The buffer goes back to the pool in finally, on success and on failure alike, so
            // later encodes can reuse it.
            byteArrayPool.put(buffer);
        }
        return success;
    }

    @Override
    public ExchangeQueue getConnection() {
        return (ExchangeQueue) target;
    }

    /**
     * Returns a lazy SplitIterator that keeps this delegate, the chain and the input; no splitting
     * happens until it is iterated.
     */
    @Override
    public Iterator split(Chain chain, CharSequence input) {
        return new SplitIterator(this, chain, input, (byte) 0);
    }

    /**
     * Each call takes a new pull parser from the kind-25 factory. A null encoding lets the parser
     * detect the charset itself. The whole document is then handed to a ManifestElementParser that
     * is given the source URI as a string.
     */
    @Override
    public Object parseManifest(Uri uri, SourceInputStream inputStream) throws IOException {
        XmlPullParser parser = null;
        try {
            parser = ((XmlPullParserFactory) target).newPullParser();
            parser.setInput(inputStream, null);
            return (StreamingManifest) new ManifestElementParser(uri.toString()).parse(parser);
        } catch (XmlPullParserException e) {
            // An XML exception that wraps an IOException is unwrapped, so network or stream
            // failures reach callers as I/O errors rather than as malformed-manifest errors.
            if (e.getDetail() instanceof IOException throwable) throw throwable;
            throw ParserException.createForMalformedManifest(null, e);
        }
    }

    /**
     * Kinds 12 and 21 ignore cancellation. Any other kind reports it to the steering tracker's
     * event logger with event code 8, but only while the tracker is enabled.
     */
    @Override
    public void onLoadCanceled(Chunk chunk, long presentationUs, long loadingDurationUs, boolean startNewTask) {
        switch (kind) {
            case 12:
                RtpLoadable loadable = (RtpLoadable) chunk;
                break;
            case 21:
                break;
            default: {
                ManifestLoadable manifestLoadable = (ManifestLoadable) chunk;
                SteeringTracker tracker = (SteeringTracker) target;
                if (tracker.enabled) {
                    LoadEventInfo info = SteeringTracker.createLoadEvent(manifestLoadable, presentationUs, loadingDurationUs);
                    CompositeHandler events = tracker.eventLogger;
                    // getClass serves as a null check: a missing logger fails here with
                    // NullPointerException before any event is sent.
                    events.getClass();
                    events.loadCanceled(info, 8);
                }
            }
        }
    }

    /**
     * Same routing as onLoadCanceled: only the steering path reacts, logging a started load
     * together with its retry count.
     */
    @Override
    public void onLoadStarted(Chunk chunk, long presentationUs, long loadingDurationUs, int retryCount) {
        switch (kind) {
            case 12:
            case 21:
                break;
            default: {
                ManifestLoadable manifestLoadable = (ManifestLoadable) chunk;
                SteeringTracker tracker = (SteeringTracker) target;
                if (tracker.enabled) {
                    LoadEventInfo info = SteeringTracker.createLoadEvent(manifestLoadable, presentationUs, loadingDurationUs);
                    CompositeHandler events = tracker.eventLogger;
                    events.getClass();
                    events.loadStarted(info, 8, retryCount);
                }
            }
        }
    }

    /**
     * The CopyOnWriteArraySet iterator walks a snapshot, so listeners added or removed during
     * dispatch cannot break the loop. Each listener is notified on its own executor with runnable
     * tag 2, where onStopped uses tag 1.
     */
    @Override
    public void onDisconnected() {
        Iterator<ListenerEntry> it = ((CopyOnWriteArraySet<ListenerEntry>) ((ListenerHub) target).listeners).iterator();
        while (it.hasNext()) {
            ListenerEntry entry = it.next();
            entry.executor.execute(new ListenerRunnable(entry.listener, (byte) 2));
        }
    }

    /**
     * Updates the RTSP session from the server's track list in four steps. First it collects the
     * announced track paths. Second, any session track missing from that list deactivates the RTP
     * channel and, if a seek is pending, resets the seek state. Third, each announced track seeds
     * the timing of its loadable. Finally it settles the pending seek, or runs a deferred TCP
     * seek.
     */
    public void onTracksChanged(long rtpTimestamp, ImmutableList trackGroups) {
        ArrayList arrayList = new ArrayList(trackGroups.size());
        for (int i = 0; i < trackGroups.size(); i++) {
            Uri uri = ((TrackGroupInfo) trackGroups.get(i)).uri;
            // A track entry without a URI fails here with NullPointerException.
            uri.getClass();
            arrayList.add(uri.getPath());
        }
        for (int i = 0; i < ((RtspSession) target).trackHolders.size(); i++) {
            // Tracks are compared by URI path only here, whereas the later matching step uses full
            // Uri equality.
            if (!arrayList.contains(((TrackHolder) ((RtspSession) target).trackHolders.get(i)).loadable.request.uri.getPath())) {
                RtpChannel rtpChannel = (RtpChannel) ((RtspSession) target).sessionHandle.target;
                rtpChannel.active = false;
                rtpChannel.refresh();
                if (((RtspSession) target).isSeekPending()) {
                    RtspSession rtspSession = (RtspSession) target;
                    // A reset is requested and all three seek positions are cleared, so no stale
                    // seek survives the missing track.
                    rtspSession.resetRequested = true;
                    rtspSession.requestedSeekPositionUs = C.TIME_UNSET;
                    rtspSession.pendingSeekPositionUs = C.TIME_UNSET;
                    rtspSession.pendingTcpSeekPositionUs = C.TIME_UNSET;
                }
            }
        }
        for (int i = 0; i < trackGroups.size(); i++) {
            TrackGroupInfo trackGroupInfo = (TrackGroupInfo) trackGroups.get(i);
            RtspSession rtspSession3 = (RtspSession) target;
            Uri uri2 = trackGroupInfo.uri;
            ArrayList arrayList3 = rtspSession3.trackWrappers;
            RtpLoadable matchedLoadable = null;
            for (int j = 0; j < arrayList3.size(); j++) {
                // Canceled wrappers are skipped, and the first wrapper whose request URI equals
                // the announced URI wins.
                if (!((TrackWrapper) arrayList3.get(j)).canceled) {
                    TrackHolder trackHolder = ((TrackWrapper) arrayList3.get(j)).holder;
                    if (trackHolder.loadable.request.uri.equals(uri2)) {
                        matchedLoadable = trackHolder.loadable;
                        break;
                    }
                }
            }
            if (matchedLoadable != null) {
                long startTimeUs = trackGroupInfo.startTime;
                // A TIME_UNSET start time leaves the first timestamp untouched, while the sequence
                // number below is applied in every case.
                if (startTimeUs != C.TIME_UNSET) {
                    RtpTiming timing = matchedLoadable.timing;
                    timing.getClass();
                    // Once timing is locked, its first timestamp and sequence number are no longer
                    // overwritten.
                    if (!timing.locked) {
                        RtpTiming timing2 = matchedLoadable.timing;
                        timing2.firstTimestamp = startTimeUs;
                    }
                }
                int seq = trackGroupInfo.sequenceNumber;
                RtpTiming timing3 = matchedLoadable.timing;
                timing3.getClass();
                if (!timing3.locked) {
                    RtpTiming timing4 = matchedLoadable.timing;
                    timing4.firstSequenceNumber = seq;
                }
                if (((RtspSession) target).isSeekPending()) {
                    RtspSession rtspSession4 = (RtspSession) target;
                    // The RTP timestamp and start position are stored only when the seek still
                    // targets the position being applied.
                    if (rtspSession4.requestedSeekPositionUs == rtspSession4.pendingSeekPositionUs) {
                        long startPosUs = trackGroupInfo.startTime;
                        matchedLoadable.rtpTimestamp = rtpTimestamp;
                        matchedLoadable.startPositionUs = startPosUs;
                    }
                }
            }
        }
        if (((RtspSession) target).isSeekPending()) {
            RtspSession rtspSession5 = (RtspSession) target;
            long requested = rtspSession5.requestedSeekPositionUs;
            long pending = rtspSession5.pendingSeekPositionUs;
            // Example: with requested and pending both at 5,000,000 µs, both are cleared. If
            // pending is 8,000,000 µs because the user seeked again, only requested is cleared and
            // seekInternal(8,000,000) starts the newer seek.
            if (requested == pending) {
                rtspSession5.requestedSeekPositionUs = C.TIME_UNSET;
                rtspSession5.pendingSeekPositionUs = C.TIME_UNSET;
            } else {
                rtspSession5.requestedSeekPositionUs = C.TIME_UNSET;
                rtspSession5.seekInternal(pending);
            }
        } else {
            RtspSession rtspSession7 = (RtspSession) target;
            long tcpSeekPositionUs = rtspSession7.pendingTcpSeekPositionUs;
            // A deferred TCP seek runs only if one is set and the session now uses TCP. It is
            // cleared afterwards, so it runs once.
            if (tcpSeekPositionUs != C.TIME_UNSET && rtspSession7.usingTcp) {
                rtspSession7.seekInternal(tcpSeekPositionUs);
                ((RtspSession) target).pendingTcpSeekPositionUs = C.TIME_UNSET;
            }
        }
    }

    /**
     * Returns 1 whatever arguments are passed.
     */
    @Override
    public long getSeekOffset(long j, long relativeToOffsetUs) {
        return 1L;
    }

    /**
     * A new VideoFrameProcessingException with an unset timestamp is built inside the loop, so
     * each listener receives its own instance on its own executor.
     */
    @Override
    public void onVideoSinkError(VideoSinkException error) {
        Iterator<ListenerEntry> it = ((CopyOnWriteArraySet<ListenerEntry>) ((ListenerHub) target).listeners).iterator();
        while (it.hasNext()) {
            final ListenerEntry entry = it.next();
            VideoFrameProcessingException e = VideoFrameProcessingException.from(error, C.TIME_UNSET);
            VideoSinkHolder videoSinkHolder = entry.listener;
            entry.executor.execute(new ActionRunnable2(entry, videoSinkHolder, e, (byte) 25));
        }
    }

    /**
     * Returns the negated vertical scroll factor of the wrapped scroll view.
     */
    @Override
    public float getScrollFactor() {
        return -((NestedScrollView) target).getVerticalScrollFactorCompat();
    }

    /**
     * A zero velocity reports that nothing happened. Otherwise any running fling is stopped first,
     * and the velocity is truncated to an int and passed on to the scroll view.
     */
    @Override
    public boolean flingWithVelocity(float velocity) {
        if (velocity == 0.0F) {
            return false;
        }
        abortFling();
        ((NestedScrollView) target).j((int) velocity);
        return true;
    }

    /**
     * Looks up a host key in the kind-18 "sftp_host_keys" preferences. A null hostname or a
     * missing entry yields an empty array. A stored value is Base64-decoded with flag 2
     * (Base64.NO_WRAP).
     */
    @Override
    public StoredHostKey[] loadHostKeys(String hostname) {
        String key = null;
        if (hostname != null) {
            key = ((SharedPreferences) target).getString(hostname, null);
        }
        if (key == null) {
            return new StoredHostKey[0];
        }
        try {
            return new StoredHostKey[] { new StoredHostKey(hostname, 0, Base64.decode(key, 2)) };
        } catch (JSchException e) {
            return new StoredHostKey[0];
        }
    }

    /**
     * Hands the error to the ErrorSink's executor, so handling happens on that executor rather
     * than on the calling thread.
     */
    public void onVideoFrameError(VideoFrameProcessingException error) {
        ((ErrorSink) target).executor.execute(new ActionRunnable(this, error, (byte) 20));
    }

    /**
     * A UDP-transport failure while the session still uses UDP switches it to TCP instead of
     * recording an error. The same failure after the switch, or any other error, is stored as
     * playbackError.
     */
    public void onPlaybackError(RtspPlaybackException error) {
        RtspSession rtspSession = (RtspSession) target;
        if (error instanceof RtspUdpUnsupportedTransportException && !rtspSession.usingTcp) {
            rtspSession.retryWithTcp();
            return;
        }
        rtspSession.playbackError = error;
    }

    /**
     * The cause is attached only when present; a null cause gives an IOException that carries just
     * the message.
     */
    public void setError(String message, IOException cause) {
        ((RtspSession) target).sourceError = (cause == null) ?
                new IOException(message) : new IOException(message, cause);
    }

    /**
     * Valid only on the kind-6 writer built from an OutputStream.
     */
    public void writeByte(int value) throws IOException {
        ((PacketOutput) target).writeByte(value);
    }

    /**
     * Taking the application context means the instance never holds on to an Activity. Its
     * preferences file is private to the app.
     */
    public MultiTypeDelegate(Context context) {
        kind = 18;
        target = context.getApplicationContext()
                .getSharedPreferences("sftp_host_keys", Context.MODE_PRIVATE);
    }

    /**
     * The method is synchronized, and a null listener is rejected before the set is touched. The
     * target must be the LinkedHashSet created by the default branch of the byte constructor.
     */
    public synchronized void removeListener(SessionListener listener) {
        if (listener == null) throw new NullPointerException();
        ((LinkedHashSet) target).remove(listener);
    }

    /**
     * Lists the shares through NetrShareEnum, following the resume handle until the server reports success.
     */
    public ArrayList enumerateShares() {
        // Any failure, checked or not, is rethrown unchanged by the catch at the end.
        try {
            ArrayList shares = new ArrayList<>();
            // The resume handle starts at the ResumeState default and is advanced after every
            // partial answer.
            ResumeState resumeState = new ResumeState();

            short opnum = ShareEnumRequest.NetrShareEnum.opnum;
            // ERROR_MORE_DATA means more pages follow and ERROR_SUCCESS means the list is
            // complete; any other result aborts the loop.
            ErrorCode[] validCodes = new ErrorCode[] { ErrorCode.ERROR_MORE_DATA, ErrorCode.ERROR_SUCCESS };

            do {
                long resumeHandle = resumeState.handle;
                CompositeHandler session = (CompositeHandler) target;

                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                // Kind-6 writer over baos; request.marshal writes the whole PDU through it.
                MultiTypeDelegate mtd = new MultiTypeDelegate(baos);

                RpcRequest request = new RpcRequest();
                request.packetType = PacketType.REQUEST;
                // Call IDs come from the session's shared counter, so each request on that session
                // gets a distinct ID.
                request.callId = ((AtomicInteger) session.callIdCounter).getAndIncrement();
                request.flags = EnumSet.of(Flags.FIRST_FRAGMENT, Flags.LAST_FRAGMENT);
                request.opNum = opnum;

                // The arguments are marshalled into their own buffer first, so they can be
                // attached to the request as its stub bytes.
                GrowableByteBuffer buffer = new GrowableByteBuffer();
                DataOutputStream out = new DataOutputStream(new BlockOutput(buffer));
                PacketOutput wireOut = new PacketOutput(out);

                // Request arguments, ending with the current resume handle
                wireOut.writeInt(0);
                wireOut.writeInt(1);
                wireOut.writeInt(1);
                wireOut.writeInt(0x00020000);
                wireOut.writeInt(0);
                wireOut.writeInt(0);
                wireOut.writeInt(1048576);
                wireOut.writeInt(0x00020004);
                // The resume handle is kept as a long but sent truncated to 32 bits; for example,
                // a handle of 7 is written as the int 7.
                wireOut.writeInt(((int) resumeHandle));

                request.stub = buffer.toByteArray();
                request.marshal(mtd);

                byte[] rpcRequest = baos.toByteArray();

                // The receive buffer is sized to the session's maximum fragment size, and each
                // later fragment is copied into its start.
                byte[] inBuffer = new byte[session.maxFragmentSize];

                IntWrapper offset = new IntWrapper();
                // transact sends the request and fills inBuffer with the first reply fragment; the
                // returned count bounds what is parsed.
                offset.value = session.transact(rpcRequest, inBuffer);

                ByteArrayOutputStream rpcResponseBaos = new ByteArrayOutputStream();

                RpcResponse response = new RpcResponse();
                response.packetType = PacketType.RESPONSE;

                // Parses each fragment and appends its stub, then fetches the next fragment from
                // the transport until one carries LAST_FRAGMENT. Only after that are the joined
                // stubs decoded as a whole.
                while (true) {
                    response.unmarshal(new NdrReader(
                            new ByteArrayInputStream(inBuffer, 0, offset.value)));
                    rpcResponseBaos.write(response.stub);
                    if (response.flags.contains(Flags.LAST_FRAGMENT)) {
                        final NdrReader gReader = new NdrReader(
                                new ByteArrayInputStream(rpcResponseBaos.toByteArray()));
                        // The PDU type is checked only once every fragment has arrived. A fault or
                        // reject becomes an RPCFaultException; any other unexpected type is passed
                        // to MessageHelper.fail and the method returns null.
                        if (response.packetType != PacketType.RESPONSE) {
                            if (response.packetType != PacketType.FAULT && response.packetType != PacketType.REJECT) {
                                MessageHelper.fail("Expected PDU ", PacketType.RESPONSE, " but got: ", response.packetType);
                                return null;
                            }
                            int faultCode;
                            try {
                                faultCode = ((PacketInput) gReader.input).readInt();
                            }
                            catch (EOFException ignored) {
                                // A fault stub too short to hold an int gives fault code -1
                                // instead of failing on EOF.
                                faultCode = -1;
                            }
                            throw new RPCFaultException(faultCode);
                        }
                        ShareEnumResponse r = new ShareEnumResponse();
                        r.unmarshal(gReader);
                        int resultCode = r.returnValue;
                        boolean found = false;

                        for (ErrorCode validCode : validCodes) {
                            if (validCode != null && validCode.value == resultCode) {
                                found = true;
                                break;
                            }
                        }

                        // A result code outside the two accepted ones ends the listing with an
                        // RPCException that carries the raw code.
                        if (!found) {
                            String errdesc = ErrorCode.BY_VALUE.get(resultCode) == null ? "" :
                                    ("(" + ErrorCode.BY_VALUE.get(resultCode) + ")");
                            throw new RPCException("NetrShareEnum[" + 1 + "]", resultCode);
                        }
                        ShareInfoContainer container = r.info;
                        ShareInfoArray array =
                                container != null ? container.array : null;

                        if (array != null && array.entries != null) {
                            for (ShareInfo shareInfo : array.entries) {
                                // Null entries are kept as null in the list, and a missing name or
                                // remark becomes a null field instead of failing.
                                shares.add(shareInfo == null ? null : new ShareEntry(
                                        shareInfo.netName == null ? null : shareInfo.netName.value,
                                        shareInfo.type,
                                        shareInfo.remark == null ? null : shareInfo.remark.value));
                            }
                        }

                        // ERROR_SUCCESS ends the listing; ERROR_MORE_DATA falls through and asks
                        // for the next page.
                        if (r.returnValue == ErrorCode.ERROR_SUCCESS.value) {
                            return shares;
                        }
                        if (r.resumeHandle == null)
                            throw new TransportException("NetrShareEnum resume handle null.");
                        // A handle that does not change would request the same page forever. For
                        // example, sending handle 0 and getting 0 back throws here.
                        if (r.resumeHandle.longValue() == resumeState.handle)
                            throw new TransportException("NetrShareEnum resume handle not updated.");
                        resumeState.handle = r.resumeHandle.longValue();

                        // Leaves the fragment loop; the outer do-while then sends a new request
                        // with the updated handle.
                        break;
                    }
                    // A non-final fragment is read straight from the transport and overwrites the
                    // start of inBuffer; offset limits the next parse to its length.
                    byte[] fragment = ((FragmentSource) session.transport).read();
                    System.arraycopy(
                            fragment, 0,
                            inBuffer, 0,
                            fragment.length);
                    offset.value = fragment.length;
                }
            } while (true);
        } catch (Throwable throwable) {
            // Lets checked exceptions such as IOException propagate without being declared or
            // wrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    public long getAdjustedSeekPosition(long positionUs) {
        // Returns 0 whatever position is passed.
        return 0L;
    }

    @Override
    public long getAvailableDurationUs() {
        return 0L;
    }

    @Override
    public SeekPoints getTrackOutput(long j) {
        // Ignores the argument and returns the SeekPoints held in target.
        return (SeekPoints) target;
    }

    @Override
    public boolean isExplicit() {
        return true;
    }

    @Override
    public void release() {
    }

    /**
     * Snapshot iteration again. Each listener gets the event on its own executor, wrapped in an
     * ActionRunnable with tag 7.
     */
    @Override
    public void onEvent(VideoEvent statement) {
        Iterator<ListenerEntry> it = ((CopyOnWriteArraySet<ListenerEntry>) ((ListenerHub) target).listeners).iterator();
        while (it.hasNext()) {
            final ListenerEntry entry = it.next();
            entry.executor.execute(new ActionRunnable(entry.listener, statement, (byte) 7));
        }
    }

    @Override
    public long adjustTimeUs(long timeUs, long seekTimeUs) {
        // Ignores timeUs and returns the seek time as given.
        return seekTimeUs;
    }

    @Override
    public long getSeekTimeUnset(long timeUs, long durationUs) {
        // Returns TIME_UNSET whatever arguments are passed.
        return C.TIME_UNSET;
    }

    /**
     * Returns a connected exchange from the queue, looping until one succeeds or the call is
     * canceled. An exchange that is not ready first tries startConnect, and finishConnect only
     * when that gives neither a follow-up exchange nor an error. A follow-up exchange is pushed to
     * the front of the deferred queue and tried next.
     */
    @Override
    public ConnectedExchange readNext() {
        try {
            IOException iOException = null;
            Exchange exchange;
            while (!((ExchangeQueue) target).call.canceled) {
                try {
                    exchange = ((ExchangeQueue) target).nextExchange();
                    if (!exchange.isReady()) {
                        ExchangeResult exchangeAndError = exchange.startConnect();
                        boolean isEmpty = exchangeAndError.next == null && exchangeAndError.error == null;
                        // An empty result from startConnect means the connection must be completed
                        // by finishConnect.
                        if (isEmpty) exchangeAndError = exchange.finishConnect();
                        Exchange nextExchange = exchangeAndError.next;
                        Throwable error = exchangeAndError.error;
                        if (error != null) throw error;
                        if (nextExchange != null) {
                            ((ExchangeQueue) target).deferred.addFirst(nextExchange);
                            continue;
                        }
                    }
                    return exchange.result();
                } catch (IOException e) {
                    // The first failure is kept as the main exception and later ones are attached
                    // to it as suppressed, so no attempt's error is lost.
                    if (iOException == null) {
                        iOException = e;
                    } else {
                        ViewUtils.addSuppressed(iOException, e);
                    }
                    if (e instanceof EchUntrustedException) {
                        // An untrusted-ECH failure stops all retries at once. Otherwise failures
                        // continue only while the queue reports another exchange, and the first
                        // failure is the one thrown.
                        throw iOException;
                    } else if (!((ExchangeQueue) target).hasNext(null)) {
                        throw iOException;
                    }
                }
            }
            // Reached only when the call was canceled before any exchange succeeded.
            InsetsHelper.fail("Canceled");
            return null;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Completes the Completer with the response; this is the counterpart of onFailure.
     */
    @Override
    public void onLoadCompleted(Call call, HttpResponse response) {
        ((Completer) target).set(response);
    }

    private void onLoadCanceledCode(Chunk chunk, long presentationUs, long loadingDurationUs, boolean released) {
    }

    private void onLoadStoppedCode(Chunk chunk, long presentationUs, long loadingDurationUs, int retryCount) {
    }

    @Override
    public long getClampedPosition(long positionUs, long durationUs) {
        // Returns 0 whatever arguments are passed.
        return 0L;
    }

    @Override
    public long getFirstAvailablePosition(long positionUs, long durationUs) {
        return 0L;
    }

    /**
     * Kind 12: if no load is pending, a UDP session switches to TCP and a TCP session just
     * returns. Otherwise the finished loadable's wrapper is marked loaded and the client state is
     * set to 1. Kind 21 completes or fails the pending operation based on the shared ready flag.
     * Other kinds apply a loaded steering manifest and schedule its next reload.
     */
    @Override
    public void onLoadStart(Chunk chunk, long presentationUs, long loadingDurationUs) {
        switch (kind) {
            case 12:
                RtpLoadable loadable = (RtpLoadable) chunk;
                RtspSession rtspSession = (RtspSession) target;
                if (rtspSession.pendingLoadCount() == 0) {
                    if (!rtspSession.usingTcp) {
                        rtspSession.retryWithTcp();
                    } else {
                        return;
                    }
                } else {
                    for (int i = 0; i < rtspSession.trackWrappers.size(); i++) {
                        // Matching is by identity of the loadable, and only the first matching
                        // wrapper is marked.
                        if (((TrackWrapper) rtspSession.trackWrappers.get(i)).holder.loadable == loadable) {
                            ((TrackWrapper) rtspSession.trackWrappers.get(i)).markLoaded();
                            break;
                        }
                    }
                    rtspSession.client.state = 1;
                    return;
                }
                break;
            case 21:
                PendingOperation operation = (PendingOperation) target;
                boolean ready;
                // The ready flag is read under SyncState.LOCK, so it agrees with whatever thread
                // last set it.
                synchronized (SyncState.LOCK) {
                    ready = SyncState.ready;
                }
                if (!ready) {
                    // When the flag is not ready, the callback receives an IOException wrapping
                    // ConcurrentModificationException instead of a completion.
                    IOException e = new IOException(new ConcurrentModificationException());
                    operation.callback.onError(e);
                } else {
                    operation.complete();
                }
                return;
            default: {
                ManifestLoadable manifestLoadable = (ManifestLoadable) chunk;
                SteeringTracker tracker = (SteeringTracker) target;
                if (tracker.enabled) {
                    SteeringManifest manifest = (SteeringManifest) manifestLoadable.result;
                    manifest.getClass();
                    tracker.manifest = manifest;
                    Executor executor = tracker.eventDispatcher;
                    // The manifest is stored on the tracker before being dispatched with tag 23,
                    // so later errors can fall back to its ttl.
                    executor.dispatch(new ActionRunnable(this, manifest, (byte) 23));
                    SteeringTracker tracker2 = (SteeringTracker) target;
                    Uri uri = tracker2.steeringUri;
                    uri.getClass();
                    Uri uri2 = manifest.reloadUri;
                    if (uri2 != null) {
                        String str2 = uri2.toString();
                        // If uriIndices reports a first index other than -1, the reload URI
                        // replaces the steering URI as it is. Otherwise it is resolved relative to
                        // the current steering URI.
                        if (str2 != null && Preconditions.uriIndices(str2)[0] != -1)
                            uri = uri2;
                        else
                            uri = Preconditions.resolve(uri.toString(), uri2.toString());
                    }
                    tracker2.steeringUri = uri;
                    long durationMs = manifest.ttlMs;
                    // An unset ttl defaults to 300,000 ms, which is five minutes, before the next
                    // reload.
                    if (durationMs == C.TIME_UNSET) durationMs = 300000L;
                    DelayedHandler scheduler = ((SteeringTracker) target).reloadScheduler;
                    scheduler.getClass();
                    SteeringTracker tracker3 = (SteeringTracker) target;
                    SteeringRunnable reload = new SteeringRunnable(tracker3, (byte) 0);
                    // The reload is posted on the scheduler's handler after that delay, and the
                    // completed load is logged only after scheduling.
                    scheduler.handler.postDelayed(reload, durationMs);
                    LoadEventInfo info = SteeringTracker.createLoadEvent(manifestLoadable, presentationUs, loadingDurationUs);
                    CompositeHandler events = ((SteeringTracker) target).eventLogger;
                    events.getClass();
                    events.loadCompleted(info, 8);
                    return;
                }
            }
        }
    }

    private void onLoadAbortedCode(Chunk chunk, long presentationUs, long loadingDurationUs, int retryCount) {
    }

    /**
     * Maps the selected item to a destination number: favorites 1, network 3, IPTV 4, and any
     * other item 2. The activity switches only when that number differs from its current
     * browseMode. Returns false in every case, and does nothing without a listener.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        DestinationListener listener = ((NavigationMenuHost) target).listener;
        if (listener != null) {
            // The listener is assumed to be a BrowserNavListener; any other implementation fails
            // this cast.
            BrowserActivity activity = ((BrowserNavListener) listener).activity;
            int itemId = item.getItemId();
            int destination;
            if (itemId == R.id.dest_favorites) {
                destination = 1;
            } else if (itemId == R.id.dest_network) {
                destination = 3;
            } else if (itemId == R.id.dest_iptv) {
                destination = 4;
            } else {
                destination = 2;
            }
            if (destination != activity.browseMode) {
                activity.showDestination(destination);
            }
        }
        return false;
    }

    @Override
    public void onStopped() {
        // Snapshot fan-out; each listener gets a ListenerRunnable with tag 1 on its own executor.
        Iterator<ListenerEntry> it = ((CopyOnWriteArraySet<ListenerEntry>) ((ListenerHub) target).listeners).iterator();
        while (it.hasNext()) {
            ListenerEntry entry = it.next();
            entry.executor.execute(new ListenerRunnable(entry.listener, (byte) 1));
        }
    }

    @Override
    public void onCancel() {
        ((CancellableTask) target).cancel();
    }

    /**
     * Pads the rail for the system insets. Top, bottom and start each have a nullable Boolean read
     * from the rail; when that Boolean is null, the view's getFitsSystemWindows setting decides.
     * The right margin is never changed here.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, Margins margins) {
        InsetsValue systemWindowInset = insets.impl.getInsets(519);
        InsetsValue cutout = insets.impl.getInsets(128);

        Boolean bool = ((NavigationRailView) target).u;
        boolean z = (bool != null) ? bool.booleanValue() : ((NavigationRailView) target).getFitsSystemWindows();
        if (z) {
            margins.top += systemWindowInset.top;
        }

        Boolean bool2 = ((NavigationRailView) target).v;
        boolean z2 = (bool2 != null) ? bool2.booleanValue() : ((NavigationRailView) target).getFitsSystemWindows();
        if (z2) {
            margins.bottom += systemWindowInset.bottom;
        }

        Boolean bool3 = ((NavigationRailView) target).w;
        boolean z3 = (bool3 != null) ? bool3.booleanValue() : ((NavigationRailView) target).getFitsSystemWindows();
        if (z3) {
            // On the start side the larger of the system inset and the cutout inset is added. For
            // example, a system left of 0 and a cutout left of 48 adds 48. In right-to-left
            // layouts the right-side insets are used instead.
            boolean isRtl = view.getLayoutDirection() == 1;
            int maxSystemWindowInsetLeft = Math.max(systemWindowInset.left, cutout.left);
            int maxSystemWindowInsetRight = Math.max(systemWindowInset.right, cutout.right);
            if (isRtl) {
                margins.left += maxSystemWindowInsetRight;
            } else {
                margins.left += maxSystemWindowInsetLeft;
            }
        }

        // setPaddingRelative treats margins.left as the start edge, matching the RTL choice above.
        // The insets are returned unchanged, not consumed.
        view.setPaddingRelative(margins.left, margins.top, margins.right, margins.bottom);
        return insets;
    }

    /**
     * Turns a profile-install result code into its name for logging, then forwards the code to the
     * receiver.
     */
    @Override
    public void setActionContext(int i, Object obj) {
        String str = "";
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors with obj cast to Throwable; all other codes are
        // logged at debug. A code not listed above, such as 9, logs an empty string.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) target).setResultCode(i);
    }

    @Override
    public void logDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * The boolean is ignored and target stays null until it is assigned elsewhere.
     */
    public MultiTypeDelegate(byte kind, boolean b) {
        this.kind = kind;
    }


    /**
     * Kind 12 retries bind failures, recording the error as a source error before preparation and
     * as a playback error afterwards. Kind 21 forwards the error to the pending operation's
     * callback. The steering path schedules its own reload and reports the error. Every branch
     * except the bind retry returns DONT_RETRY, so steering retries happen only through the
     * scheduler.
     */
    @Override
    public RetryDecision onLoadError(Chunk chunk, long presentationUs, long loadingDurationUs, IOException error, int retryCount) {
        switch (this.kind) {
            case 12:
                RtpLoadable loadable = (RtpLoadable) chunk;
                RtspSession rtspSession = (RtspSession) this.target;
                boolean isBindFailure = error.getCause() instanceof BindException;
                // Because of the short-circuit, the count increases only on bind failures, and
                // counts 0, 1 and 2 retry. The fourth bind failure goes on, and after preparation
                // it is left unrecorded.
                boolean shouldRetry = isBindFailure && rtspSession.retryCount++ < 3;
                if (shouldRetry) {
                    return RequestLoader.RETRY;
                }
                if (!rtspSession.prepared) {
                    rtspSession.sourceError = error;
                } else if (!isBindFailure) {
                    rtspSession.playbackError = new RtspPlaybackException(loadable.request.uri.toString(), error);
                }
                return RequestLoader.DONT_RETRY;
            case 21:
                ((PendingOperation) this.target).callback.onError(error);
                return RequestLoader.DONT_RETRY;
            default:
                ManifestLoadable manifestLoadable = (ManifestLoadable) chunk;
                SteeringTracker tracker = (SteeringTracker) this.target;

                if (!tracker.enabled) {
                    return RequestLoader.DONT_RETRY;
                }

                // Errors that are not HTTP status errors map to Integer.MAX_VALUE, so they take
                // the ttl-based branch.
                int statusCode =
                        error instanceof InvalidResponseCodeException
                                ? ((InvalidResponseCodeException) error).responseCode
                                : Integer.MAX_VALUE;
                long retryDelayMs;
                // 410 releases the loader and cancels all scheduled reloads; TIME_UNSET then marks
                // retrying as canceled.
                if (statusCode == 410) {
                    RequestLoader responseHandler = tracker.loader;
                    responseHandler.getClass();
                    responseHandler.release(null);
                    DelayedHandler delayedTask = tracker.reloadScheduler;
                    delayedTask.getClass();
                    delayedTask.cancelAll();
                    retryDelayMs = C.TIME_UNSET;
                } else if (statusCode == 429) {
                    List<String> retryAfterHeaders =
                            (List<String>) manifestLoadable.source.headers.get("Retry-After");
                    retryDelayMs = 300_000L;
                    if (retryAfterHeaders != null) {
                        try {
                            // Retry-After is read as seconds; "30" gives 30,000 ms. A missing
                            // header keeps 300,000 ms, and an unparsable one keeps it too after a
                            // warning.
                            retryDelayMs =
                                    Long.parseLong(retryAfterHeaders.get(0)) * 1000L;
                        } catch (NumberFormatException e) {
                            ThemeUtils.warn(
                                    "SteeringManifestTracker",
                                    "Retry-After header string doesn't contain a parsable long");
                        }
                    }
                } else {
                    SteeringManifest manifest = tracker.manifest;
                    // Uses the last manifest's ttl when one is known, otherwise the five-minute
                    // default.
                    retryDelayMs =
                            (manifest != null && manifest.ttlMs != C.TIME_UNSET)
                                    ? manifest.ttlMs
                                    : 300_000L;
                }

                if (retryDelayMs != C.TIME_UNSET) {
                    DelayedHandler scheduler = tracker.reloadScheduler;
                    scheduler.getClass();
                    SteeringRunnable reload = new SteeringRunnable(tracker, (byte) 1);
                    scheduler.handler.postDelayed(reload, retryDelayMs);
                }

                // Listeners and the event logger learn whether reloads have stopped, which happens
                // only after a 410.
                boolean retryCanceled = retryDelayMs == C.TIME_UNSET;

                tracker.eventDispatcher.dispatch(new LoadErrorNotifier(this, error, retryCanceled));

                LoadEventInfo eventDataSpec = SteeringTracker.createLoadEvent(manifestLoadable, presentationUs, loadingDurationUs);
                CompositeHandler loadEventInfo = tracker.eventLogger;
                loadEventInfo.getClass();
                loadEventInfo.loadError(eventDataSpec, 8, error, retryCanceled);

                return RequestLoader.DONT_RETRY;
        }
    }

    /**
     * Valid only on the kind-6 writer, like writeByte.
     */
    public void writeInt(int value) throws IOException {
        ((PacketOutput) target).writeInt(value);
    }

    public void writeShort(int value) throws IOException {
        ((PacketOutput) target).writeShort(value);
    }

    // Throws the given throwable unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so the original throwable propagates as it is. The
        // RuntimeException return type lets callers write `throw rethrow(t)`, ending the code
        // path.
        throw (T) thrown;
    }
}
