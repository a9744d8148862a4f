// Stand-in for media3's ExoPlayer (its implementation class, renamed kh0 in the code). A renderer is
// not rebuilt: it decodes nothing (raw PCM tracks go to the audio output as they are). It keeps
// the state the code reads (items and index, playback state, play/pause, position by the clock,
// duration, seeking, speed, repeat, volume, tracks),
// reads each item's header with media3's real data sources through the program's extractors (the
// Matroska Cues lookup, the Dolby Vision rewriting, a copy to the header reader) for its duration
// and tracks, opens the DRM session of a protected item and the audio output for its audio format,
// reaches the ended state at the item's end, and reports every change to its listeners (wp1) on
// its looper. An item that can't be opened is reported as an ExoPlaybackException. The speed is
// the one the audio output takes, and the playing video track's format is reported as media3's
// video renderer reports it (Player runs ActionRunnable2 kind 1).
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.datasource.DataSourceUtil;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.TeeDataSource;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.mkv.MatroskaExtractor;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The player. States: 1 idle, 2 buffering, 3 ready, 4 ended. Times in ms; C.TIME_UNSET when unknown. */
public class kh0 extends PlayerViewModel implements yp1 {
    public final Context context;
    public final Looper looper;
    public final Handler handler;
    /** The listeners (wp1), called on the looper. */
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    /** The items (v91) and the current index. */
    public final ArrayList items = new ArrayList();
    public int index;
    public int state = 1;
    public boolean playWhenReady;
    public boolean loading;
    /** Position at baseRealtime; while playing the position runs on from it at the speed. */
    public long basePositionMs;
    public long baseRealtime;
    public long durationMs = C.TIME_UNSET;
    public PlaybackParameters parameters = PlaybackParameters.DEFAULT;
    public int repeatMode;
    public float volume = 1.0F;
    public ta2 seekParameters = ta2.c;
    public ss2 trackParameters = y50.DEFAULT;
    public ws2 tracks = ws2.EMPTY;
    public PlaybackException error;
    /** The current video and audio formats, null when the item has none. */
    public sm0 V;
    public sm0 W;
    /** Makes the source the items are read through (as the app's media source factory would); null for media3's default. */
    public androidx.media3.datasource.DataSource.Factory dataSourceFactory;
    /** What the app reads items with: its extractors, the header reader given a copy of the bytes, the
     *  Dolby Vision options for video tracks, the DRM of protected items, the audio renderer; null for none. */
    public ExtractorProvider extractors = new DelegatingFactory(null);
    public DataSink headerSink;
    public DolbyVisionConfig dolbyVision;
    public db0 drmProvider;
    public CodecAudioRenderer audioRenderer;
    /** Tunneling asked for (the track selector's setting): used when the item has video and audio. */
    public boolean tunneling;
    /** The audio session the audio outputs open in, made with the player as media3 makes it. */
    public final int audioSessionId;
    private int reportedSessionId;
    /** The program's format of each track read, by its sm0; and the video format last reported as playing. */
    private final java.util.IdentityHashMap trackInfos = new java.util.IdentityHashMap();
    private FormatInfo reportedVideo;
    /** The current item's seek map and DRM session, or null. */
    public SeekMap seekMap;
    private MediaSourceFacade drm;
    private DrmSessionHandle drmSession;
    /** Counts item openings, so a late result of an earlier opening is dropped. */
    private int openCount;
    private final ArrayList pendingEvents = new ArrayList();
    private final Set pendingKinds = new HashSet();
    private final Runnable endCheck = this::checkEnd;
    private final Runnable eventsDone = this::reportEvents;

    public kh0(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.handler = new Handler(this.looper);
        this.audioSessionId = ((android.media.AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE)).generateAudioSessionId();
    }

    // ---- Items ----

    public final void addListener(wp1 listener) {
        this.listeners.add(listener);
    }

    public final void removeListener(wp1 listener) {
        this.listeners.remove(listener);
    }

    /** Replaces the items, starting at startIndex and startPositionMs. */
    public final void setMediaItems(List mediaItems, int startIndex, long startPositionMs) {
        this.items.clear();
        this.items.addAll(mediaItems);
        this.index = Math.max(0, Math.min(startIndex, Math.max(0, mediaItems.size() - 1)));
        this.basePositionMs = Math.max(0L, startPositionMs);
        this.baseRealtime = SystemClock.elapsedRealtime();
        this.durationMs = C.TIME_UNSET;
        this.tracks = ws2.EMPTY;
        this.V = null;
        this.W = null;
        hq2 timeline = r0();
        dispatch(0, l -> l.r(timeline, 0));
        v91 item = z();
        dispatch(1, l -> l.B(3, item));
        if (this.state != 1) {
            setState(this.items.isEmpty() ? 4 : 2);
            openCurrent();
        }
    }

    /** Opens the current item; playback starts once it is ready and playWhenReady is set. */
    public final void prepare() {
        if (this.state != 1) {
            return;
        }
        if (this.error != null) {
            this.error = null;
            dispatch(10, l -> l.F(null));
        }
        setState(this.items.isEmpty() ? 4 : 2);
        openCurrent();
    }

    /** Same as prepare(): opens the current item again. */
    public final void e() {
        if (this.state != 1) {
            stop();
        }
        prepare();
    }

