/*
 * One class answers for many small interfaces, and the kind byte chooses between variants in the
 * methods that check it. Most instance methods return fixed defaults: no-op callbacks, empty or
 * null results, unsupported-command futures, a discarding track sink and an unseekable seek map.
 * The static helpers parse TLS version names, HTTP protocol names and path strings, and assemble
 * message-bus subscriptions. createSubscription builds the handler invocation through
 * createHandlerInvoker, wraps it in dispatchers chosen from the handler metadata, and picks a weak
 * or strong subscriber set.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

import androidx.media3.common.C;

import com.hierynomus.mssmb.SMB1NotSupportedException;
import com.hierynomus.protocol.commons.buffer.Buffer;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.List;
import java.util.WeakHashMap;

import net.engio.mbassy.bus.error.MessageBusException;

public class TagDispatcher implements ViewModelFactory, StreamSeeker, SessionCallback, LongFilter, SyncAction,
        ResolverProvider, SubtitleParserFactory, DigestFactory, PacketFactory, LoaderFactory, OutputSink,
        BufferFactory, BufferSource {

    /**
     * Read by isSuccess, canHandle and read; every other member ignores it.
     */
    public final byte kind;

    public TagDispatcher(byte b) {
        this.kind = b;
    }
    /**
     * Names must match exactly, including case. Any other string goes to Failure.fail, and null
     * comes back only if that call returns.
     */
    public static TlsVersionType parseTlsVersion(String str) {
        switch (str) {
            case "SSLv3":
                return TlsVersionType.SSL_3_0;
            case "TLSv1":
                return TlsVersionType.TLS_1_0;
            case "TLSv1.1":
                return TlsVersionType.TLS_1_1;
            case "TLSv1.2":
                return TlsVersionType.TLS_1_2;
            case "TLSv1.3":
                return TlsVersionType.TLS_1_3;
            default:
                Failure.fail("Unexpected TLS version: ".concat(str));
                return null;
        }
    }
    public static FsPath parseUrlString(String str) {
        // Dereferences str, so a null argument fails here with a NullPointerException before any
        // parsing.
        str.getClass();
        ByteSeq separator = PathCodec.DEFAULT_SEPARATOR;
        TextBuffer buffer = new TextBuffer();
        buffer.writeText(str);
        return PathCodec.toPath(buffer, false);
    }
    public static HttpProtocol parseProtocol(String str) {
        if (str.equals("http/1.0")) {
            return HttpProtocol.HTTP_1_0;
        }
        if (str.equals("http/1.1")) {
            return HttpProtocol.HTTP_1_1;
        }
        if (str.equals("h2_prior_knowledge")) {
            return HttpProtocol.H2_PRIOR_KNOWLEDGE;
        }
        if (str.equals("h2")) {
            return HttpProtocol.HTTP_2;
        }
        if (str.equals("spdy/3.1")) {
            return HttpProtocol.SPDY_3;
        }
        if (str.equals("quic")) {
            return HttpProtocol.QUIC;
        }
        // Exact names are tried first; a string accepted by TextMatching.startsWith against h3
        // maps to HTTP_3. Anything left reaches Errors.unexpected and returns null only if that
        // call returns.
        if (TextMatching.startsWith(str, "h3", false)) {
            return HttpProtocol.HTTP_3;
        }
        Errors.unexpected("Unexpected protocol: ".concat(str));
        return null;
    }
    public static FsPath parseUrlFile(File file) {
        String separator = FsPath.SEPARATOR;
        // Goes through the File's string form, so a File is handled exactly like the same path
        // given as text.
        String path = file.toString();
        path.getClass();
        return parseUrlString(path);
    }
    public static HandlerInvocation createHandlerInvoker(SubscriptionContext context) throws MessageBusException {
        HandlerMetadata metadata = (HandlerMetadata) context.handler;
        Class cls = metadata.invocationType;
        // A non-static member class has an implicit outer-instance constructor parameter, so the
        // one-argument constructor looked up below would not exist; such classes are rejected up
        // front.
        if (cls.isMemberClass() && !Modifier.isStatic(cls.getModifiers())) {
            throw new MessageBusException("The handler invocation must be top level class or nested STATIC inner class");
        }
        HandlerInvocation invocation;
        try {
            Constructor constructor = cls.getConstructor(SubscriptionContext.class);
            // A missing constructor and any other reflective failure are reported as separate
            // MessageBusExceptions that carry the class's simple name.
            invocation = (HandlerInvocation) constructor.newInstance(context);
        } catch (NoSuchMethodException e) {
            throw new MessageBusException("The provided handler invocation did not specify the necessary constructor " + cls.getSimpleName() + "(SubscriptionContext);", e);
        } catch (Exception e) {
            throw new MessageBusException("Could not instantiate the provided handler invocation " + cls.getSimpleName(), e);
        }
        // Synchronization wraps the bare invocation first and asynchronous delivery wraps that, so
        // an asynchronous handler still runs through the synchronized wrapper. The invocation must
        // also be a ContextHolder for the cast used here.
        if (metadata.isSynchronized) {
            SynchronizedInvocation synchronizedInvocation =
                    new SynchronizedInvocation((SubscriptionContext) ((ContextHolder) invocation).context);
            synchronizedInvocation.delegate = invocation;
            invocation = synchronizedInvocation;
        }
        if (metadata.deliveryMode.equals(DeliveryMode.Asynchronously)) {
            return new AsyncInvocation(invocation);
        }
        return invocation;
    }

    public static Subscription createSubscription(CallbackHost config, HandlerMetadata metadata) throws MessageBusException {
        try {
            Collection collection = (Collection) config.getProperty("bus.handlers.error");
            SubscriptionContext context = new SubscriptionContext(config, metadata, collection, (byte) 0);
            HandlerInvocation invocation = createHandlerInvoker(context);
            MessageDispatcher dispatcher = new DirectDispatcher(context, invocation);
            // Dispatchers are layered from the inside out: direct, then envelope when the handler
            // is enveloped, then filtering when filters exist or the condition has non-blank text.
            // A condition of only spaces adds no filter.
            if (metadata.isEnveloped) {
                dispatcher = new EnvelopeDispatcher(dispatcher);
            }
            String condition = metadata.condition;
            if (metadata.filters.length > 0 || (condition != null && condition.trim().length() > 0)) {
                dispatcher = new FilteringDispatcher(dispatcher);
            }
            ReferenceSettings settings = metadata.listener.referenceSettings;
            // Subscribers go into a WeakHashMap-backed set unless reference settings exist and ask
            // for Strong references, so missing settings mean weak references.
            return new Subscription(context, dispatcher, (settings == null || !settings.references().equals(ReferenceType.Strong)) ? new SubscriberSet(new WeakHashMap()) : new SubscriberSet());
        } catch (Exception e2) {
            throw new MessageBusException(e2);
        }
    }
    @Override
    public ViewModelBase createViewModel(ClassRef classRef, ContextHolder extras) {
        // Whatever class is requested, a new DefaultViewModel is returned; a null extras argument
        // fails the getClass check.
        extras.getClass();
        Class cls = classRef.javaClass;
        extras.getClass();
        return new DefaultViewModel();
    }
    public boolean isEmptyChars(CharSequence charSequence) {
        return false;
    }
    @Override
    public long readPosition(InputSource input) {
        return -1L;
    }
    @Override
    public boolean isSuccess(long j) {
        byte b = this.kind;

        // Kinds 16 and 17 also accept one extra status code as success.
        switch (b) {

            case 16:
                return j == 0 || j == 2147483693L;
            case 17:
                // The comparison is done on longs, so 3221225489, which is above the int range, is
                // matched exactly.
                return j == 0 || j == 3221225489L;
            default:
                return j == 0;
        }
    }
    @Override
    public void sync() {
        // SYNC_LOCK lets only one caller sync at a time, and later callers find synced true and
        // return. STATE_LOCK is held only for the flag check and the final writes, so the slow
        // query runs without it.
        synchronized (ClockSync.SYNC_LOCK) {
            Object stateLock = ClockSync.STATE_LOCK;
            synchronized (stateLock) {
                if (ClockSync.synced) {
                    return;
                }
            }
            long offset = ClockSync.query();
            synchronized (stateLock) {
                SystemClock.elapsedRealtime();
                ClockSync.offset = offset;
                ClockSync.synced = true;
            }
        }
    }
    @Override
    public Resolver resolve(String str) {
        return Resolvers.NONE;
    }
    @Override
    public SubtitleParser createParser(FormatInfo format) {
        // Every format is refused, which matches supportsFormat returning false for all formats.
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }
    @Override
    public Object newDigest() {
        try {
            // Each call returns a new SHA-256 wrapper. A missing algorithm goes to
            // Exceptions.rethrow, and null is returned only if that call returns.
            return new HashingDigest(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            Exceptions.rethrow(e);
            return null;
        }
    }
    @Override
    public SeekMapping createSeekMapping() {
        // The mapping allows no seeking and uses C.TIME_UNSET, media3's marker for an unknown
        // time, as its duration.
        return new UnseekableMapping(C.TIME_UNSET);
    }
    @Override
    public boolean canHandle(byte[] bytes) {
        // Packet header signature: 0xFF or 0xFC followed by "SMB".
        switch (kind) {
            case 9:
                // Arrays shorter than four bytes never match; kind 9 requires the 0xFF lead byte
                // and every other kind requires 0xFC.
                return bytes.length >= 4 && bytes[0] == ((byte) -1) && bytes[1] == 83 && bytes[2] == 77 && bytes[3] == 66;
            default:
                return bytes.length >= 4 && bytes[0] == ((byte) -4) && bytes[1] == 83 && bytes[2] == 77 && bytes[3] == 66;
        }
    }
    @Override
    public void teardown() {
    }
    @Override
    public void release() {
    }
    @Override
    public BufferHandle createBuffer(int i) {
        BufferBuilder builder = new BufferBuilder();
        // Capacity is sized for twice the requested count; for example, 512 asks
        // Capacities.forSize for 1024.
        builder.setCapacity(Capacities.forSize(i * 2));
        return builder;
    }
    @Override
    public ConnectionResult connect(SessionHandle session) {
        SessionCommandSet sessionCommands = ConnectionResult.DEFAULT_SESSION_COMMANDS;
        PlayerCommandSet playerCommands = ConnectionResult.DEFAULT_PLAYER_COMMANDS;
        ConnectionResult result = new ConnectionResult(sessionCommands, playerCommands, null, null, null);
        return result;
    }
    @Override
    public BufferSource nextSource() {
        return null;
    }
    @Override
    public void startSeek(long j) {
    }
    @Override
    public ResultFuture rateItem(SessionHandle session, ControllerHandle controller, String str, RatingValue rating) {
        // Rating calls and custom commands complete at once with result code -6, without looking
        // at their arguments.
        return FutureSupport.completed(new CommandResult(-6));
    }
    @Override
    public ResultFuture rate(SessionHandle session, ControllerHandle controller, RatingValue rating) {
        return FutureSupport.completed(new CommandResult(-6));
    }
    @Override
    public ChainedFuture setItems(SessionHandle session, ControllerHandle controller, List list, int startIndex, long startPosition) {
        // Items are first added through addItems, and the result is then transformed by
        // ItemsStart, which carries the start position and index.
        return FutureTransforms.transform(addItems(session, controller, list), new ItemsStart(startPosition, startIndex));
    }
    @Override
    public ResultFuture runCustomCommand(SessionHandle session, ControllerHandle controller, CustomCommand command, Bundle bundle) {
        ResultFuture future = FutureSupport.completed(new CommandResult(-6));
        return future;
    }
    @Override
    public SmbPacket read(byte[] bytes) throws SMB1NotSupportedException, Buffer.BufferException {
        switch (kind) {
            case 9:
                // Kind 9, whose canHandle matches the 0xFF header, refuses to decode and throws;
                // every other kind wraps the bytes in SmbPacketData.
                throw new SMB1NotSupportedException();
            default:
                return new SmbPacketData(bytes);
        }
    }
    @Override
    public int cueReplacementBehavior(FormatInfo format) {
        return 1;
    }
    @Override
    public boolean supportsFormat(FormatInfo format) {
        return false;
    }
    @Override
    public TrackSink track(int i, int i2) {
        // A new discarding sink is returned for every id and type pair.
        return new DiscardingTrackSink();
    }
    @Override
    public ResourceLoader build(LoaderRegistry registry) {
        return new UriResourceLoader(registry.build(Uri.class, ParcelFileDescriptor.class), (byte) 0);
    }
    @Override
    public void seekMapping(SeekMapping seekMapping) {
    }
    @Override
    public void endTracks() {
    }
    @Override
    public void handleMessage(int i, Object obj) {
    }
    @Override
    public FailedFuture resumePlayback(SessionHandle session, ControllerHandle controller) {
        // Resumption is not offered; the returned future has already failed with
        // UnsupportedOperationException.
        return FutureSupport.failed(new UnsupportedOperationException());
    }
    @Override
    public ResultFuture onPostConnect(SessionHandle session, ControllerHandle controller) {
        return ResultFutures.ofController(controller);
    }
    @Override
    public ListFuture addItems(SessionHandle session, ControllerHandle controller, List list) {
        return ResultFutures.ofList(list);
    }
}