    /** Stops playback; the player keeps its items and position and goes idle. */
    public final void stop() {
        rebase();
        this.openCount++;
        this.handler.removeCallbacks(this.endCheck);
        setLoading(false);
        setState(1);
    }

    /** Whether the player is loading the current item's data. */
    public final boolean isLoading() {
        return this.loading;
    }

    /** How far ahead of the position data is buffered, in ms. */
    public final long getBufferedDuration() {
        return Math.max(0L, v() - O0());
    }

    /** The error that stopped the player, or null. */
    public final PlaybackException getPlayerError() {
        return this.error;
    }

    /** The current item as a record: its id and title, and its URI and mime type in tracks. */
    public final MediaItemRecord getCurrentItem() {
        v91 item = z();
        if (item == null) {
            return null;
        }
        MediaItemRecord record = new MediaItemRecord(item.a, item.c);
        if (item.b != null) {
            record.tracks = new DolbyVisionDecoderSelector(item.b.a, item.b.b, false, false);
        }
        return record;
    }

    /** Stops and drops the listeners. */
    public final void release() {
        stop();
        openDrm(null, null);
        if (this.audioRenderer != null) {
            this.audioRenderer.audioSink.release();
        }
        this.listeners.clear();
        this.handler.removeCallbacksAndMessages(null);
    }

    /** The surface video is drawn on, or null. */
    public android.view.Surface videoSurface;

    /** Sets the surface video is drawn on; null clears it. */
    public final void w1(android.view.Surface surface) {
        this.videoSurface = surface;
    }

    /** Sets the surface video is drawn on (the public name of w1); null clears it. */
    public final void setVideoSurface(android.view.Surface surface) {
        w1(surface);
    }

    /** Count of items. */
    public final int b1() {
        return this.items.size();
    }

    /** The item at index. */
    public final v91 a1(int index) {
        return (v91) this.items.get(index);
    }

    /** Inserts mediaItems at index; the current item stays current. */
    public final void r(int index, List mediaItems) {
        this.items.addAll(index, mediaItems);
        if (index <= this.index && this.items.size() > mediaItems.size()) {
            this.index += mediaItems.size();
        }
        hq2 timeline = r0();
        dispatch(0, l -> l.r(timeline, 0));
    }

    /** Appends mediaItems after the last item. */
    public final void o0(List mediaItems) {
        r(this.items.size(), mediaItems);
    }

    /** Current item index. */
    public final int V() {
        return this.index;
    }

    /** Current period index (one period per item). */
    public final int L() {
        return this.index;
    }

    /** Current ad group index: no ads, so -1. */
    public final int U() {
        return -1;
    }

    /** Current ad index in its group: no ads, so -1. */
    public final int f0() {
        return -1;
    }

    /** The current item, or null without items. */
    public final v91 z() {
        return this.index < this.items.size() ? (v91) this.items.get(this.index) : null;
    }

    /** The timeline of the items; only the current item's duration is known. */
    public final hq2 r0() {
        final List snapshot = new ArrayList(this.items);
        final int current = this.index;
        final long currentDurationUs = this.durationMs == C.TIME_UNSET ? C.TIME_UNSET : this.durationMs * 1000L;
        return new hq2() {
            @Override
            public int o() {
                return snapshot.size();
            }

            @Override
            public gq2 m(int windowIndex, gq2 out, long defaultPositionProjectionUs) {
                out.c = (v91) snapshot.get(windowIndex);
                out.b = null;
                out.m = windowIndex == current ? currentDurationUs : C.TIME_UNSET;
                return out;
            }
        };
    }

    @Override
    public final PlaybackTimeline getTimeline() {
        return r0();
    }

    @Override
    public final int getTimelineIndex() {
        return L();
    }

    @Override
    public final int getCurrentWindow() {
        return U();
    }

    @Override
    public final int getCurrentPeriod() {
        return f0();
    }

    @Override
    public final int getPlaybackState() {
        return C();
    }

    @Override
    public final void verifyThread() {
        C1();
    }

    @Override
    public final void checkThread() {
        C1();
    }

    @Override
    public final boolean isActive() {
        return this.state == 2 || this.state == 3;
    }

    @Override
    public final long currentPositionMs() {
        return O0();
    }

    @Override
    public final long bufferedPositionMs() {
        return v();
    }

    @Override
    public final boolean isBuffering() {
        return this.state == 2;
    }

    @Override
    public final boolean isPlaybackRunning() {
        return isPlaying();
    }

    @Override
    public final boolean getPlayWhenReady() {
        return w();
    }

    @Override
    public final boolean isSeekable() {
        return this.seekMap != null && this.seekMap.isSeekable();
    }

    @Override
    public final void seekToPosition(long positionMs) {
        seekTo(positionMs);
    }

    @Override
    public final void setSeekMode(PlayerState mode) {
        u1(mode);
    }

    @Override
    public final void setSeekSetting(PlayerState mode) {
        this.seekSetting = mode;
        u1(mode);
    }

    @Override
    public final void setGain(float volume) {
        setVolume(volume);
    }

    @Override
    public final void setVolumeScale(float scale) {
        setVolume(scale);
    }

    /** Whether the current item is a live stream: items opened here never are. */
    public final boolean Q0() {
        return false;
    }

    // ---- State ----

    /** Playback state: 1 idle, 2 buffering, 3 ready, 4 ended. */
    @Override
    public final int C() {
        return this.state;
    }

    public final boolean w() {
        return this.playWhenReady;
    }

    /** Whether the item is loading. */
    public final boolean a() {
        return this.loading;
    }

    @Override
    public final boolean isPlaying() {
        return this.playWhenReady && this.state == 3;
    }

    /** Same as isPlaying(). */
    public final boolean J() {
        return isPlaying();
    }

    /** Throws unless called on the player's looper. */
    public final void C1() {
        if (Looper.myLooper() != this.looper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    /** Plays (true) or pauses (false). */
    public final void k(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        boolean wasPlaying = isPlaying();
        rebase();
        this.playWhenReady = playWhenReady;
        dispatch(5, l -> l.y(1, playWhenReady));
        reportPlaying(wasPlaying);
        scheduleEnd();
    }

    // ---- Position ----

    /** Current position in ms, running on by the clock while playing. */
    public final long O0() {
        if (isPlaying()) {
            long position = this.basePositionMs
                    + (long) ((SystemClock.elapsedRealtime() - this.baseRealtime) * this.parameters.speed);
            return this.durationMs != C.TIME_UNSET ? Math.min(position, this.durationMs) : position;
        }
        return this.basePositionMs;
    }

    @Override
    public final long getCurrentPosition() {
        return O0();
    }

    /** Buffered position: a ready item counts as buffered to its end. */
    public final long v() {
        return this.state == 3 || this.state == 4
                ? (this.durationMs != C.TIME_UNSET ? this.durationMs : O0()) : O0();
    }

    @Override
    public final long getDuration() {
        return this.durationMs;
    }

    /** Seeks the current item to positionMs. */
    public final void seekTo(long positionMs) {
        o1(this.index, positionMs, false);
    }

    /** Seeks to the default position (its start) of the current item. */
    public final void T() {
        o1(this.index, 0L, false);
    }

    /** Seeks to positionMs in item mediaIndex; a new item is opened. */
    public final void o1(int mediaIndex, long positionMs, boolean isRepeatingCurrentItem) {
        if (mediaIndex < 0 || mediaIndex >= this.items.size() && !this.items.isEmpty()) {
            return;
        }
        xp1 oldPosition = new xp1(this.index, z(), O0());
        boolean newItem = mediaIndex != this.index;
        this.index = mediaIndex;
        long target = Math.max(0L, positionMs);
        if (!newItem && this.durationMs != C.TIME_UNSET) {
            target = Math.min(target, this.durationMs);
        }
        if (!newItem) {
            target = syncPosition(target);
        }
        this.basePositionMs = target;
        this.baseRealtime = SystemClock.elapsedRealtime();
        xp1 newPosition = new xp1(this.index, z(), target);
        dispatch(11, l -> l.i(1, oldPosition, newPosition));
        if (newItem) {
            v91 item = z();
            dispatch(1, l -> l.B(2, item));
            if (this.state != 1) {
                openCurrentFresh();
            }
        } else if (this.pcmFeed != null && this.pcmFeed.opening == this.openCount) {
            this.pcmFeed.stopped = true;
            this.pcmFeed = new PcmFeed(z(), target);
        }
        if (!newItem && this.state == 4) {
            // Seeking back from the end makes the item ready again.
            setState(3);
            reportPlaying(false);
        }
        scheduleEnd();
    }

    /** The seek parameters to use. */
    public final void u1(ta2 seekParameters) {
        this.seekParameters = seekParameters;
    }

    // ---- Speed, repeat, volume ----

    /** Speed and pitch. */
    public final PlaybackParameters p() {
        return this.parameters;
    }

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        return this.parameters;
    }

    public final void setPlaybackSpeed(float speed) {
        if (speed == this.parameters.speed) {
            return;
        }
        rebase();
        TimeSource output = this.audioRenderer != null ? this.audioRenderer.audioSink.output : null;
        if (output != null) {
            // The speed is the audio output's: one that keeps encoded audio at normal speed refuses others.
            output.setPlaybackParameters(new PlaybackParameters(speed, this.parameters.pitch));
            speed = output.getPlaybackParameters().speed;
        }
        this.parameters = new PlaybackParameters(speed, this.parameters.pitch);
        PlaybackParameters parameters = this.parameters;
        dispatch(12, l -> l.D(parameters));
        scheduleEnd();
    }

    /** Whether playback pauses at the end of each item (reason 5) instead of going on. */
    public boolean pauseAtEndOfMediaItems;

    public final void setPauseAtEndOfMediaItems(boolean pause) {
        this.pauseAtEndOfMediaItems = pause;
    }

    /** Repeat mode: 0 off, 1 the item, 2 all items. */
    @Override
    public final void setRepeatMode(int repeatMode) {
        if (this.repeatMode != repeatMode) {
            this.repeatMode = repeatMode;
            dispatch(8, l -> l.k(repeatMode));
        }
    }

    public final void setVolume(float volume) {
        float clamped = Math.max(0.0F, Math.min(1.0F, volume));
        if (clamped != this.volume) {
            this.volume = clamped;
            if (this.audioRenderer != null && this.audioRenderer.audioSink.output != null) {
                this.audioRenderer.audioSink.output.setVolume(clamped);
            }
            dispatch(22, l -> l.z(clamped));
        }
    }

    // ---- Tracks ----

    @Override
    public final TrackInfo getTrackInfo() {
        return new TrackInfo(this.tracks);
    }

    /** The current item's tracks. */
    public final TrackInfo tracks() {
        return new TrackInfo(this.tracks);
    }

    /** The track selection parameters. */
    public final ss2 A0() {
        return this.trackParameters;
    }

    /** Sets the track selection parameters; an override selects its tracks in the held groups. */
    public final void q0(ss2 parameters) {
        this.trackParameters = parameters;
        dispatch(19, l -> l.s(parameters));
        if (!this.tracks.a.isEmpty()) {
            setTracks(this.tracks);
        }
    }

    /** Holds the given tracks, marking each group's selected tracks by the overrides. */
    public final void setTracks(ws2 given) {
        ArrayList groups = new ArrayList();
        // One group of a type plays: a type with an override plays only the overridden group.
        Set overridden = new HashSet();
        for (Object o : given.a) {
            if (this.trackParameters.H.map.containsKey(((vs2) o).b)) {
                overridden.add(((vs2) o).b.c);
            }
        }
        for (Object o : given.a) {
            vs2 group = (vs2) o;
            os2 override = (os2) this.trackParameters.H.map.get(group.b);
            boolean[] selected = group.e.clone();
            if (overridden.contains(group.b.c)) {
                for (int i = 0; i < selected.length; i++) {
                    selected[i] = override != null && override.b.contains(i);
                }
            }
            groups.add(new vs2(group.b, group.d, selected));
        }
        this.tracks = new ws2(lx0.l(groups));
        ws2 tracks = this.tracks;
        dispatch(2, l -> l.N(tracks));
        // The video renderer's part: the format of the video track that plays, null when none does.
        FormatInfo video = null;
        for (Object o : groups) {
            if (((vs2) o).b.c == C.TRACK_TYPE_VIDEO && ((vs2) o).e[0]) {
                video = (FormatInfo) this.trackInfos.get(((vs2) o).a(0));
            }
        }
        if (video != this.reportedVideo) {
            this.reportedVideo = video;
            videoFormatChanged(video);
        }
    }

    /** Told the format of the video that plays (null for none) when it changes. */
    void videoFormatChanged(FormatInfo format) {
    }

    // ---- Internals ----

    private void openCurrentFresh() {
        this.openCount++;
        this.handler.removeCallbacks(this.endCheck);
        this.durationMs = C.TIME_UNSET;
        this.V = null;
        this.W = null;
        this.tracks = ws2.EMPTY;
        setState(2);
        openCurrent();
    }

    /** Reads the current item's header on a worker thread and reports the result on the looper. */
    private void openCurrent() {
        final v91 item = z();
        if (item == null) {
            return;
        }
        this.mediaSource = item;
        final int opening = ++this.openCount;
        setLoading(true);
        Thread worker = new Thread(() -> {
            Probe probe = new Probe(this);
            IOException failure = null;
            try {
                probe.read(this.context, item, this.dataSourceFactory);
            } catch (IOException e) {
                failure = e;
            } catch (UncheckedIOException e) {
                failure = e.getCause();
            } catch (RuntimeException e) {
                // An extractor failing on malformed data is a load error, as the real loader reports it.
                failure = new IOException(e);
            }
            IOException error = failure;
            this.handler.post(() -> {
                if (opening == this.openCount) {
                    opened(item, probe, error);
                }
            });
        }, "kh0-open");
        worker.setDaemon(true);
        worker.start();
    }

    private void opened(v91 item, Probe probe, IOException failure) {
        setLoading(false);
        if (failure != null) {
            fail(ExoPlaybackException.createForSource(failure, errorCode(failure)));
            return;
        }
        this.durationMs = probe.durationUs == C.TIME_UNSET ? C.TIME_UNSET : probe.durationUs / 1000L;
        this.V = probe.video;
        this.W = probe.audio;
        this.seekMap = probe.seekMap;
        this.trackInfos.clear();
        for (int i = 0; i < probe.formats.size(); i++) {
            this.trackInfos.put(probe.formats.get(i), probe.infos.get(i));
        }
        if (!openDrm(item, probe.protectedFormat) || !openAudio(probe.audioFormat)) {
            return;
        }
        this.pcmFeed = probe.audioFormat != null && "audio/raw".equals(probe.audioFormat.sampleMimeType)
                && this.audioRenderer != null && this.audioRenderer.audioSink.output != null ? new PcmFeed(item, this.basePositionMs) : null;
        setTracks(new ws2(lx0.l(probe.groups(item))));
        if (this.V != null && this.V.w > 0 && this.V.x > 0) {
            ky2 size = new ky2(this.V.w, this.V.x, 1.0F);
            dispatch(25, l -> l.a(size));
        }
        hq2 timeline = r0();
        dispatch(0, l -> l.r(timeline, 1));
        if (this.durationMs != C.TIME_UNSET) {
            this.basePositionMs = Math.min(this.basePositionMs, this.durationMs);
        }
        this.baseRealtime = SystemClock.elapsedRealtime();
        boolean wasPlaying = isPlaying();
        setState(3);
        reportPlaying(wasPlaying);
        scheduleEnd();
    }

    /** Opens the DRM session for a protected item's format, ending the one before; false when it failed. */
    private boolean openDrm(v91 item, FormatInfo format) {
        if (this.drm != null) {
            this.drmSession.release();
            this.drm.release();
            this.drm = null;
        }
        if (format == null || this.drmProvider == null) {
            return true;
        }
        this.drm = this.drmProvider.k(item);
        this.drm.setListener(this.looper, null);
        this.drm.prepare();
        this.drmSession = (DrmSessionHandle) this.drm.createPeriod(new ResultTuple(), format);
        androidx.media3.exoplayer.drm.DrmSession.DrmSessionException error = this.drmSession.getError();
        if (error != null) {
            fail(ExoPlaybackException.createForSource(error, error.errorCode));
        }
        return error == null;
    }

    /** How the audio renderer takes format (RendererCapabilities' format support); 4 without one. */
    int audioSupport(FormatInfo format) {
        try {
            return this.audioRenderer == null ? 4 : this.audioRenderer.supportsFormat(this.audioRenderer.codecSelector, format) & 7;
        } catch (androidx.media3.exoplayer.mediacodec.MediaCodecUtil.DecoderQueryException e) {
            return 0;
        }
    }

    /** Opens the audio output for the item's audio format when the renderer takes it; false when it failed. */
    private boolean openAudio(FormatInfo format) {
        if (format == null || audioSupport(format) != 4) {
            return true;
        }
        AudioOutputState sink = this.audioRenderer.audioSink;
        if (!"audio/raw".equals(format.sampleMimeType) && sink.outputFactory.getFormatSupport(new OutputFormat(format)).supportLevel != 2) {
            // Decoded audio reaches the output as 16-bit PCM with the stream's channels and rate.
            FormatBuilder pcm = new FormatBuilder();
            pcm.sampleMimeType = "audio/raw";
            pcm.channelCount = format.channelCount;
            pcm.sampleRate = format.sampleRate;
            pcm.encoding = C.ENCODING_PCM_16BIT;
            format = new FormatInfo(pcm);
        }
        sink.audioSessionId = this.audioSessionId;
        sink.tunneling = this.tunneling && this.V != null;
        try {
            sink.configure(format);
            sink.output.setVolume(this.volume);
        } catch (androidx.media3.exoplayer.audio.AudioOutputProvider.ConfigurationException
                 | UnsupportedOperationException | IllegalArgumentException e) {
            // An AudioTrack that won't open is an init failure, as media3's sink reports it.
            fail(ExoPlaybackException.createForRenderer(e, "audio", 1, new Format.Builder().setSampleMimeType(format.sampleMimeType)
                    .setChannelCount(format.channelCount).setSampleRate(format.sampleRate).build(), 4, false,
                    PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED));
            return false;
        }
        if (this.reportedSessionId != this.audioSessionId) {
            this.reportedSessionId = this.audioSessionId;
            dispatch(21, l -> l.e(this.audioSessionId));
        }
        return true;
    }

    /** positionMs moved to a sync point of the seek map as the seek parameters allow. */
    private long syncPosition(long positionMs) {
        if (this.seekMap == null || !this.seekMap.isSeekable() || this.seekParameters.a == 0 && this.seekParameters.b == 0) {
            return positionMs;
        }
        SeekMap.SeekPoints points = this.seekMap.getSeekPoints(positionMs * 1000L);
        return new androidx.media3.exoplayer.SeekParameters(this.seekParameters.a, this.seekParameters.b)
                .resolveSeekPositionUs(positionMs * 1000L, points.first.timeUs, points.second.timeUs) / 1000L;
    }

    /** Stops and goes idle with error, reporting it to the listeners. */
    private void fail(ExoPlaybackException error) {
        this.openCount++;
        rebase();
        setLoading(false);
        this.error = error;
        this.handler.removeCallbacks(this.endCheck);
        boolean wasPlaying = isPlaying();
        this.state = 1;
        dispatch(10, l -> l.F(error));
        dispatch(10, l -> l.f(error));
        dispatch(4, l -> l.H(1));
        reportPlaying(wasPlaying);
    }

    /** Stops playback with error, as when an item can't be opened. */
    public final void handleError(ExoPlaybackException error) {
        fail(error);
    }

    /** Same as handleError(). */
    public final void stopWithError(ExoPlaybackException error) {
        fail(error);
    }

    private static int errorCode(IOException failure) {
        if (failure instanceof androidx.media3.datasource.DataSourceException) {
            return ((androidx.media3.datasource.DataSourceException) failure).reason;
        }
        return failure instanceof androidx.media3.common.ParserException
                ? PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED : PlaybackException.ERROR_CODE_IO_UNSPECIFIED;
    }

    /** Moves the position anchor to now. */
    private void rebase() {
        this.basePositionMs = O0();
        this.baseRealtime = SystemClock.elapsedRealtime();
    }

    /** Posts the end check for when the item's end is reached at the current speed. */
    private void scheduleEnd() {
        this.handler.removeCallbacks(this.endCheck);
        if (isPlaying() && this.durationMs != C.TIME_UNSET) {
            long left = (long) Math.ceil((this.durationMs - O0()) / this.parameters.speed);
            this.handler.postDelayed(this.endCheck, Math.max(0L, left));
        }
    }

    private void checkEnd() {
        if (!isPlaying() || this.durationMs == C.TIME_UNSET) {
            return;
        }
        if (O0() < this.durationMs) {
            scheduleEnd();
            return;
        }
        rebase();
        xp1 oldPosition = new xp1(this.index, z(), this.durationMs);
        if (this.pauseAtEndOfMediaItems) {
            this.basePositionMs = this.durationMs;
            this.playWhenReady = false;
            dispatch(5, l -> l.y(5, false));
            reportPlaying(true);
        } else if (this.repeatMode == 1) {
            this.basePositionMs = 0L;
            xp1 newPosition = new xp1(this.index, z(), 0L);
            dispatch(11, l -> l.i(0, oldPosition, newPosition));
            v91 item = z();
            dispatch(1, l -> l.B(0, item));
            scheduleEnd();
        } else if (this.index + 1 < this.items.size() || this.repeatMode == 2 && !this.items.isEmpty()) {
            this.index = this.index + 1 < this.items.size() ? this.index + 1 : 0;
            this.basePositionMs = 0L;
            xp1 newPosition = new xp1(this.index, z(), 0L);
            dispatch(11, l -> l.i(0, oldPosition, newPosition));
            v91 item = z();
            dispatch(1, l -> l.B(1, item));
            boolean wasPlaying = isPlaying();
            openCurrentFresh();
            reportPlaying(wasPlaying);
        } else {
            this.basePositionMs = this.durationMs;
            setState(4);
            reportPlaying(true);
        }
    }

    private void setState(int state) {
        if (this.state != state) {
            this.state = state;
            dispatch(4, l -> l.H(state));
        }
    }

    private void setLoading(boolean loading) {
        if (this.loading != loading) {
            this.loading = loading;
            dispatch(3, l -> l.u(loading));
        }
    }

    /** Reports a change of isPlaying() against its value before the change. */
    private void reportPlaying(boolean wasPlaying) {
        boolean playing = isPlaying();
        if (playing != wasPlaying) {
            if (this.audioRenderer != null) {
                if (playing) {
                    this.audioRenderer.audioSink.play();
                } else {
                    this.audioRenderer.audioSink.pause();
                }
            }
            dispatch(7, l -> l.Q(playing));
        }
    }

    private interface Event {
        void send(wp1 listener);
    }

    /** Queues an event for every listener; the queued events go out on the looper in order, and the
     *  round ends with O() naming their kinds. */
    private void dispatch(int kind, Event event) {
        if (this.pendingEvents.isEmpty()) {
            this.handler.post(this.eventsDone);
        }
        this.pendingEvents.add(event);
        this.pendingKinds.add(kind);
    }

    private void reportEvents() {
        ArrayList events = new ArrayList(this.pendingEvents);
        vp1 kinds = new vp1(new HashSet(this.pendingKinds));
        this.pendingEvents.clear();
        this.pendingKinds.clear();
        for (Object event : events) {
            for (Object listener : this.listeners) {
                ((Event) event).send((wp1) listener);
            }
        }
        for (Object listener : this.listeners) {
            ((wp1) listener).O(this, kinds);
        }
    }

    /** What the header of an item tells: its duration and the formats of its tracks. */
    /** The raw PCM feed of the playing item, or null. */
    PcmFeed pcmFeed;

    /**
     * Raw PCM (audio/raw) of the playing item for the audio output, as a renderer hands it on
     * undecoded: a worker reads it ahead from a position on, and the looper writes each sample to the
     * output once the clock is within 200 ms of it. It ends with the item's opening (openCount).
     */
    final class PcmFeed implements Runnable {
        final int opening = kh0.this.openCount;
        final java.util.concurrent.ArrayBlockingQueue<Object[]> samples = new java.util.concurrent.ArrayBlockingQueue<>(32);
        volatile boolean stopped;

        PcmFeed(v91 item, long fromMs) {
            Probe probe = new Probe(kh0.this);
            probe.pcmFromUs = fromMs * 1000L;
            probe.pcm = (data, timeUs) -> {
                if (timeUs < probe.pcmFromUs) {
                    return;
                }
                java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocateDirect(data.length).order(java.nio.ByteOrder.nativeOrder());
                buffer.put(data).flip();
                try {
                    while (!this.stopped && this.opening == kh0.this.openCount && !this.samples.offer(new Object[]{timeUs, buffer}, 100L, java.util.concurrent.TimeUnit.MILLISECONDS)) {
                    }
                } catch (InterruptedException e) {
                    this.stopped = true;
                }
                if (this.stopped || this.opening != kh0.this.openCount) {
                    throw new java.util.concurrent.CancellationException();
                }
            };
            Thread worker = new Thread(() -> {
                try {
                    probe.read(kh0.this.context, item, kh0.this.dataSourceFactory);
                } catch (IOException | RuntimeException e) {
                    // The feed ends where the data can't be read (or where it was stopped).
                }
            }, "kh0-pcm");
            worker.setDaemon(true);
            worker.start();
            kh0.this.handler.post(this);
        }

        @Override
        public void run() {
            AudioOutputState sink = kh0.this.audioRenderer.audioSink;
            if (this.stopped || this.opening != kh0.this.openCount || sink.output == null) {
                this.stopped = true;
                return;
            }
            try {
                for (Object[] sample; isPlaying() && (sample = this.samples.peek()) != null
                        && (long) sample[0] <= (O0() + 200L) * 1000L; this.samples.poll()) {
                    if (!sink.handleBuffer((java.nio.ByteBuffer) sample[1], (long) sample[0])) {
                        break;
                    }
                }
            } catch (androidx.media3.exoplayer.audio.AudioOutput.WriteException e) {
                this.stopped = true;
                return;
            }
            kh0.this.handler.postDelayed(this, 50L);
        }
    }

    static final class Probe {
        final kh0 player;
        long durationUs = C.TIME_UNSET;
        SeekMap seekMap;
        final ArrayList formats = new ArrayList();
        /** The program's formats of the tracks, in the order of formats. */
        final ArrayList infos = new ArrayList();
        sm0 video;
        sm0 audio;
        FormatInfo audioFormat;
        /** The first format carrying DRM data, or null. */
        FormatInfo protectedFormat;
        /** Given, read goes on to the end and hands each raw PCM sample (data, time in us) to it. */
        java.util.function.ObjLongConsumer<byte[]> pcm;
        long pcmFromUs;

        Probe(kh0 player) {
            this.player = player;
        }

        /** Opens the item's URI (file, content, asset or http) and reads until the extractor knows
         *  its tracks and duration. */
        void read(Context context, v91 item, androidx.media3.datasource.DataSource.Factory factory) throws IOException {
            // A link's DRM parameters are for the licence, not the stream.
            Uri uri = Uri.parse(DrmSessionManager.stripDrmQueryParams(item.b.a.toString()));
            androidx.media3.datasource.DataSource base = factory != null ? factory.createDataSource() : new DefaultDataSource(context, "kh0", true);
            // The bytes read count in the app's counters, as its own media sources count them.
            base.addTransferListener(new androidx.media3.datasource.TransferListener() {
                @Override
                public void onTransferInitializing(androidx.media3.datasource.DataSource s, DataSpec spec, boolean network) {
                }

                @Override
                public void onTransferStart(androidx.media3.datasource.DataSource s, DataSpec spec, boolean network) {
                }

                @Override
                public void onBytesTransferred(androidx.media3.datasource.DataSource s, DataSpec spec, boolean network,
                                               int bytes) {
                    MediaSourceHolder.count(bytes);
                }

                @Override
                public void onTransferEnd(androidx.media3.datasource.DataSource s, DataSpec spec, boolean network) {
                }
            });
            // The header reader gets a copy of the bytes read from each position the source opens at.
            DataSink sink = this.pcm != null ? null : this.player.headerSink;
            androidx.media3.datasource.DataSource source = sink == null ? base : new TeeDataSource(base, new androidx.media3.datasource.DataSink() {
                @Override
                public void open(DataSpec spec) {
                    sink.open(new unnamed.DataSpec(item.b.a, spec.position, spec.length));
                }

                @Override
                public void write(byte[] buffer, int offset, int length) {
                    sink.write(buffer, offset, length);
                }

                @Override
                public void close() {
                    sink.close();
                }
            });
            try {
                long length = source.open(new DataSpec(uri));
                ExtractorInput2 reader = (buffer, offset, count) -> {
                    try {
                        return source.read(buffer, offset, count);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                };
                ExtractorInput input = new BufferedExtractorInput(reader, 0, length);
                Extractor extractor = null;
                for (ContainerExtractor candidate : this.player.extractors.createExtractors(uri, source.getResponseHeaders())) {
                    boolean found = candidate.getUnderlying().sniff(input);
                    input.resetPeekPosition();
                    if (found) {
                        extractor = candidate.getUnderlying();
                        break;
                    }
                }
                if (extractor == null) {
                    throw androidx.media3.common.ParserException.createForMalformedContainer(
                            "no extractor recognises " + uri, null);
                }
                // Matroska is read with the Cues lookup, which also finds Cues listed by a second SeekHead.
                if (extractor instanceof Media3Extractor && ((Media3Extractor) extractor).extractor instanceof MatroskaExtractor) {
                    extractor = new MkvCuesExtractor(extractor, (MatroskaExtractor) ((Media3Extractor) extractor).extractor);
                }
                Output output = new Output(this.player.dolbyVision);
                extractor.init(output);
                PositionHolder seek = new PositionHolder();
                // Reads until the tracks, each track's format and the seek map are known.
                for (int i = 0; i < 1000 && !(output.tracksEnded && output.seekMap != null && !output.formats.contains(null)); i++) {
                    int result = extractor.read(input, seek);
                    if (result == Extractor.RESULT_SEEK) {
                        // The header continues elsewhere (an MP4 index at the end): read on from there.
                        source.close();
                        long remaining = source.open(new DataSpec(uri).subrange(seek.position));
                        input = new BufferedExtractorInput(reader, seek.position,
                                remaining == C.LENGTH_UNSET ? C.LENGTH_UNSET : seek.position + remaining);
                    } else if (result != Extractor.RESULT_CONTINUE) {
                        break;
                    }
                }
                if (output.seekMap != null) {
                    this.durationUs = output.seekMap.getDurationUs();
                    this.seekMap = output.seekMap;
                }
                if (this.pcm != null) {
                    // The feed reads on from the seek point before its position; earlier samples are dropped.
                    output.pcm = this.pcm;
                    if (output.seekMap != null && output.seekMap.isSeekable() && this.pcmFromUs > 0) {
                        androidx.media3.extractor.SeekPoint point = output.seekMap.getSeekPoints(this.pcmFromUs).first;
                        source.close();
                        long remaining = source.open(new DataSpec(uri).subrange(point.position));
                        input = new BufferedExtractorInput(reader, point.position,
                                remaining == C.LENGTH_UNSET ? C.LENGTH_UNSET : point.position + remaining);
                        extractor.seek(point.position, point.timeUs);
                    }
                    while (extractor.read(input, seek) == Extractor.RESULT_CONTINUE) {
                    }
                }
                for (int i = 0; i < output.formats.size(); i++) {
                    FormatInfo format = (FormatInfo) output.formats.get(i);
                    if (format == null) {
                        continue;
                    }
                    sm0 converted = sm0.of(new Format.Builder().setId(format.id).setLabel(format.label)
                            .setLanguage(format.language).setSelectionFlags(format.selectionFlags).setRoleFlags(format.roleFlags)
                            .setCodecs(format.codecs).setSampleMimeType(format.sampleMimeType).setWidth(format.width)
                            .setHeight(format.height).setRotationDegrees(format.rotationDegrees).setMetadata(format.metadata).build());
                    if (converted.a == null) {
                        converted.a = String.valueOf(i);
                    }
                    this.formats.add(converted);
                    this.infos.add(format);
                    if (this.protectedFormat == null && format.drmInitData != null) {
                        this.protectedFormat = format;
                    }
                    if (this.video == null && androidx.media3.common.MimeTypes.isVideo(format.sampleMimeType)) {
                        this.video = converted;
                    } else if (this.audio == null && androidx.media3.common.MimeTypes.isAudio(format.sampleMimeType)) {
                        this.audio = converted;
                        this.audioFormat = format;
                    }
                }
            } finally {
                DataSourceUtil.closeQuietly(source);
            }
        }

        /** One group per track read, then one text group per side-loaded subtitle of the item. */
        List groups(v91 item) {
            ArrayList groups = new ArrayList();
            for (int i = 0; i < this.formats.size(); i++) {
                sm0 format = (sm0) this.formats.get(i);
                int type = androidx.media3.common.MimeTypes.getTrackType(format.p);
                boolean selected = format == this.video || format == this.audio;
                int support = type == C.TRACK_TYPE_AUDIO ? this.player.audioSupport((FormatInfo) this.infos.get(i)) : 4;
                groups.add(new vs2(new bs2(i + ":" + format.a, type, format), new int[]{support}, new boolean[]{selected}));
            }
            for (Object o : item.b.g) {
                u91 subtitle = (u91) o;
                sm0 format = new sm0(subtitle.g != null ? subtitle.g : subtitle.a.toString(), subtitle.b);
                format.c = subtitle.c;
                format.e = subtitle.d;
                groups.add(new vs2(new bs2("text:" + format.a, 3, format), new int[]{4},
                        new boolean[]{(subtitle.d & 1) != 0}));
            }
            return groups;
        }
    }

    /** Collects what an extractor finds; video tracks go through the Dolby Vision remapping and rewriting. */
    static final class Output implements ExtractorOutput {
        final ArrayList formats = new ArrayList();
        final DolbyVisionConfig dolbyVision;
        boolean tracksEnded;
        SeekMapListener seekMap;
        /** Takes the raw PCM samples (audio/raw tracks) when set; other data is skipped. */
        java.util.function.ObjLongConsumer<byte[]> pcm;

        Output(DolbyVisionConfig dolbyVision) {
            this.dolbyVision = dolbyVision;
        }

        @Override
        public TrackOutput track(int id, int type) {
            final int slot = this.formats.size();
            this.formats.add(null);
            final java.io.ByteArrayOutputStream pending = new java.io.ByteArrayOutputStream();
            TrackOutput track = new TrackOutput() {
                @Override
                public void format(FormatInfo format) {
                    formats.set(slot, format);
                }

                @Override
                public int sampleDataFromInput(ExtractorInput2 input, int length, boolean allowEndOfInput) {
                    return sampleData(input, length, allowEndOfInput);
                }

                @Override
                public int sampleData(ExtractorInput2 input, int length, boolean allowEndOfInput) {
                    byte[] data = new byte[Math.min(length, 4096)];
                    int read = input.read(data, 0, data.length);
                    FormatInfo format = (FormatInfo) formats.get(slot);
                    if (pcm != null && read > 0 && format != null && "audio/raw".equals(format.sampleMimeType)) {
                        pending.write(data, 0, read);
                    }
                    return read;
                }

                @Override
                public void appendSampleData(SampleBuffer data, int length, int part) {
                    data.setPosition(data.position + length);
                }

                @Override
                public void appendSampleDataAt(int length, SampleBuffer data) {
                    appendSampleData(data, length, 0);
                }

                @Override
                public void sampleMetadata(long timeUs, int flags, int size, int offset, SampleMetadata data) {
                    if (pending.size() >= size + offset && size > 0) {
                        // The sample's bytes end offset bytes before the newest one.
                        byte[] all = pending.toByteArray();
                        int end = all.length - offset;
                        pcm.accept(java.util.Arrays.copyOfRange(all, end - size, end), timeUs);
                        pending.reset();
                        pending.write(all, end, offset);
                    }
                }

                @Override
                public void setSampleOffsetUs(long offsetUs) {
                }
            };
            if (type != C.TRACK_TYPE_VIDEO) {
                return track;
            }
            TrackOutput video = new DolbyVisionFormatRemapper(track);
            return this.dolbyVision != null ? new DolbyVisionRewriter(video, this.dolbyVision) : video;
        }

        @Override
        public void endTracks() {
            this.tracksEnded = true;
        }

        @Override
        public void seekMap(SeekMapListener seekMap) {
            this.seekMap = seekMap;
        }
    }
}
