package com.obnerex.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.ui.PlayerView;

import com.justplus.player.R;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.obnerex.player.dtpv.youtube.views.SecondsView;

import unnamed.LayoutUtils;
import unnamed.PlaybackCallback;
import unnamed.Player;
import unnamed.PlayerSettings;
import unnamed.Playlist;
import unnamed.PlaylistEntry;
import unnamed.kh0;
import unnamed.v91;
import unnamed.wp1;

/**
 * The player screen. It takes the URI of a VIEW intent (a file, a content URI or an http URL),
 * builds the playlist, creates the player and its listener, shows the video area with the title and
 * the controls, and saves the position when left and restores it when the item is opened again.
 */
public class PlayerActivity extends Activity {
    /** The running player screen, or null. */
    public static PlayerActivity instance;
    /** The player of the running screen, or null. */
    public static Player player;
    /** The HTTP client of the app (subtitle search, skip segments, streams). */
    public static final unnamed.HttpClient httpClient = new unnamed.HttpClient();
    public static LoudnessEnhancer loudnessEnhancer;
    /** Whether the end of an item shows the delete and next buttons and runs the end actions. */
    public static boolean endActionsEnabled = true;
    /** Whether the app runs on a television. */
    public static boolean isTelevision;
    /** Whether Dolby Vision video goes to the HEVC decoders first (the fallback after a Dolby Vision decoder failed). */
    public static boolean dolbyVisionAsHevc;
    /** Whether the player screen is in the background. */
    public static boolean inBackground;
    /** Whether errors are shown while the screen is in the background. */
    public static boolean backgroundErrorsAllowed;
    /** Whether the live-rejoin report was sent in this process. */
    public static boolean liveRejoinReported;
    /** Stalls further apart than this start the live rejoin count over. */
    public static long liveStallWindowMs = 60000L;
    /** Whether the last item failed to load. */
    public static boolean loadFailed;
    /** Whether the screen closes once playback ends. */
    public static boolean finishOnEnd;
    /** Whether the next start hides the controller quickly, and whether that happened. */
    public static boolean quickHideNext;
    public static boolean quickHidden;
    /** Whether audio is decoded by Ffmpeg. */
    public static boolean ffmpegAudio;
    /** Extra wait added while buffering. */
    public static long extraDelayMs;
    /** Audio mime types the device decodes itself. */
    public static final Set deviceAudioFormats = new HashSet();
    /** Mime types whose decoding moved back from Ffmpeg to the device. */
    public static final Set movedBackToDevice = new HashSet();
    /** Format keys decoded by Ffmpeg. */
    public static final HashSet ffmpegFormats = new HashSet();
    /** Whether the time and indicators refresh every second even with the controls hidden. */
    public static boolean refreshAlways;
    /** Whether the player plays at full volume, else at volumePercent. */
    public static boolean fullVolume = true;
    public static float volumePercent = 100.0F;
    /** Whether a freeze seek is checked again 3 s later. */
    public static boolean recheckAfterSeek;
    /** The last stall, and the position it happened at. */
    public static Object stallMarker;
    public static long stallMarkerPosition;
    /** Open media connections, to drop after a long pause. */
    public static final Set openConnections = Collections.synchronizedSet(new HashSet());

    public PlayerSettings settings;
    public Playlist playlist;
    /** The listener the player reports to. */
    public wp1 listener;
    /** The video area with the controller layer (title and controls); tasks are posted on it. */
    public unnamed.PlayerView2 playerView;
    public View controlsView;
    public TextView titleView;
    public TextView messageView;
    public ImageButton playPauseButton;
    public TextView positionText;
    public TextView durationText;
    public CustomDefaultTimeBar timeBar;
    /** The dialog the player shows, dismissed when the settings open over the player. */
    public Dialog dialog;
    /** Runs when the shown dialog closes; dropped once a dialog action left that dialog in place. */
    public Runnable dialogCallback;
    /** Whether the neighbour playlist found in the background is ignored for this item. */
    public boolean skipPlaylist;
    /** The URI of the item that failed to open, or null. */
    public Uri failedUri;
    public String lastErrorSummary;
    public Uri nextFile;
    /** Per-item positions to resume at, by playlist index; unset is Long.MIN_VALUE + 1. */
    public long[] itemPositions;
    public Map itemOptions;
    public Map itemOptionsByUri;
    public final ArrayList queueItems = new ArrayList();
    public int queueIndex;

    public boolean destroyed;
    public boolean stopped;
    public boolean backgrounded;
    public boolean ended;
    public boolean closeOnEnd;
    public boolean endHandlerActive;
    public boolean hideGone;
    public boolean inPictureInPicture;
    public boolean awaitingFirstReady = true;
    public boolean durationKnown;
    public boolean hasRendered;
    public boolean videoShown;
    public boolean frameRendered;
    public boolean playedThisItem;
    public boolean autoAdvanced;
    public int autoAdvanceCount;
    public boolean stillWatchingAsked;
    public boolean pendingLayoutRefresh;
    public boolean speedNoticeShown;
    public boolean speedNoticeQueued;
    public boolean watchingConnections;
    public boolean rebuildingTracks;
    public boolean refreshNeeded;
    public float requestedSpeed = 1.0F;
    public long itemStartTime;
    public long itemStartPosition = C.TIME_UNSET;
    public long playGuardUntil;
    public long pausedAt;
    public long lastUserInput;
    public long modeSwitchTime;
    public boolean modeSwitchPlaying;
    public long resumePromptDelay;
    public int decoderRetries;
    public int sourceRetries;
    public int freezeRetries;
    public int freezeCount;
    public int freezeChecks;
    public int freezeFrame = -1;
    public int stallCount;
    public int bufferingTicks;
    public int watchTicks;
    public int liveRejoins;
    public long lastLiveStall;
    public int backBufferMs;
    /** What is known about the current item; cleared on each item change. */
    public Object itemInfo;
    public Object itemDetails;
    public Object itemExtras;
    public Object itemCache;
    /** Item keys whose audio and subtitle tracks were already chosen. */
    public final Set audioChosenFor = new HashSet();
    public final Set subtitlesChosenFor = new HashSet();
    public Uri externalSubtitleUri;
    public Uri timelineUri;
    public Uri autoSubtitleCheckedUri;
    /** The subtitle view over the video, the secondary one (or null), and the cues of the main subtitle file. */
    public unnamed.SubtitleTrack timelineView;
    public unnamed.SubtitleTrack secondaryTimelineView;
    public unnamed.TimingArray subtitleTimeline;
    public unnamed.SubtitleAutoLoader subtitleAutoLoader;
    public String lastSegmentsKey;
    public String lastCodecNotice;
    /** The stream URI waiting to be ready; an error on it is fatal at once. */
    public String pendingStreamUri;
    public unnamed.e60 trackSelector;
    public unnamed.AudioOutputState audioOutput;
    /** A track to select once the item is ready: 1 off, 2 group and index. */
    public byte pendingTrackMode;
    public unnamed.bs2 pendingTrackGroup;
    public int pendingTrackIndex;
    public float currentZoom = 1.0F;
    public unnamed.sm0 audioMemoryFormat;
    public int audioMemoryNote;
    /** The tracks the viewer chose in this session. */
    public unnamed.PlayState viewerAudioChoice;
    public unnamed.PlayState viewerSubtitleChoice;
    /** The subtitles (u91) the launching app gave. */
    public final ArrayList launchSubtitles = new ArrayList();
    public ArrayList launcherSubtitleChoice;
    public final ArrayList launcherItemKeys = new ArrayList();
    public boolean checkLauncherSubtitles = true;
    public boolean checkSecondarySubtitle = true;
    public boolean pictureEffectOn;
    public boolean useFfmpegAudio;
    public boolean audioRetryDone;
    public boolean immersive;
    public boolean immersivePinned;
    /** An error kept until the screen is in front again. */
    public androidx.media3.exoplayer.ExoPlaybackException pendingError;
    /** The handler periodic jobs run on. */
    public final android.os.Handler periodicHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    /** The countdown shown before an automatic action: its state (4 the primary one), deadlines and length. */
    public int animationState;
    public long primaryDeadline;
    public long secondaryDeadline;
    public long countdownDuration = 1L;
    public boolean sleepWarningShown;
    /** Loading progress: connection steps, bytes expected and read, and the loading flags. */
    public long lastBytesTransferred;
    public int stallChecks;
    public boolean loadingTracks;
    public boolean prepared;
    public boolean firstFrameShown;
    public boolean connected;
    public int connectionSteps;
    public long expectedBytes;
    public long startBytes;
    public long initialBytes;
    /** The bitrate display and the rate limit. */
    public long rateLimitUntil;
    public long bitrateBytes;
    public long bitrateTime;
    public TextView bitrateText;
    /** A view over the video (a panel or dialog) that hides the bitrate while shown. */
    public View overlayView;
    /** Freeze detection: the last frame count and when and where it changed. */
    public boolean freezeCheckDisabled;
    public int lastFrameCount = -1;
    public long lastFrameTime;
    public long lastFramePosition;
    public long lastFreezePosition;
    public int frameCountAfterSeek;
    public long firstFrameTime = C.TIME_UNSET;
    /** The picture effect's frame-drop check. */
    public boolean pictureEffectEnabled;
    public long effectCheckTime = -1L;
    public unnamed.FrameCounters effectCheckCounters;
    public long effectCheckPosition;
    public int effectCheckDropped;
    public int effectCheckRendered;
    /** The position kept while playing, to resume at. */
    public boolean rememberPosition = true;
    public Uri savedUri;
    public long savedPosition;
    public long savedDuration;
    /** The volume in use, and the volume setting (percent) it comes from. */
    public float currentVolume = 1.0F;
    public int volumeSetting = 100;
    /** What happened in this session, for error and stall reports. */
    public unnamed.PlaybackReport report;
    public long bytesAtBufferStart;
    public long bytesAtPause;
    public long bytesAtResume;

    /** When the viewer last started watching without a break, for the still-watching question. */
    public long watchedSince;
    /** The video's aspect ratio, 0 until known. */
    public float videoAspect;
    /** The variant of the current entry that plays. */
    public int variantIndex = -1;
    /** The variant to play when the item allows: by its key ("1080p"), or by its number (1080). */
    public String preferredVariantKey;
    public int preferredVariant;
    /** Why the source was last switched: 3 for the preferred variant. */
    public int switchMode;
    /** The control in the middle of the screen, clickable unless the screen is locked (lockState 1). */
    public View centerControl;
    public boolean centerControlEnabled = true;
    public int lockState;
    /** Audio recoveries made for this item, and when the last one was. */
    public int audioRecoveries;
    public long lastAudioRecoveryAt;

    /** Opens the current item again at its position (after a source or audio error). */
    public final Runnable retrySource = () -> {
        if (player != null && !this.destroyed) {
            player.e();
            player.k(true);
        }
    };
    public final Runnable retryAudio = this.retrySource;
    /** Runs a decoder retry (after a decoder init failure): the item opens again at its position. */
    public final Runnable retryDecoder = this.retrySource;

    /** Shows the loading message for buffering that lasts. */
    public final Runnable bufferingNotice = () -> showLoading(true);

    /** Runs every 250 ms while buffering; after 1 s the loading message shows. */
    public final Runnable bufferingCheck = new Runnable() {
        @Override
        public void run() {
            if (player == null || player.C() != 2) {
                return;
            }
            if (++bufferingTicks >= 4) {
                showLoading(true);
            }
            playerView.postDelayed(this, 250L);
        }
    };

    /** Runs 30 s into buffering: reports the stall and tells the viewer. */
    public final Runnable bufferingTimeout = () -> {
        if (player != null && player.C() == 2) {
            reportEvent("load-stalled", null);
            showNotice(getString(R.string.player_still_loading), true, 0);
        }
    };

    /** Updates the time and the seek bar once a second while the screen shows. */
    public final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            refreshTime();
            checkSkipSegments();
            if (player != null && player.isPlaying()) {
                playerView.postDelayed(this, 1000L);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        this.settings = new PlayerSettings(this);
        this.layoutScale = this.menuAnchor = new unnamed.LayoutScale(this, LayoutUtils.isLandscape(this));
        setContentView(R.layout.activity_player);
        this.playerView = findViewById(R.id.player_view);
        this.controlsView = findViewById(R.id.player_controls);
        this.titleView = findViewById(R.id.player_title);
        this.messageView = findViewById(R.id.player_message);
        this.playPauseButton = findViewById(R.id.player_play_pause);
        this.positionText = findViewById(R.id.player_position);
        this.durationText = findViewById(R.id.player_duration);
        this.bitrateText = findViewById(R.id.player_bitrate);
        this.timeBar = findViewById(R.id.player_seek);
        this.timelineView = new unnamed.SubtitleTrack(this);
        ((ViewGroup) this.playerView.getParent()).addView(this.timelineView, ((ViewGroup) this.playerView.getParent()).indexOfChild(this.playerView) + 1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The second subtitle sits under the first, nearer the bottom edge; hidden until one is chosen.
        this.secondaryTimelineView = new unnamed.SubtitleTrack(this);
        this.secondaryTimelineView.setPadding(LayoutUtils.dp(16), 0, LayoutUtils.dp(16), LayoutUtils.dp(16));
        this.secondaryTimelineView.setVisibility(View.GONE);
        ((ViewGroup) this.playerView.getParent()).addView(this.secondaryTimelineView, ((ViewGroup) this.playerView.getParent()).indexOfChild(this.timelineView) + 1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup root = (ViewGroup) this.playerView.getParent();
        // The glow sits behind the video, the loading card over everything.
        this.ambientView = new AmbientView(this, null);
        this.ambientView.playerView = this.playerView;
        root.addView(this.ambientView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.ambientView.setConfig(this.settings.ambientMode, this.settings.ambientIntensity, this.settings.ambientReach, this.settings.ambientMotion);
        this.seekPreview = new unnamed.SeekPreviewView(this);
        root.addView(this.seekPreview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.subtitleAutoLoader = new unnamed.SubtitleAutoLoader(this);
        // The title and the controls live in the controller layer, shown and hidden with it.
        for (View part : new View[]{this.titleView, this.controlsView, findViewById(R.id.player_top_buttons)}) {
            ((ViewGroup) part.getParent()).removeView(part);
            this.playerView.getControllerFrame().addView(part);
        }
        this.centerControl = findViewById(R.id.player_prompt);
        // Each button runs its case of PlayerMenuClickListener; a tap on the video shows or hides the controller (9).
        int[] menuButtons = {R.id.player_previous, R.id.next, R.id.player_subtitles, R.id.player_prompt, R.id.delete,
                R.id.player_play_pause, R.id.player_audio, R.id.player_more, R.id.player_view};
        byte[] menuKinds = {0, 1, 3, 10, 11, 13, 14, 15, 9};
        for (int i = 0; i < menuButtons.length; i++) {
            findViewById(menuButtons[i]).setOnClickListener(new unnamed.PlayerMenuClickListener(this, menuKinds[i]));
        }
        installDoubleTapSeek();
        this.playerView.showController();
        this.playerView.setOnApplyWindowInsetsListener(new unnamed.InsetsListener(this, android.view.WindowInsets.Type.systemBars()));
        this.timeBar.addListener(new unnamed.PlaybackListener(this));
        Uri uri = getIntent().getData();
        String room = getIntent().getStringExtra("together_room");
        String password = getIntent().getStringExtra("together_password");
        // A room's invite link joins its room instead of playing the address.
        unnamed.CodeValidator invite = unnamed.CodeValidator.fromInviteLink(uri);
        if (invite != null) {
            room = invite.roomId;
            password = invite.secret;
            uri = null;
        }
        if (room != null) {
            joinTogether(room, password);
        }
        if (uri == null) {
            if (room == null) {
                finish();
            }
            return;
        }
        this.playlist = buildPlaylist(getIntent());
        startPlayer();
        this.subtitleAutoLoader.check();
        // The files next to it become the playlist (on a worker).
        new Thread(new unnamed.PlayerActionTask(this, (byte) 17), "Playlist").start();
    }

    /** The playlist of a VIEW intent: its one URI, named by the "title" extra or the file name. */
    public Playlist buildPlaylist(Intent intent) {
        Uri uri = intent.getData();
        String title = intent.getStringExtra("title");
        if (title == null) {
            title = displayName(uri);
        }
        Playlist playlist = new Playlist(title);
        playlist.entries.add(new PlaylistEntry(uri, title, 0, null, -1L, 0L, 0));
        return playlist;
    }

    /** The name to show for uri: a content URI's display name, else the last path segment, else the URI. */
    public String displayName(Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                    null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                LayoutUtils.log("no display name for " + uri + ": " + e);
            }
        }
        String segment = uri.getLastPathSegment();
        return segment != null && !segment.isEmpty() ? segment : uri.toString();
    }

    /** Creates the player with the playlist's items, starting at the saved position of the first. */
    public void startPlayer() {
        ArrayList items = mediaItems(this.playlist.entries, getIntent().getType());
        this.itemPositions = new long[items.size()];
        java.util.Arrays.fill(this.itemPositions, C.TIME_UNSET);
        Uri first = ((PlaylistEntry) this.playlist.entries.get(0)).uri;
        this.settings.mediaUri = first;
        long start = resumePosition(first, -1, 0L, this.settings.resumeMode, false);
        this.report = new unnamed.PlaybackReport(items.size());
        this.report.itemStarted(0, false);
        player = new Player(this);
        player.dataSourceFactory = () -> new androidx.media3.datasource.DefaultDataSource(this, new RemoteDataSource(this));
        // The header reader, DRM, the Dolby Vision options and the audio renderer, whose output encodes
        // multichannel PCM to AC-3 as the settings say (E-AC-3 not when its format is disabled).
        player.headerSink = new unnamed.Mp4MoovExtractor(new unnamed.MediaSourceHolder(new unnamed.DrmSessionProvider(this, (byte) 0)));
        player.drmProvider = new unnamed.SwitchableCallback(new java.util.HashMap(), null, null, (byte) 0);
        player.dolbyVision = new unnamed.DolbyVisionConfig(this.settings.dolbyVisionConvert, this.settings.dolbyVisionConvert, this.settings.dolbyVisionDropHdr10Plus);
        this.audioOutput = new unnamed.AudioOutputState(new Ac3OutputProvider(new unnamed.AudioTrackOutputFactory(this), this, this.settings.ac3Bitrate,
                false, false, this.settings.eac3Fallback, (java.util.concurrent.CopyOnWriteArraySet) disabledFormats));
        player.audioRenderer = new unnamed.TunnelingAudioRenderer(new unnamed.RendererOwner(false), this, null,
                new unnamed.DolbyVisionDecoderSelector(first, getIntent().getType(), false, false), false, new android.os.Handler(getMainLooper()), null, this.audioOutput);
        // Tunneling as the setting says; the periodic check judges it from renderConfig.
        player.tunneling = PlayerSettings.tunnelingEnabled;
        this.renderConfig = new unnamed.RenderConfig(player.tunneling);
        this.listener = new PlayerEventListener(this);
        player.addListener(this.listener);
        player.setMediaItems(items, 0, start);
        player.k(true);
        player.prepare();
        playerPrepared = true;
        if (this.mediaSession != null) {
            this.mediaSession.release();
        }
        this.mediaSession = new PlayerMediaSession(this, player);
        updateTitle();
        updatePlayPause();
        showLoading(true);
        // The loading card while the item opens (PlaybackTickTask 5) and, with its setting, the bitrate line (6).
        this.seekPreview.setAlpha(1F);
        this.seekPreview.maxProgress = 0;
        this.seekPreview.setVisibility(View.VISIBLE);
        this.seekPreview.pulseAnimator.start();
        this.playerView.post(new unnamed.PlaybackTickTask(this, (byte) 5));
        if (this.settings.showBitrate) {
            this.playerView.post(new unnamed.PlaybackTickTask(this, (byte) 6));
        }
    }

    /**
     * Where uri should start: its saved position when mode is "always", "ask" or "askEvery" (the
     * caller asks), 0 for "never"; a startHint above 0 wins over both.
     */
    public long resumePosition(Uri uri, int playlistIndex, long startHint, String mode, boolean force) {
        if (startHint > 0L) {
            return startHint;
        }
        if (playlistIndex >= 0 && this.itemPositions != null && playlistIndex < this.itemPositions.length
                && this.itemPositions[playlistIndex] != C.TIME_UNSET) {
            return this.itemPositions[playlistIndex];
        }
        if ("never".equals(mode) && !force) {
            return 0L;
        }
        return this.settings.savedPosition(uri);
    }

    /** The URI of playlist item index, or null. */
    public Uri itemUri(int index) {
        return this.playlist != null && index >= 0 && index < this.playlist.entries.size()
                ? ((PlaylistEntry) this.playlist.entries.get(index)).uri : null;
    }

    /** The URI of the item playing now. */
    public Uri currentUri() {
        return player != null ? itemUri(player.V()) : this.settings.mediaUri;
    }

    /** The playlist entry playing now, or null. */
    public PlaylistEntry currentPlaylistEntry() {
        int index = player != null ? player.V() : -1;
        return this.playlist != null && index >= 0 && index < this.playlist.entries.size()
                ? (PlaylistEntry) this.playlist.entries.get(index) : null;
    }

    /** The current position in ms, or 0 without a player. */
    public long playbackPositionMs() {
        return player != null ? player.O0() : 0L;
    }

    /** The current item's duration in seconds, or 0 when unknown. */
    public static double knownDurationSeconds() {
        if (player == null) {
            return 0.0;
        }
        long duration = player.getDuration();
        return duration == C.TIME_UNSET || duration <= 0L ? 0.0 : duration / 1000.0;
    }

    /** A player state by its name, as in logs. */
    public static String stateName(int state) {
        switch (state) {
            case 1: return "idle";
            case 2: return "buffering";
            case 3: return "ready";
            case 4: return "ended";
            default: return String.valueOf(state);
        }
    }

    /** Shows the title of the item playing now. */
    public void updateTitle() {
        PlaylistEntry entry = currentPlaylistEntry();
        this.titleView.setText(entry != null ? entry.name : this.playlist != null ? this.playlist.title : "");
    }

    /** Plays or pauses. An ended item starts over. */
    public void togglePlayPause() {
        if (player == null) {
            return;
        }
        if (player.C() == 4) {
            player.seekTo(0L);
            player.k(true);
        } else if (player.C() == 1) {
            player.k(true);
            player.prepare();
        } else {
            player.k(!player.w());
        }
    }

    /** Shows the play or the pause button, as the player plays or not. */
    public void updatePlayPause() {
        boolean playing = player != null && player.isPlaying();
        if (this.mediaSession != null) {
            this.mediaSession.update();
        }
        this.playPauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        this.playPauseButton.setContentDescription(getString(playing ? R.string.player_pause : R.string.player_play));
        this.playerView.removeCallbacks(this.progressTick);
        if (playing) {
            this.playerView.post(this.progressTick);
        }
    }

    /** Shows the position and duration and moves the seek bar. */
    public void refreshTime() {
        if (this.timelineView != null) {
            this.timelineView.refresh();
        }
        if (this.secondaryTimelineView != null) {
            this.secondaryTimelineView.refresh();
        }
        long position = playbackPositionMs();
        long duration = player != null ? player.getDuration() : C.TIME_UNSET;
        this.positionText.setText(formatTime(position));
        boolean known = duration != C.TIME_UNSET && duration > 0L;
        this.durationText.setText(known ? formatTime(duration) : "");
        this.timeBar.setDuration(duration);
        this.timeBar.setBufferedPosition(player != null ? player.v() : 0L);
        if (!this.timeBar.scrubbing) {
            this.timeBar.setPosition(position);
        }
    }

    /** Seek bar refresh after the duration or the item changed. */
    public void updateSeekBar() {
        refreshTime();
    }

    /** Called once the current item's duration is known. */
    public void onDurationKnown() {
        refreshTime();
        loadSkipSegments();
    }

    /** The sleep timer: the minutes chosen (0 when off) and whether it ends with the item instead. */
    public int sleepMinutes;
    public boolean sleepEndOfItem;
    /** When the sleep timer ends (elapsedRealtime ms), 0 when it is not running. */
    public long sleepDeadline;
    /** The sleep timer dialog, while it shows. */
    public Dialog sleepDialog;

    /** Checks the sleep timer once a second and ends playback at its time. */
    public final Runnable sleepTick = new Runnable() {
        @Override
        public void run() {
            if (sleepDeadline == 0L) {
                return;
            }
            long left = sleepTimeRemaining();
            if (left <= 0L) {
                onSleepTimerExpired();
            } else {
                playerView.postDelayed(this, Math.min(1000L, left));
            }
        }
    };

    /** Starts the sleep timer for minutes from now, or to the end of the item; 0 minutes turns it off. */
    public void setSleepTimer(int minutes, boolean endOfItem) {
        this.sleepEndOfItem = this.endHandlerActive = endOfItem;
        if (player != null) {
            // The player pauses at the item's end (also with Repeat one), where handleEndOfItem stops.
            player.setPauseAtEndOfMediaItems(endOfItem);
        }
        this.sleepMinutes = endOfItem ? 0 : Math.max(0, minutes);
        this.sleepWarningShown = false;
        this.sleepDeadline = this.sleepMinutes > 0 ? SystemClock.elapsedRealtime() + this.sleepMinutes * 60000L : 0L;
        this.playerView.removeCallbacks(this.sleepTick);
        if (this.sleepDeadline != 0L) {
            this.playerView.postDelayed(this.sleepTick, 1000L);
        }
    }

    /** Time left on the sleep timer in ms, 0 when it is not running. */
    public long sleepTimeRemaining() {
        return this.sleepDeadline == 0L ? 0L : Math.max(0L, this.sleepDeadline - SystemClock.elapsedRealtime());
    }

    /** Time left on the sleep timer in ms, 0 when it is not running (the sleep dialog's name). */
    public long sleepRemaining() {
        return sleepTimeRemaining();
    }

    /** The sleep timer is up: playback pauses at full volume again and the timer is off. */
    public void onSleepTimerExpired() {
        this.sleepMinutes = 0;
        this.sleepEndOfItem = this.endHandlerActive = false;
        this.sleepDeadline = 0L;
        this.playerView.removeCallbacks(this.sleepTick);
        if (player != null) {
            player.k(false);
            player.setPauseAtEndOfMediaItems(false);
            player.setVolumeScale(this.currentVolume);
        }
        updatePlayPause();
        showNotice(getString(R.string.sleep_timer_ended), false, 0);
    }

    /** Seconds one double tap seeks. */
    public static final int DOUBLE_TAP_SECONDS = 10;
    /** The double-tap seek indicator over the video, shown while double taps go on. */
    public SecondsView secondsView;
    /** Hides the double-tap seek indicator once the taps stop. */
    public final Runnable hideSeconds = () -> {
        this.secondsView.resetAnimations();
        this.secondsView.setVisibility(View.GONE);
        this.secondsView.setSeconds(0);
    };

    /**
     * Double taps on the video seek: on its left half back, on its right half forward, each by
     * DOUBLE_TAP_SECONDS. Single taps still show and hide the controls.
     */
    public void installDoubleTapSeek() {
        this.secondsView = new SecondsView(this, null);
        this.secondsView.setVisibility(View.GONE);
        this.playerView.addView(this.secondsView, new android.widget.FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        android.view.GestureDetector detector = new android.view.GestureDetector(this,
                new android.view.GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(android.view.MotionEvent e) {
                        doubleTapSeek(e.getX() >= playerView.getWidth() / 2F);
                        return true;
                    }

                    @Override
                    public boolean onScroll(android.view.MotionEvent e1, android.view.MotionEvent e2, float dx, float dy) {
                        // An upward or downward swipe on the right half changes the volume.
                        if (e1 == null || e1.getX() < playerView.getWidth() / 2F || Math.abs(dy) < Math.abs(dx)) {
                            return false;
                        }
                        changeVolume(Math.round(dy * 200F / playerView.getHeight()));
                        return true;
                    }
                });
        this.playerView.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            return false;
        });
    }

    /** Seeks DOUBLE_TAP_SECONDS forward or back and adds them to the indicator on that side. */
    public void doubleTapSeek(boolean forward) {
        if (player == null) {
            return;
        }
        this.lastUserInput = SystemClock.elapsedRealtime();
        long duration = player.getDuration();
        long target = player.getCurrentPosition() + (forward ? 1000L : -1000L) * DOUBLE_TAP_SECONDS;
        if (duration > 0L) {
            target = Math.min(target, duration);
        }
        player.seekTo(Math.max(0L, target));
        SecondsView view = this.secondsView;
        if (view.getVisibility() != View.VISIBLE || view.forward != forward) {
            view.setSeconds(0);
        }
        view.setForward(forward);
        view.setSeconds(view.getSeconds() + DOUBLE_TAP_SECONDS);
        android.widget.FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams) view.getLayoutParams();
        lp.gravity = android.view.Gravity.CENTER_VERTICAL | (forward ? android.view.Gravity.END : android.view.Gravity.START);
        view.setLayoutParams(lp);
        view.setVisibility(View.VISIBLE);
        if (!view.animating) {
            view.animating = true;
            view.firstAnimation.start();
        }
        view.removeCallbacks(this.hideSeconds);
        view.postDelayed(this.hideSeconds, 1000L);
        refreshTime();
    }

    /** What startPlayback opens when there is no player: the item's URI and start position. */
    public final unnamed.MediaState mediaState = new unnamed.MediaState();
    /** The playlist index startPlayback opens. */
    public int itemIndex;
    /** Whether mediaState's position is the item's stored one. */
    public boolean hasItemPosition;
    /** How startPlayback picks the start: 0 by the resume setting, 2 at mediaState's position as given. */
    public int resumeMode;
    /** A track or item choice waiting for the player, dropped when another item is picked. */
    public Object pendingSelection;
    /** The playlist dialog, while it shows. */
    public Dialog itemDialog;

    /** Where item index starts: its stored position, by the resume setting. */
    public long itemPosition(int index) {
        return resumePosition(itemUri(index), index, 0L, this.settings.resumeMode, false);
    }

    /** Whether the player was prepared with the current items. */
    public static boolean playerPrepared;
    /** Whether a resume question is still open for the item. */
    public boolean resumePending;
    /** Set while a watch-together session switches this screen to its media. */
    public boolean openingSession;

    /** Pauses playback; with release also releases the player. */
    public void stopPlayback(boolean release) {
        if (player == null) {
            return;
        }
        player.k(false);
        if (release) {
            player.release();
            player = null;
            playerPrepared = false;
        }
    }

    /** Opens uri as a new one-item playlist, as a VIEW intent for it would. */
    public void loadUri(Uri uri) {
        handleIntent(new Intent(Intent.ACTION_VIEW, uri));
    }

    /** Takes a VIEW intent's media as the playlist, to be started by startPlayback at mediaState's position. */
    public void handleIntent(Intent intent) {
        this.playlist = buildPlaylist(intent);
        this.itemIndex = 0;
        this.resumeMode = 2;
        this.mediaState.setPosition(0L);
        this.settings.mediaUri = ((PlaylistEntry) this.playlist.entries.get(0)).uri;
        if (player != null) {
            ArrayList items = mediaItems(this.playlist.entries, intent.getType());
            this.itemPositions = new long[items.size()];
            java.util.Arrays.fill(this.itemPositions, C.TIME_UNSET);
            player.setMediaItems(items, 0, 0L);
            player.prepare();
        }
        updateTitle();
    }

    /** The playing media as a watch-together session shares it: uri, title and type. */
    public org.json.JSONObject currentMediaJson() {
        Uri uri = currentUri();
        PlaylistEntry entry = currentPlaylistEntry();
        if (uri == null) {
            return null;
        }
        try {
            org.json.JSONObject media = new org.json.JSONObject().put("uri", uri.toString());
            if (entry != null && entry.name != null && !entry.name.isEmpty()) {
                media.put("title", entry.name);
            }
            if (getIntent() != null && getIntent().getType() != null) {
                media.put("type", getIntent().getType());
            }
            return media;
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** The playing media's details for a room's state message: url and title. */
    public org.json.JSONObject currentMetaJson() {
        Uri uri = currentUri();
        if (uri == null) {
            return null;
        }
        PlaylistEntry entry = currentPlaylistEntry();
        try {
            return new org.json.JSONObject().put("url", uri.toString()).put("title", entry != null ? entry.name : "");
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** Sets the playback speed, as the speed asked for: the player reports whether its output took it. */
    public void setSpeed(float speed) {
        this.requestedSpeed = speed;
        if (player != null) {
            player.setPlaybackSpeed(speed);
        }
    }

    /** Opens item itemIndex at the position mediaState and resumeMode give, creating the player if needed. */
    public void startPlayback() {
        Uri uri = itemUri(this.itemIndex);
        long start = this.resumeMode == 2 ? this.mediaState.position
                : resumePosition(uri, this.itemIndex, this.mediaState.position, this.settings.resumeMode, false);
        this.resumeMode = 0;
        if (player == null) {
            startPlayer();
        }
        player.o1(this.itemIndex, start, false);
        player.k(true);
    }

    /** After the player moved to another item: shows its title and time. */
    public static void onItemChanged() {
        PlayerActivity activity = instance;
        if (activity != null) {
            activity.updateTitle();
            activity.refreshTime();
        }
    }

    /** Lists the playlist's items; picking one plays it (ChapterClickListener). */
    public void showPlaylist() {
        android.widget.LinearLayout list = new android.widget.LinearLayout(this);
        list.setOrientation(android.widget.LinearLayout.VERTICAL);
        int current = player != null ? player.V() : this.itemIndex;
        for (int i = 0; i < this.playlist.entries.size(); i++) {
            TextView row = new TextView(this);
            row.setText(((PlaylistEntry) this.playlist.entries.get(i)).name);
            row.setSelected(i == current);
            int pad = LayoutUtils.dpToPx(16);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(new unnamed.ChapterClickListener(this, false, i));
            list.addView(row);
        }
        android.widget.ScrollView scroll = new android.widget.ScrollView(this);
        scroll.addView(list);
        Dialog dialog = new Dialog(this);
        dialog.setTitle(this.playlist.title);
        dialog.setContentView(scroll);
        dialog.setOnDismissListener(d -> this.itemDialog = null);
        this.itemDialog = dialog;
        dialog.show();
    }

    /** Skip segments (PendingSeek) of the playing item from the skip-segment service; empty when none. */
    public ArrayList skipSegments = new ArrayList();
    /** The item the skip segments were last asked for. */
    public Uri skipSegmentsUri;

    /**
     * Asks the skip-segment service set in the settings for the playing item's segments, once per
     * item and on a worker; the answer, fitted to the item's duration, replaces skipSegments.
     */
    public void loadSkipSegments() {
        String server = PlayerSettings.segmentsServer(this);
        Uri uri = currentUri();
        long durationMs = player != null ? player.getDuration() : C.TIME_UNSET;
        if (server.isEmpty() || uri == null || uri.equals(this.skipSegmentsUri) || durationMs <= 0L) {
            return;
        }
        this.skipSegmentsUri = uri;
        this.skipSegments = new ArrayList();
        String url = server + "?name=" + Uri.encode(displayName(uri)) + "&duration=" + durationMs;
        Thread thread = new Thread(() -> {
            String body = null;
            try {
                java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                try {
                    connection.setConnectTimeout(httpClient.connectTimeoutMillis);
                    connection.setReadTimeout(httpClient.readTimeoutMillis);
                    if (connection.getResponseCode() == 200) {
                        try (java.io.InputStream in = connection.getInputStream()) {
                            body = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                        }
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (java.io.IOException e) {
                LayoutUtils.logWarning("skip segments: " + e);
            }
            ArrayList segments = new unnamed.AdSkipSegments(body).getSegments(durationMs / 1000.0);
            runOnUiThread(() -> {
                if (uri.equals(this.skipSegmentsUri)) {
                    this.skipSegments = segments;
                    refreshSegments();
                    LayoutUtils.log("skip segments: " + segments.size());
                    checkSkipSegments();
                }
            });
        }, "SkipSegments");
        thread.setDaemon(true);
        thread.start();
    }

    /** When the position is inside a segment not yet skipped, seeks to its end and says so. */
    public void checkSkipSegments() {
        if (player == null) {
            return;
        }
        double seconds = player.getCurrentPosition() / 1000.0;
        for (Object o : this.skipSegments) {
            unnamed.PendingSeek segment = (unnamed.PendingSeek) o;
            if (!segment.armed && seconds >= segment.start && seconds < segment.end) {
                segment.armed = true;
                player.seekTo(Math.round(segment.end * 1000.0));
                showNotice(getString(segment.type == 2 ? R.string.segment_skipped_ad : R.string.segment_skipped), false, 0);
                refreshTime();
                return;
            }
        }
        // A segment made from the file's chapters (an intro, the credits) is offered with the skip prompt.
        unnamed.PendingSeek chapter = this.segmentIndex.keyframeSegments != null ? this.segmentIndex.findSegmentAt(seconds) : null;
        if (chapter != null && this.centerControl != null) {
            this.pendingAction = 0;
            this.pendingItem = chapter;
            ((TextView) this.centerControl).setText(R.string.segment_skip);
            this.centerControl.setVisibility(View.VISIBLE);
        } else if (this.pendingAction == 0 && this.pendingItem != null) {
            dismissPrompt();
        }
    }

    /** ms as h:mm:ss or m:ss. */
    public static String formatTime(long ms) {
        long seconds = Math.max(0L, ms) / 1000L;
        long h = seconds / 3600L;
        long m = seconds / 60L % 60L;
        long s = seconds % 60L;
        return h > 0L ? String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s) : String.format(Locale.ROOT, "%d:%02d", m, s);
    }

    /** How long the controller stays shown while playing, in ms. */
    public int controllerTimeout() {
        return PlayerView.S;
    }

    /** The key of the item playing now: its URI and playlist index; null without a player. */
    public String currentItemKey() {
        if (player == null) {
            return null;
        }
        Uri uri = currentUri();
        return uri == null ? null : uri + "#" + player.V();
    }

    /** The keys item index is known by: its URI. */
    public ArrayList itemKeys(int index) {
        ArrayList keys = new ArrayList();
        Uri uri = itemUri(index);
        if (uri != null) {
            keys.add(uri.toString());
        }
        return keys;
    }

    /** Forgets what was known about the item that played; with ended also its end and readiness. */
    public void clearItemState(boolean ended) {
        this.itemInfo = null;
        this.itemDetails = null;
        this.itemExtras = null;
        this.itemCache = null;
        this.durationKnown = false;
        this.itemStartPosition = C.TIME_UNSET;
        if (ended) {
            this.ended = false;
            this.hasRendered = false;
            this.videoShown = false;
            this.frameRendered = false;
        }
    }

    /** Shows a short notice over the video for 3 s; with important it shows in the background too. */
    public void showNotice(String text, boolean important, int icon) {
        if (this.messageView == null || this.failedUri != null) {
            return;
        }
        this.messageView.setText(text);
        this.messageView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
        this.messageView.setVisibility(View.VISIBLE);
        this.messageView.removeCallbacks(this.hideNotice);
        this.messageView.postDelayed(this.hideNotice, 3000L);
    }

    /** Hides the notice unless an error shows. */
    public final Runnable hideNotice = () -> {
        if (this.failedUri == null) {
            this.messageView.setVisibility(View.GONE);
        }
    };

    /** Stops playback and shows an error that ends it. */
    public void showFatalError(String message, String details, Exception cause) {
        loadFailed = true;
        if (player != null) {
            player.stop();
        }
        this.failedUri = this.settings.mediaUri;
        showItemError(message, details, null, cause, true);
    }

    /**
     * Shows the error overlay while an item failed, hides it otherwise: a playlist item's error
     * stays while the player stands stopped on it.
     */
    public void updateErrorOverlay(boolean show) {
        if (this.failedUri == null && !show && (player == null || player.C() != 1)) {
            this.messageView.setVisibility(View.GONE);
        }
    }

    /** Logs an event with the playback report. */
    public void reportEvent(String event, PlaybackException error) {
        LayoutUtils.log("event " + event + (error != null ? " " + error.getErrorCodeName() : "")
                + (this.report != null ? "\n" + this.report : ""));
    }

    /**
     * Reports an issue (error null for one without an exception, such as a freeze) with what the
     * scope was given: its fingerprint, level and tags, and the playback report.
     */
    public void reportIssue(PlaybackException error, io.sentry.v0 scope) {
        LayoutUtils.log("issue " + scope.fingerprint + " " + scope.level + " " + scope.tags
                + (error != null ? " " + error.getErrorCodeName() : "")
                + (this.report != null ? "\n" + this.report : ""));
    }

    /** The title of an error report: the viewer's message for the error. */
    public String errorTitle(PlaybackException error) {
        return errorMessage(error);
    }

    /** The details of an error report: the item and the chain of causes. */
    public String errorDetails(PlaybackException error) {
        return "URI: " + this.settings.mediaUri + "\n" + causeChain(error);
    }

    /** Each cause's class and message, outermost first. */
    public static String causeChain(Throwable error) {
        StringBuilder chain = new StringBuilder();
        for (Throwable t = error; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (chain.length() > 0) {
                chain.append(" <- ");
            }
            chain.append(t.getClass().getSimpleName());
            if (t.getMessage() != null) {
                chain.append(": ").append(t.getMessage());
            }
        }
        return chain.toString();
    }

    /** The video's width over height, or 0 without a video size. */
    public float videoAspectRatio() {
        unnamed.sm0 video = player != null ? player.V : null;
        return video != null && video.w > 0 && video.x > 0 ? (float) video.w / video.x : 0.0F;
    }

    /** Redraws the time, the controls and the status. */
    public void refreshStatusViews() {
        refreshTime();
        updatePlayPause();
    }

    /** Redraws the controls after a choice: play/pause, the times and the playlist buttons. */
    public void refreshControls() {
        refreshStatusViews();
        updateItemControls();
    }

    /** Updates what shows the player's state. */
    public void updatePlaybackState() {
        refreshTime();
    }

    /** Plays on after the end: the next playlist item, else the next file in the folder. */
    public void handleEndOfItem() {
        if (player == null) {
            return;
        }
        if (this.sleepEndOfItem) {
            // The sleep timer set to the end of the item stops here instead of going on.
            onSleepTimerExpired();
            return;
        }
        if (player.V() + 1 < player.b1()) {
            this.autoAdvanced = true;
            player.o1(player.V() + 1, 0L, false);
            player.k(true);
        } else if (this.nextFile != null) {
            Intent next = new Intent(Intent.ACTION_VIEW, this.nextFile, this, PlayerActivity.class);
            startActivity(next);
            finish();
        }
    }

    /** Called once finishOnEnd saw the end: the screen closes. */
    public void onPlaybackEnded() {
        finish();
    }

    /** Closes the given media connections and forgets them. */
    public static void dropConnections(java.util.List connections) {
        for (Object connection : connections) {
            if (connection instanceof java.net.HttpURLConnection) {
                ((java.net.HttpURLConnection) connection).disconnect();
            } else if (connection instanceof java.io.Closeable) {
                try {
                    ((java.io.Closeable) connection).close();
                } catch (java.io.IOException e) {
                    LayoutUtils.log("closing a connection failed: " + e);
                }
            }
            openConnections.remove(connection);
        }
    }

    /** Whether tracks hold a group of this type. */
    public static boolean hasTrackType(unnamed.ws2 tracks, int type) {
        for (Object group : tracks.a) {
            if (((unnamed.vs2) group).b.c == type) {
                return true;
            }
        }
        return false;
    }

    /** The formats of one track type, for logs: mime type, codecs and size or language, the selected marked. */
    public static String describeTracks(unnamed.ws2 tracks, int type) {
        StringBuilder text = new StringBuilder("[");
        for (Object o : tracks.a) {
            unnamed.vs2 group = (unnamed.vs2) o;
            if (group.b.c != type) {
                continue;
            }
            for (int i = 0; i < group.a; i++) {
                unnamed.sm0 format = group.a(i);
                if (text.length() > 1) {
                    text.append(", ");
                }
                text.append(format.p);
                if (format.l != null) {
                    text.append(' ').append(format.l);
                }
                if (format.w > 0) {
                    text.append(' ').append(format.w).append('x').append(format.x);
                }
                if (format.c != null) {
                    text.append(' ').append(format.c);
                }
                if (group.e[i]) {
                    text.append('*');
                }
            }
        }
        return text.append(']').toString();
    }

    /** The player's group of this type whose track has the language, or null. */
    public static unnamed.bs2 findTrackGroup(int type, String language) {
        if (player == null || language == null) {
            return null;
        }
        for (Object o : player.tracks.a) {
            unnamed.vs2 group = (unnamed.vs2) o;
            if (group.b.c == type) {
                for (int i = 0; i < group.a; i++) {
                    if (language.equalsIgnoreCase(group.a(i).c)) {
                        return group.b;
                    }
                }
            }
        }
        return null;
    }

    /** The key a format is remembered by for Ffmpeg decoding: mime type, codecs and label. */
    public static String formatKey(unnamed.sm0 format) {
        return format.p + " " + format.l + " " + format.b;
    }

    /** The mime type of the format a renderer failed on, or null. */
    public static String failedMimeType(PlaybackException error) {
        if (error instanceof androidx.media3.exoplayer.ExoPlaybackException) {
            androidx.media3.common.Format format = ((androidx.media3.exoplayer.ExoPlaybackException) error).rendererFormat;
            return format != null ? format.sampleMimeType : null;
        }
        return null;
    }

    /** Whether the settings make uri decode its audio with Ffmpeg. */
    public static boolean isForcedFfmpeg(Uri uri, String audioDecoderMode) {
        return "ffmpeg".equals(audioDecoderMode);
    }

    /** Logs a decoder error with its cause chain. */
    public static void logDecoderError(PlaybackException error) {
        LayoutUtils.log("decoder error " + error.getErrorCodeName() + ": " + causeChain(error));
    }

    /** Whether the error means the live stream moved on (1002, behind the live window). */
    public static boolean needsLiveRetry(PlaybackException error) {
        return error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW;
    }

    /** The name of a stall kind, for reports. */
    public static String stallClass(androidx.media3.common.util.StuckPlayerException stuck) {
        if (stuck == null) {
            return "timeout";
        }
        switch (stuck.stuckType) {
            case 0: return "buffering-not-loading";
            case 1: return "buffering-no-progress";
            case 2: return "playing-no-progress";
            case 3: return "playing-not-ending";
            case 4: return "suppressed";
            default: return String.valueOf(stuck.stuckType);
        }
    }

    /**
     * The first of languages that some supported candidate (TrackCandidate) is in; null when
     * languages is null or none is.
     */
    public static String firstAvailableLanguage(String[] languages, ArrayList candidates) {
        if (languages != null) {
            for (String language : languages) {
                if (unnamed.TrackMatcher.indexOfLanguage(language, candidates) >= 0) {
                    return language;
                }
            }
        }
        return null;
    }

    /** Languages to try in order: the item's, the playlist's, then the settings list. */
    public static ArrayList languagePriority(unnamed.PlayState item, unnamed.PlayState playlist, String settingsList) {
        ArrayList languages = new ArrayList();
        for (unnamed.PlayState preference : new unnamed.PlayState[]{item, playlist}) {
            if (preference != null && preference.languages != null) {
                for (String language : preference.languages) {
                    if (!languages.contains(language)) {
                        languages.add(language);
                    }
                }
            }
        }
        if (settingsList != null) {
            for (String language : settingsList.split(",")) {
                String trimmed = language.trim();
                if (!trimmed.isEmpty() && !languages.contains(trimmed)) {
                    languages.add(trimmed);
                }
            }
        }
        return languages;
    }

    /** The language of a format, as in the given list when one entry names the same language. */
    public String trackLanguage(unnamed.sm0 format, java.util.List languages) {
        String language = format.c;
        if (language == null) {
            return null;
        }
        String normalized = androidx.media3.common.util.Util.normalizeLanguageCode(language);
        for (Object wanted : languages) {
            if (normalized.equals(androidx.media3.common.util.Util.normalizeLanguageCode((String) wanted))) {
                return (String) wanted;
            }
        }
        return normalized;
    }

    /** A track's label: its own, else the name the stream's header gives it, else its language's name. */
    public String trackLabel(unnamed.sm0 format) {
        String name = trackName(format);
        if (name != null) {
            return name;
        }
        return format.c != null ? new Locale(format.c).getDisplayLanguage() : null;
    }

    /** A track's own label, else the name the playing item's header (remoteItems) gives its track id; null for none. */
    public String trackName(unnamed.sm0 format) {
        if (format.b != null && !format.b.isEmpty()) {
            return format.b;
        }
        Uri uri = currentUri();
        for (Object o : uri != null && uri.toString().equals(this.remoteItemsKey) ? this.remoteItems : Collections.EMPTY_LIST) {
            unnamed.HeaderTrack track = (unnamed.HeaderTrack) o;
            if (String.valueOf(track.id).equals(format.a) && track.name != null && !track.name.isEmpty()) {
                return track.name;
            }
        }
        return null;
    }

    /** Whether the error came from reading a network stream (the 2xxx I/O codes on a network URI). */
    public boolean isStreamError(PlaybackException error) {
        Uri uri = currentUri();
        return error.errorCode >= 2000 && error.errorCode < 3000 && uri != null
                && ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()));
    }

    /** Whether passthrough can be turned off: the audio goes out untouched now. */
    public boolean canDropPassthrough() {
        return this.audioOutput != null && this.audioOutput.passthrough;
    }

    /** Stops the buffering checks and notice. */
    public void stopLoadingWatch() {
        this.playerView.removeCallbacks(this.bufferingCheck);
        this.playerView.removeCallbacks(this.bufferingTimeout);
        this.playerView.removeCallbacks(this.bufferingNotice);
    }

    /** Shows the next button while another item follows in the playlist. */
    public void updateItemControls() {
        boolean more = player != null && player.V() + 1 < player.b1();
        findViewById(R.id.next).setVisibility(more ? View.VISIBLE : View.GONE);
    }

    /** Same as updateItemControls(), after the playlist changed. */
    public void refreshPlaylistControls() {
        updateItemControls();
    }

    /** Shows the current item's title and times. */
    public void updateItemViews() {
        updateTitle();
        refreshTime();
    }

    /** Shows where in the playlist the current item is, with the title. */
    public void updatePlaylistPosition() {
        updateTitle();
    }

    /** The still-watching timer starts over. */
    public void resetWatchTimer() {
        this.watchedSince = SystemClock.elapsedRealtime();
    }

    /** The still-watching timer runs on, or starts when it did not run. */
    public void continueWatchTimer() {
        if (this.watchedSince == 0L) {
            this.watchedSince = SystemClock.elapsedRealtime();
        }
    }

    /** Applies what each item starts with: the speed the viewer chose. */
    public void applyItemStart(boolean newItem, boolean automatic) {
        if (player != null && player.p().speed != this.requestedSpeed) {
            player.setPlaybackSpeed(this.requestedSpeed);
        }
    }

    /** Shows the speed as a notice. */
    public void showSpeed(androidx.media3.common.PlaybackParameters parameters) {
        showNotice(String.format(Locale.ROOT, "%.2f×", parameters.speed), false, R.drawable.ic_speed_24dp);
    }

    /** The video bitrate in Mbit/s, or 0 when unknown: the header read gives none. */
    public float videoBitrateMbps() {
        return 0.0F;
    }

    /** Scales the video by zoom. */
    public void applyZoom(float zoom) {
        this.currentZoom = zoom;
        View surface = this.playerView.getVideoSurfaceView();
        surface.setScaleX(zoom);
        surface.setScaleY(zoom);
    }

    /** Lays the video out again. */
    public void refreshLayout() {
        this.playerView.requestLayout();
    }

    /** Keeps the video's aspect ratio, 0 when unknown, and lays it out again. */
    public void applyVideoAspect(float aspect) {
        this.videoAspect = aspect;
        refreshLayout();
    }

    /** The video size changed: lay it out again. */
    public void updateVideoSize() {
        refreshLayout();
    }

    /** The index of the selected track of group among the player's tracks, or -1. */
    public int preferredTrackIndex(unnamed.bs2 group) {
        if (player != null) {
            for (Object o : player.tracks.a) {
                unnamed.vs2 held = (unnamed.vs2) o;
                if (held.b.equals(group)) {
                    for (int i = 0; i < held.a; i++) {
                        if (held.e[i]) {
                            return i;
                        }
                    }
                }
            }
        }
        return -1;
    }

    /** The number of tracks of this type the current item has. */
    public int trackCount(int type) {
        int count = 0;
        if (player != null) {
            for (Object o : player.tracks.a) {
                unnamed.vs2 group = (unnamed.vs2) o;
                if (group.b.c == type) {
                    count += group.a;
                }
            }
        }
        return count;
    }

    /** Whether a subtitle track is selected. */
    public boolean subtitlesOn() {
        if (player != null) {
            for (Object o : player.tracks.a) {
                unnamed.vs2 group = (unnamed.vs2) o;
                if (group.b.c == 3) {
                    for (boolean selected : group.e) {
                        if (selected) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /** The language of the selected subtitle track, or null. */
    public String subtitleLanguageInUse() {
        if (player != null) {
            for (Object o : player.tracks.a) {
                unnamed.vs2 group = (unnamed.vs2) o;
                if (group.b.c == 3) {
                    for (int i = 0; i < group.a; i++) {
                        if (group.e[i]) {
                            return group.a(i).c;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** Whether a subtitle file is loaded for the item. */
    public boolean subtitleAlreadyLoaded() {
        return this.externalSubtitleUri != null || this.settings.subtitleUri != null;
    }

    /** Whether subtitle files next to the media are loaded on their own: some languages are set. */
    public boolean autoSubtitlesAllowed() {
        return !LayoutUtils.splitList(this.settings.autoSubtitleLanguages).isEmpty();
    }

    /** Subtitle files (srt, ass, ssa, vtt, sub) next to a local media file whose names start with its base name. */
    public ArrayList siblingSubtitleFiles() {
        ArrayList files = new ArrayList();
        Uri uri = this.settings.mediaUri;
        if (uri == null || !"file".equals(uri.getScheme()) || uri.getPath() == null) {
            return files;
        }
        java.io.File media = new java.io.File(uri.getPath());
        String name = media.getName();
        String base = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
        java.io.File[] siblings = media.getParentFile() != null ? media.getParentFile().listFiles() : null;
        if (siblings != null) {
            java.util.Arrays.sort(siblings);
            for (java.io.File sibling : siblings) {
                String lower = sibling.getName().toLowerCase(Locale.ROOT);
                if (sibling.getName().startsWith(base) && (lower.endsWith(".srt") || lower.endsWith(".ass")
                        || lower.endsWith(".ssa") || lower.endsWith(".vtt") || lower.endsWith(".sub"))) {
                    files.add(Uri.fromFile(sibling));
                }
            }
        }
        return files;
    }

    /** Shows a subtitle file over the current item: its cues are read on a thread of their own for the subtitle view. */
    public void loadExternalSubtitle(Uri uri) {
        this.externalSubtitleUri = uri;
        this.timelineUri = uri;
        this.subtitleTimeline = null;
        if (this.timelineView != null) {
            this.timelineView.setTimeline(null);
        }
        Thread thread = new Thread(new unnamed.SubtitleTimelineLoader(this, uri, null, (byte) 1), "SubtitleTimeline");
        thread.setDaemon(true);
        thread.start();
        updateSubtitleView();
    }

    /** Takes the main subtitle file's cues away. */
    public void clearSubtitleTimeline() {
        this.timelineUri = null;
        this.subtitleTimeline = null;
        if (this.timelineView != null) {
            this.timelineView.setTimeline(null);
        }
        updateSubtitleView();
    }

    /** The video codec the item was meant to have when its video track is missing, else null. */
    public String droppedVideoCodec() {
        String type = getIntent().getType();
        if (player == null || type == null || !type.startsWith("video/") || hasTrackType(player.tracks, 2)) {
            return null;
        }
        return type;
    }

    /** Manifest errors can't be recovered: items here have no manifest. */
    public boolean recoverManifestError() {
        return false;
    }

    /** Hides (true) or shows the system bars. */
    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(immersive ? View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0);
    }

    /** Runs the time updates while playing, stops them otherwise. */
    public void updateProgressTimer() {
        this.playerView.removeCallbacks(this.progressTick);
        if (player != null && player.w()) {
            this.playerView.post(this.progressTick);
        }
    }

    /** Whether the display mode switched within the last ms. */
    public static boolean modeSwitchedWithin(long ms) {
        PlayerActivity activity = instance;
        return activity != null && activity.modeSwitchTime != 0L
                && SystemClock.elapsedRealtime() - activity.modeSwitchTime < ms;
    }

    /** Whether the launching app gave subtitles for the entry (or, without a playlist entry, at all). */
    public static boolean hasLauncherSubtitles(PlaylistEntry entry, Playlist playlist) {
        if (entry != null && !entry.subtitles.isEmpty()) {
            return true;
        }
        return instance != null && !instance.launchSubtitles.isEmpty();
    }

    /** The playing variant of the current entry, -1 when it has none. */
    public int variantIndex() {
        PlaylistEntry entry = currentPlaylistEntry();
        return entry == null || entry.variants.isEmpty() ? -1 : this.variantIndex;
    }

    /** The start position a launching app gave for item index, or 0. */
    public long itemStartHint(int index) {
        return index == 0 ? getIntent().getIntExtra("position", 0) : 0L;
    }

    /** Updates the time and the time bar. */
    public void updateProgress() {
        refreshTime();
    }

    /** Opens the item again at its position, so its audio and video outputs are made anew. */
    public void reloadVideo() {
        if (player != null) {
            player.e();
        }
    }

    /** Shows the audio tracks and output of the item as they are now (after track and state changes). */
    public void reloadAudio() {
        updateAudioButton();
    }

    /** The URI the current item plays from (its variant's, when one plays). */
    public Uri currentSourceUri() {
        if (player != null) {
            v91 item = player.z();
            if (item != null && item.b != null) {
                return item.b.a;
            }
        }
        return this.settings.mediaUri;
    }

    /** The keys (labels) of the current entry's variants, in order. */
    public ArrayList variantList() {
        ArrayList keys = new ArrayList();
        PlaylistEntry entry = currentPlaylistEntry();
        if (entry != null) {
            for (Object variant : entry.variants) {
                keys.add(((unnamed.PlaylistVariant) variant).label);
            }
        }
        return keys;
    }

    /** The current entry's variants: key to URL, in order; empty without variants. */
    public java.util.LinkedHashMap variantUrls() {
        java.util.LinkedHashMap urls = new java.util.LinkedHashMap();
        PlaylistEntry entry = currentPlaylistEntry();
        if (entry != null) {
            for (Object o : entry.variants) {
                unnamed.PlaylistVariant variant = (unnamed.PlaylistVariant) o;
                urls.put(variant.label, variant.uri != null ? variant.uri.toString() : null);
            }
        }
        return urls;
    }

    /** The index of the variant playing, -1 when the entry has none. */
    public int selectedVariantIndex() {
        return variantIndex();
    }

    /** The index of key among the variant keys, ignoring case; -1 when missing. */
    public int findVariantIndex(java.util.List keys, String key) {
        for (int i = 0; i < keys.size(); i++) {
            if (key.equalsIgnoreCase((String) keys.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /** The number a variant key starts with ("1080p" is 1080), or -1. */
    public static int parseVariantKey(String key) {
        if (key == null) {
            return -1;
        }
        int end = 0;
        while (end < key.length() && Character.isDigit(key.charAt(end))) {
            end++;
        }
        try {
            return end == 0 ? -1 : Integer.parseInt(key.substring(0, end));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Plays variant index of the current entry from the current position. */
    public void selectVariant(int index) {
        PlaylistEntry entry = currentPlaylistEntry();
        if (player == null || entry == null || index < 0 || index >= entry.variants.size()) {
            return;
        }
        this.variantIndex = index;
        switchSource(((unnamed.PlaylistVariant) entry.variants.get(index)).uri, player.O0(), player.w());
    }

    /** Plays the current item from another URI, at positionMs, playing when playWhenReady. */
    public void switchSource(Uri uri, long positionMs, boolean playWhenReady) {
        if (player == null) {
            return;
        }
        int index = player.V();
        ArrayList items = new ArrayList(player.items);
        v91 old = (v91) items.get(index);
        items.set(index, v91.of(uri, null, old.c, old.b != null ? old.b.g : Collections.EMPTY_LIST));
        this.settings.mediaUri = uri;
        player.setMediaItems(items, index, positionMs);
        player.k(playWhenReady);
        player.prepare();
    }

    /** Whether the screen is shown and can refresh. */
    public boolean canRefresh() {
        return !this.destroyed && !this.stopped && !isFinishing();
    }

    /** Shows the current position. */
    public void refreshPosition() {
        refreshTime();
    }

    /** Frames the video decoder rendered; -1 without a video decoder (the stand-in player decodes nothing). */
    public static int renderedFrameCount() {
        return player != null && player.frameCounters != null ? player.frameCounters.renderedFrames : -1;
    }

    /** The video's frame rate, or 0 when unknown. */
    public float frameRate() {
        return 0.0F;
    }

    /** The URI to resume later: the item playing now. */
    public Uri resumeUri() {
        return currentUri();
    }

    /** Stores the position kept while playing, so the item resumes there. */
    public void updateResumeState() {
        if (this.savedUri != null && this.savedPosition > 0L) {
            this.settings.savePosition(this.savedUri, this.savedPosition);
        }
    }

    /** The periodic update's interval (PlaybackTickTask 1); null while none runs. */
    public unnamed.RepeatSchedule repeatSchedule;
    /** How the video renders now; null until the video renderer is set up. */
    public unnamed.RenderConfig renderConfig;
    /** What PlaybackTickTask 7 runs once; null when nothing waits. */
    public Runnable deferredAction;
    /** The part of the shown countdown that is left, 1 to 0. */
    public float countdownProgress;

    /** Refreshes the indicators that follow the player: play/pause and keeping the screen on. */
    public void refreshIndicators() {
        updatePlayPause();
        updateKeepScreenOn();
    }

    /** The periodic update: the time, and skip segments when scheduled. */
    public void runPeriodicUpdate(boolean scheduled) {
        refreshTime();
        if (scheduled) {
            checkSkipSegments();
        }
    }

    /** Whether a second countdown deadline is set. */
    public boolean hasSecondaryDeadline() {
        return this.secondaryDeadline != 0L;
    }

    /** Shows the part of the countdown left (1 full, 0 done). */
    public void setCountdownProgress(float fraction) {
        this.countdownProgress = Math.max(0.0F, Math.min(1.0F, fraction));
        if (this.centerControl != null) {
            this.centerControl.setAlpha(this.countdownProgress);
        }
    }

    /** Runs the deferred action once, if one waits. */
    public void handleDeferredAction() {
        Runnable action = this.deferredAction;
        this.deferredAction = null;
        if (action != null) {
            action.run();
        }
    }

    /** The check run at the start of each 250 ms tick: skip segments at the position. */
    public void checkPlayback() {
        checkSkipSegments();
    }

    /**
     * A second freeze after the recovery seek: when no frame came since that seek, the item is
     * opened again at positionMs. Returns whether that was done.
     */
    public boolean recoverFreeze(long positionMs) {
        if (renderedFrameCount() != this.frameCountAfterSeek) {
            return false;
        }
        logFreezeAction("reload");
        this.freezeRetries = 0;
        switchSource(currentSourceUri(), positionMs, true);
        return true;
    }

    /** Turns the picture effect off because of noteRes and opens the video again without it. */
    public void turnOffPictureEffect(int noteRes) {
        LayoutUtils.log("picture effect off: " + getString(noteRes));
        this.pictureEffectEnabled = false;
        this.pictureEffectOn = false;
        this.effectCheckTime = -1L;
        reloadVideo();
    }

    /** The quality menu's anchor; null while the item has no variants to choose from. */
    public View qualityMenu;
    /** The dialog shown for a stall that lasts; dismissed once playback moves again. */
    public unnamed.DialogHolder stallDialog;

    /** The variant index with the highest resolution below the playing one's; -1 when none. */
    public int lowerVariantIndex() {
        ArrayList keys = variantList();
        int current = selectedVariantIndex();
        int currentHeight = current >= 0 && current < keys.size() ? parseVariantKey((String) keys.get(current)) : -1;
        int best = -1;
        int bestHeight = -1;
        for (int i = 0; i < keys.size(); i++) {
            int height = parseVariantKey((String) keys.get(i));
            if (height > 0 && (currentHeight < 0 || height < currentHeight) && height > bestHeight) {
                best = i;
                bestHeight = height;
            }
        }
        return current >= 0 ? best : -1;
    }

    /** Whether a lower quality variant of the item exists. */
    public boolean canLowerQuality() {
        return lowerVariantIndex() >= 0;
    }

    /** Switches to the next lower quality variant, at the current position. */
    public void lowerQuality() {
        int index = lowerVariantIndex();
        if (index >= 0) {
            LayoutUtils.log("quality lowered to " + variantList().get(index));
            selectVariant(index);
        }
    }

    /**
     * The hint shown when the video (format) is too heavy to play smoothly and a lower quality
     * exists; null when there is nothing lower to offer.
     */
    public String lowerQualityHint(unnamed.sm0 format) {
        if (!canLowerQuality()) {
            return null;
        }
        String size = format != null && format.w > 0 ? " (" + format.w + "x" + format.x + ")" : "";
        return "This video" + size + " does not play smoothly here; a lower quality ("
                + variantList().get(lowerVariantIndex()) + ") is available.";
    }

    /** Lowers the quality when possible; returns whether it did. */
    public boolean tryLowerQuality() {
        if (!canLowerQuality()) {
            return false;
        }
        lowerQuality();
        return true;
    }

    /** The reason a requested speed was refused, as a string resource; 0 for passthrough audio, the only refusal here. */
    public int speedRefusalReason() {
        return 0;
    }

    /** Tells the speed in use on the player view (read aloud by accessibility); this screen has no speed button. */
    public void updateSpeedButton() {
        if (player != null) {
            this.playerView.setContentDescription(player.p().speed + "x");
        }
    }

    /** Refreshes the track controls: audio and subtitle. */
    public void updateTrackButtons() {
        updateAudioButton();
        updateSubtitleButton();
    }

    /** Shows the audio control only when the item has more than one audio track. */
    public void updateAudioButton() {
        updateAudioControls(trackCount(1) > 1);
    }

    /** Refreshes what the subtitle control reflects: whether subtitles are on. */
    public void updateSubtitleButton() {
        if (this.timelineView != null) {
            this.timelineView.refresh();
        }
    }

    /** Applies the track choice saved for this item again, after the tracks were rebuilt. */
    public void restoreTrackSelection() {
        if (this.pendingTrackMode == 2 && this.pendingTrackGroup != null) {
            selectSubtitle(this.pendingTrackGroup, this.pendingTrackIndex);
        } else if (this.pendingTrackMode == 1) {
            disableSubtitles();
        }
    }

    /** Shows the subtitle views while their subtitle (a selected track or a file) is on. */
    public void updateSubtitleView() {
        if (this.timelineView != null) {
            this.timelineView.setVisibility(hasActiveSubtitle() ? View.VISIBLE : View.GONE);
        }
        if (this.secondaryTimelineView != null) {
            this.secondaryTimelineView.setVisibility(hasActiveSecondarySubtitle() ? View.VISIBLE : View.GONE);
        }
    }

    /** Applies the subtitle style settings to the subtitle view. */
    public void updateSubtitleStyle() {
        if (this.timelineView != null) {
            this.timelineView.refresh();
        }
    }

    /** Shows the audio track in use. */
    public void updateAudioLabel() {
        updateAudioInfo(this.audioTrackId, this.audioTrackLabel, this.audioAlternatives, false);
    }

    /** Shows the subtitle language in use, if any. */
    public void updateSubtitleLabel() {
        String language = subtitleLanguageInUse();
        LayoutUtils.log("subtitles: " + (language != null ? language : "off"));
    }

    /** The track types of the player's renderers, in the order the player builds them. */
    public static final int[] RENDERER_TYPES = {2, 1, 3, 5, 6, 4};

    /** The index of the player's renderer for trackType, -1 when it has none. */
    public static int rendererIndex(int trackType) {
        if (player == null) {
            return -1;
        }
        for (int i = 0; i < RENDERER_TYPES.length; i++) {
            if (RENDERER_TYPES[i] == trackType) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Moves the volume setting by delta percent within 0 to 200 and shows it on the level bar: up to
     * 100 it is the device's media volume, above it the loudness boost.
     */
    public void changeVolume(int delta) {
        this.volumeSetting = Math.max(0, Math.min(200, this.volumeSetting + delta));
        android.media.AudioManager audio = (android.media.AudioManager) getSystemService(AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, Math.round(Math.min(this.volumeSetting, 100) * max / 100F), 0);
        updateVolumeBoost(false);
        LevelBar bar = findViewById(R.id.player_level);
        bar.maxLevel = 200F;
        bar.level = this.volumeSetting;
        bar.setVisibility(View.VISIBLE);
        bar.invalidate();
        bar.removeCallbacks(this.hideLevel);
        bar.postDelayed(this.hideLevel, 1500L);
    }

    /** Hides the level bar. */
    public final Runnable hideLevel = () -> findViewById(R.id.player_level).setVisibility(View.GONE);

    /** Sets the loudness boost for the volume setting above 100 %, or none at 100 % and below. */
    public void updateVolumeBoost(boolean announce) {
        if (loudnessEnhancer == null) {
            return;
        }
        int boost = Math.max(0, this.volumeSetting - 100);
        try {
            // 100 % over full volume is about 10 dB of gain (1000 mB).
            loudnessEnhancer.setTargetGain(boost * 10);
            loudnessEnhancer.setEnabled(boost > 0);
        } catch (RuntimeException e) {
            LayoutUtils.log("loudness boost: " + e);
            return;
        }
        if (announce && boost > 0) {
            LayoutUtils.log("volume boost " + this.volumeSetting + "%");
        }
    }

    /**
     * The note to show when the picture effect fails on format: 0 when no other way of rendering
     * exists (the failure note is shown).
     */
    public static int pictureEffectFallback(unnamed.sm0 format) {
        return 0;
    }

    /** Opens the video again without the picture effect, after noting noteRes. */
    public void rebuildWithoutEffect(int noteRes) {
        turnOffPictureEffect(noteRes);
    }

    /**
     * Decodes audio of mimeType with Ffmpeg from now on and opens the audio again; initFailure
     * tells that the device's decoder or output could not even start. Returns whether a fallback
     * was taken (false when there is no format or Ffmpeg already decodes it).
     */
    public boolean tryAudioFallback(String mimeType, boolean initFailure) {
        if (mimeType == null || ffmpegFormats.contains(mimeType)) {
            return false;
        }
        ffmpegFormats.add(mimeType);
        deviceAudioFormats.remove(mimeType);
        this.useFfmpegAudio = true;
        LayoutUtils.log("audio fallback: " + mimeType + " decoded with Ffmpeg" + (initFailure ? " (init failed)" : ""));
        reloadVideo();
        return true;
    }

    /** Stops passing audio through to the receiver and opens the audio again; false when not passing through. */
    public boolean tryDisablePassthrough() {
        unnamed.AudioOutputState output = this.audioOutput;
        if (output == null || !output.passthrough || !this.settings.passthroughFallback) {
            return false;
        }
        LayoutUtils.log("passthrough off after an audio error");
        output.passthrough = false;
        reloadVideo();
        return true;
    }

    /** Opens the item again with decoded audio on the normal output; raw tells a raw PCM failure. */
    public void restartWithoutPassthrough(boolean raw) {
        LayoutUtils.log("restart without passthrough" + (raw ? " (raw PCM refused)" : ""));
        unnamed.AudioOutputState output = this.audioOutput;
        if (output != null) {
            output.passthrough = false;
            output.directOutput = false;
        }
        reloadVideo();
    }

    /**
     * A video decoder failed on format: Dolby Vision is played as its HEVC base layer once.
     * Returns whether that fallback was taken.
     */
    public boolean tryVideoFallback(PlaybackException error, unnamed.sm0 format) {
        if (format == null || dolbyVisionAsHevc || !"video/dolby-vision".equals(format.p)) {
            return false;
        }
        LayoutUtils.log("video fallback: Dolby Vision as HEVC after " + error.getErrorCodeName());
        dolbyVisionAsHevc = true;
        reloadVideo();
        return true;
    }

    /** A decoder failed (4001 to 4003): audio formats fall back to Ffmpeg. Returns whether one was taken. */
    public boolean tryDecoderFallback(PlaybackException error) {
        String mimeType = failedMimeType(error);
        if (mimeType == null || !mimeType.startsWith("audio/")) {
            return false;
        }
        return tryAudioFallback(mimeType, error.errorCode == 4001);
    }

    /**
     * Looks for subtitles for the item when it has none of its own: manual searches always,
     * automatic ones only when allowed; force searches even with subtitles present.
     */
    public void searchSubtitles(unnamed.ws2 tracks, boolean manual, String query, boolean force) {
        if (!force && (hasTrackType(tracks, 3) || subtitleAlreadyLoaded())) {
            return;
        }
        if (!manual && !autoSubtitlesAllowed()) {
            return;
        }
        if (this.subtitleAutoLoader != null) {
            this.subtitleAutoLoader.check();
        }
    }

    /**
     * The player has jumped to item index's saved position resumeMs and paused: asks whether to
     * go on from there (playing on) or start over (from 0).
     */
    public void askResume(long resumeMs, int index) {
        if (isFinishing() || this.destroyed) {
            return;
        }
        this.resumePending = true;
        this.itemDialog = new android.app.AlertDialog.Builder(this)
                .setMessage(getString(R.string.pref_resume_mode) + ": " + formatTime(resumeMs) + "?")
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    this.resumePending = false;
                    if (player != null) {
                        player.k(true);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    this.resumePending = false;
                    if (player != null) {
                        player.o1(index, 0L, false);
                        player.k(true);
                    }
                })
                .show();
    }

    /** The second subtitle shown under the first; its value is null while none is chosen. */
    public final SubtitleChoice secondarySubtitle = new SubtitleChoice();

    /** A chosen subtitle track: its format, or null for none. */
    public static final class SubtitleChoice {
        public unnamed.sm0 value;
    }

    /** Shows format as the second subtitle, or turns the second subtitle off (null). */
    public void setSecondarySubtitle(unnamed.sm0 format) {
        this.secondarySubtitle.value = format;
        if (format == null) {
            this.secondarySubtitleGroup = null;
            this.secondarySubtitleIndex = -1;
            this.secondarySubtitleFormat = null;
        }
        if (this.secondaryTimelineView != null) {
            this.secondaryTimelineView.setVisibility(hasActiveSecondarySubtitle() ? View.VISIBLE : View.GONE);
        }
    }

    /** The skip segments and chapter boundaries the time bar and the skipping read. */
    public final unnamed.SeekIndex segmentIndex = new unnamed.SeekIndex();
    {
        this.segmentIndex.segments = this.skipSegments;
    }

    /** Puts the skip segments into the seek index and redraws the time bar. */
    public void refreshSegments() {
        this.segmentIndex.segments = this.skipSegments;
        updateSeekBar();
    }

    /** The text tracks of the playing item, in group order; empty without a player. */
    public static ArrayList subtitleTracks() {
        ArrayList list = new ArrayList();
        if (player == null) {
            return list;
        }
        for (Object o : player.tracks.a) {
            unnamed.vs2 group = (unnamed.vs2) o;
            if (group.b.c != 3) {
                continue;
            }
            for (int i = 0; i < group.a; i++) {
                unnamed.sm0 format = group.a(i);
                // Subtitle files loaded on their own come in as the item's tracks too; none is told apart here.
                unnamed.SubtitleEntry entry = new unnamed.SubtitleEntry(format, group.b, i, false, group.d[i] == 4);
                entry.selected = group.e[i];
                list.add(entry);
            }
        }
        // Tracks in the wanted languages first, in their order, then by name; default tracks before the others.
        if (instance != null) {
            java.util.List wanted = LayoutUtils.splitList(instance.settings.subtitleLanguages);
            java.util.HashMap rank = new java.util.HashMap();
            java.util.HashMap title = new java.util.HashMap();
            java.util.HashSet preferred = new java.util.HashSet();
            for (Object o : list) {
                unnamed.SubtitleEntry entry = (unnamed.SubtitleEntry) o;
                int index = wanted.indexOf(instance.trackLanguage(entry.format, wanted));
                rank.put(entry, index < 0 ? wanted.size() : index);
                title.put(entry, instance.getTrackLabels(entry.format, null)[0]);
                if ((entry.format.e & 1) != 0) {
                    preferred.add(entry);
                }
            }
            list.sort(new unnamed.TrackComparator2(rank, title, preferred));
        }
        return list;
    }

    /** Applies a track choice: kind 1 turns subtitles off, kind 2 shows the chosen track of its group. */
    public void selectTrack(unnamed.TrackInfo2 choice) {
        if (choice.kind == 1) {
            disableSubtitles();
        } else if (choice.kind == 2 && choice.group != null && choice.index >= 0) {
            selectSubtitle(choice.group, choice.index);
        }
    }

    /** Logs that the kind ("audio", "subtitles") preference from source matched none of the candidates. */
    public void logUnmatched(String kind, String source, unnamed.PlayState preference, ArrayList candidates) {
        if (preference == null) {
            return;
        }
        LayoutUtils.log(kind + ": the " + source + " preference (label=" + preference.label + " id=" + preference.id
                + " languages=" + (preference.languages != null ? java.util.Arrays.toString(preference.languages) : "-")
                + ") matches none of " + candidates.size() + " tracks");
    }

    /** The entry of languages that track's language matches, else the track's own language code. */
    public String matchLanguage(unnamed.AudioTrackInfo track, java.util.List languages) {
        return trackLanguage(track.group.d[track.index], languages);
    }

    /** Whether playback is in a stall now. */
    public boolean isStalled() {
        return this.report != null && this.report.stallSince != null;
    }

    /** A frozen picture was found. */
    public void onFreezeDetected() {
        reportEvent("freeze", null);
    }

    /** Logs what was done about a frozen picture. */
    public void logFreezeAction(String action) {
        LayoutUtils.log("freeze " + this.freezeRetries + ": " + action);
    }

    /** The player volume for a volume setting in percent; above 100 the loudness boost takes over. */
    public static float computeVolume(int percent) {
        return fullVolume ? 1.0F : Math.max(0, Math.min(percent, 100)) / 100.0F;
    }

    /** Opens the error report screen: title, the hint as its summary, the details and the session report. */
    public void showErrorReport(String title, String details, String hint) {
        Intent report = new Intent(this, ErrorActivity.class);
        report.putExtra("title", title);
        report.putExtra("summary", hint);
        report.putExtra("report", details + (this.report != null ? "\n\n" + this.report : ""));
        startActivity(report);
    }

    /** Opens the error report of a player error: the viewer's message, with the error code under it. */
    public void showPlayerError(androidx.media3.exoplayer.ExoPlaybackException error) {
        showErrorReport(errorTitle(error), errorDetails(error), error.getErrorCodeName());
    }

    /** Once an error was handed over: the loading message goes; with close the screen closes too. */
    public void afterErrorShown(boolean close) {
        showLoading(false);
        updatePlayPause();
        if (close) {
            finish();
        }
    }

    /** Notes a stall in the report and logs it with what was done about it (null for nothing). */
    public void reportStall(PlaybackException error, androidx.media3.common.util.StuckPlayerException stuck, String action) {
        if (this.report != null && this.report.stallSince == null) {
            this.report.stallSince = SystemClock.elapsedRealtime();
        }
        reportEvent("stall " + stallClass(stuck) + (action != null ? " " + action : ""), error);
    }

    /** Locks the orientation the settings ask for: 2 landscape, 3 portrait, 0 free; 1 follows the video. */
    public void updateOrientationLock() {
        switch (this.settings.orientationMode) {
            case 0:
                setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
            case 2:
                setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            case 3:
                setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
            default:
                break;
        }
    }

    /** Whether the audio track memory is off (setting "audio_memory"). */
    public boolean isMemoryDisabled() {
        return !this.settings.prefs.getBoolean("audio_memory", true);
    }

    /** The key the audio choice of item index is remembered by: its folder, so a series shares it. */
    public String memoryKey(int index) {
        Uri uri = itemUri(index);
        if (uri == null) {
            return null;
        }
        String text = uri.toString();
        int slash = text.lastIndexOf('/');
        return slash > 0 ? text.substring(0, slash) : text;
    }

    /** Forgets the tracks the viewer and the launcher chose for the item. */
    public void resetTrackChoices() {
        this.viewerAudioChoice = null;
        this.viewerSubtitleChoice = null;
        this.pendingTrackMode = 0;
        this.pendingTrackGroup = null;
    }

    /** Shows subtitle track index of group. */
    public void selectSubtitle(unnamed.bs2 group, int index) {
        if (player != null) {
            unnamed.x50 builder = new unnamed.x50((unnamed.y50) player.A0());
            builder.i(new unnamed.os2(group, Collections.singletonList(index)));
            player.q0(new unnamed.y50(builder));
        }
    }

    /** Hides the subtitles: no track of any text group is shown. */
    public void disableSubtitles() {
        if (player == null) {
            return;
        }
        unnamed.x50 builder = new unnamed.x50((unnamed.y50) player.A0());
        for (Object o : player.tracks.a) {
            unnamed.vs2 group = (unnamed.vs2) o;
            if (group.b.c == 3) {
                builder.i(new unnamed.os2(group.b, Collections.EMPTY_LIST));
            }
        }
        player.q0(new unnamed.y50(builder));
        this.externalSubtitleUri = null;
    }

    /** Shows or hides the loading message. */
    public void showLoading(boolean show) {
        if (show) {
            this.messageView.setText("…");
            this.messageView.setVisibility(View.VISIBLE);
        } else {
            this.seekPreview.fadeOut();
            if (this.failedUri == null) {
                this.messageView.setVisibility(View.GONE);
            }
        }
    }

    /** Keeps the screen on while playing. */
    public void updateKeepScreenOn() {
        if (player != null && player.w() && player.C() != 4 && player.C() != 1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Shows an item's error in place of the video: message, with the details under it. With
     * closeOnly the item is not retried. Returns the view that shows it.
     */
    public TextView showItemError(String message, String details, String hint, Exception cause, boolean closeOnly) {
        showLoading(false);
        this.messageView.setText(details != null ? message + "\n" + details : message);
        this.messageView.setVisibility(View.VISIBLE);
        updatePlayPause();
        return this.messageView;
    }

    /** The message for a playback error: a missing file, a file without permission, or the general message. */
    public String errorMessage(PlaybackException error) {
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof FileNotFoundException) {
                return getString(R.string.error_media_missing);
            }
            if (t instanceof SecurityException) {
                return getString(R.string.error_media_access_expired);
            }
        }
        return getString(R.string.error_playback_general);
    }

    /** Saves the position of the item playing now: 0 when it ended, so it starts over next time. */
    public void savePosition() {
        if (player == null || this.playlist == null) {
            return;
        }
        Uri uri = currentUri();
        if (uri == null || player.C() == 1 && player.error != null) {
            return;
        }
        long position = player.C() == 4 ? 0L : player.O0();
        int index = player.V();
        if (this.itemPositions != null && index < this.itemPositions.length) {
            this.itemPositions[index] = position;
        }
        this.settings.savePosition(uri, position);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.stopped = false;
        inBackground = false;
        if (this.refreshNeeded) {
            // Back from the settings: their changes apply and playback goes on, uncovered.
            getWindow().getDecorView().setForeground(null);
            this.playerView.post(new unnamed.PlayerActionTask(this, (byte) 26));
            this.playerView.post(new unnamed.PlayerActionTask(this, (byte) 27));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.stopped = true;
        inBackground = true;
        savePosition();
        if (player != null) {
            player.k(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mediaSession != null) {
            this.mediaSession.release();
            this.mediaSession = null;
        }
        if (this.togetherSession != null) {
            this.togetherSession.leaveRoom();
            this.togetherSession = null;
        }
        this.destroyed = true;
        if (this.playerView != null) {
            this.playerView.removeCallbacks(this.progressTick);
        }
        if (instance == this) {
            if (player != null) {
                player.release();
                player = null;
            }
            instance = null;
        }
    }

    /** The settings entry of the options menu: opens the settings over the player. */
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        menu.add(android.view.Menu.NONE, R.id.menu_settings, android.view.Menu.NONE, R.string.pref_title);
        menu.add(android.view.Menu.NONE, R.id.menu_subtitle_search, android.view.Menu.NONE, R.string.subtitle_search_manual);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == R.id.menu_settings) {
            onSettingsDismissed();
            startActivity(new Intent(this, PlayerSettingsActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.menu_subtitle_search) {
            unnamed.OnlineSubtitles.open(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The audio choice in effect, and one still waiting for the player (null when none). */
    public unnamed.ConfigHolder currentAudioSelection;
    public unnamed.ConfigHolder pendingAudioSelection;
    /** Whether the audio controls act; the audio track's label and the tracks in its language. */
    public boolean audioControlsEnabled;
    public String audioTrackId;
    public String audioTrackLabel;
    public ArrayList audioAlternatives = new ArrayList();
    /** The value of the option whose action is running, else null. */
    public Object activeOptionValue;
    /** The options dialog while it is shown, else null. */
    public Dialog optionsDialog;

    /** Runs the option row's action with its value in activeOptionValue while it runs. */
    public void applyOption(unnamed.OptionItem option) {
        activeOptionValue = option.value;
        option.action.run();
        activeOptionValue = null;
    }

    /**
     * Plays the first audio track in language and keeps it as the audio choice, shown as label with
     * the given same-language tracks.
     */
    public void applySelection(String language, String label, ArrayList alternatives) {
        for (Object o : audioTracks()) {
            unnamed.AudioTrackInfo track = (unnamed.AudioTrackInfo) o;
            if (language != null && language.equals(track.language)) {
                selectAudioTrack(track);
                updateAudioInfo(language, label, alternatives != null ? alternatives : new ArrayList(), true);
                return;
            }
        }
    }
    /** The second subtitle shown with the first: its style, group, track and format. */
    public String secondarySubtitleConfig;
    public unnamed.bs2 secondarySubtitleGroup;
    public int secondarySubtitleIndex = -1;
    public unnamed.FormatInfo secondarySubtitleFormat;

    /** The audio tracks of the current media, in the player's order. */
    public ArrayList audioTracks() {
        ArrayList list = new ArrayList();
        if (player == null) {
            return list;
        }
        for (Object o : player.tracks.a) {
            unnamed.vs2 group = (unnamed.vs2) o;
            if (group.b.c != 1) {
                continue;
            }
            for (int i = 0; i < group.a; i++) {
                unnamed.sm0 format = group.a(i);
                // Selection flag 1 marks the default track; support level 4 is playable.
                list.add(new unnamed.AudioTrackInfo(group.b, i, format.c, (format.e & 1) != 0, group.d[i] == 4, group.e[i]));
            }
        }
        return list;
    }

    /** Reads the decoration colours from res into LayoutUtils. */
    public static void loadResources(android.content.res.Resources res) {
        LayoutUtils.decoFill1 = res.getColor(R.color.deco_fill_1, null);
        LayoutUtils.decoFill2 = res.getColor(R.color.deco_fill_2, null);
        LayoutUtils.colorsLoaded = true;
    }

    /** Has the player play this audio track of its group. */
    public static void selectAudioTrack(unnamed.AudioTrackInfo track) {
        if (player == null) {
            return;
        }
        unnamed.x50 builder = new unnamed.x50((unnamed.y50) player.A0());
        builder.i(new unnamed.os2(track.group, Collections.singletonList(track.index)));
        player.q0(new unnamed.y50(builder));
    }

    /** The audio choice as kept: the format's id, its label and the track types it covers. */
    public unnamed.ConfigHolder createAudioSelection(unnamed.sm0 format, int trackTypes, boolean explicit) {
        return new unnamed.ConfigHolder(format.a == null ? new String[0] : new String[] {format.a}, trackLabel(format), trackTypes);
    }

    /** The flag bit of a track type (1 audio, 2 video, 3 text). */
    public static int trackTypeFlags(int trackType) {
        return 1 << trackType;
    }

    /** The language's name in the device language, or the code when it names no known language. */
    public static String languageDisplayName(String language) {
        if (language == null) {
            return "";
        }
        String name = Locale.forLanguageTag(language).getDisplayLanguage();
        return name.isEmpty() ? language : name;
    }

    public void updateAudioControls(boolean enabled) {
        this.audioControlsEnabled = enabled;
        refreshStatusViews();
    }

    /** Keeps the chosen audio track's id, label and same-language tracks; announce shows the label. */
    public void updateAudioInfo(String id, String label, ArrayList alternatives, boolean announce) {
        this.audioTrackId = id;
        this.audioTrackLabel = label;
        this.audioAlternatives = alternatives;
        if (announce && label != null) {
            showNotice(label, false, 0);
        }
    }

    /** Whether hints over the video are on ("show_hints", on by default). */
    public boolean isHintEnabled() {
        return settings != null && settings.prefs.getBoolean("show_hints", true);
    }

    /** Shows the subtitle track of this format as the second subtitle. */
    public void loadSecondarySubtitle(unnamed.FormatInfo format) {
        this.secondarySubtitleFormat = format;
        if (secondarySubtitleGroup != null && secondarySubtitleIndex >= 0 && secondarySubtitleIndex < secondarySubtitleGroup.d.length) {
            setSecondarySubtitle(secondarySubtitleGroup.d[secondarySubtitleIndex]);
        }
        // The player plays one text group at a time (the main subtitle's): a track of one of the item's
        // subtitle files shows that file's cues in the second view.
        unnamed.v91 item = player != null ? player.z() : null;
        String id = this.secondarySubtitle.value != null ? this.secondarySubtitle.value.a : null;
        for (Object o : item != null && item.b != null && id != null ? item.b.g : Collections.EMPTY_LIST) {
            unnamed.u91 file = (unnamed.u91) o;
            if (id.equals(file.a.toString()) || id.endsWith(":" + file.a)) {
                loadSecondaryTimeline(file.a, file.b);
            }
        }
        refreshStatusViews();
    }

    /** Reads the cues of subtitle file uri (none for null) for the second subtitle view, on a thread of its own. */
    public void loadSecondaryTimeline(Uri uri, String mimeType) {
        this.secondaryTimelineView.setTimeline(null);
        if (uri != null) {
            Thread thread = new Thread(new unnamed.SubtitleTimelineLoader(this, uri, mimeType, (byte) 2), "SubtitleTimeline");
            thread.setDaemon(true);
            thread.start();
        }
    }

    /** The settings open over the player (PlayerSettingsActivity calls it before it dismisses the player's dialog): onStart takes them over. */
    public void onSettingsDismissed() {
        this.refreshNeeded = true;
    }

    /** A subtitle to load with the item when it is opened again; the reload actions drop it. */
    public String pendingSubtitle;
    /** The repeat mode chosen on this screen (0 off, 1 the item, 2 all), kept for each new player. */
    public int repeatMode;
    /** Set by the rebuild actions before releasePlayer; initializePlayer builds a new player and clears it. */
    public boolean forceRebuild;
    /** Whether releasePlayer ran and initializePlayer has not built the player again yet. */
    public static boolean restartPending;
    /** Whether this screen switched system auto-rotate on, to switch it off again. */
    public boolean restoreAutoRotate;

    /**
     * Releases the player, keeping its item and position for initializePlayer; with save the
     * position is also stored for the item.
     */
    public void releasePlayer(boolean save) {
        if (player == null) {
            return;
        }
        if (save) {
            savePosition();
        }
        this.itemIndex = player.V();
        this.mediaState.setPosition(player.O0());
        this.resumeMode = 2;
        stopPlayback(true);
        restartPending = true;
    }

    /** Builds the player again at the item and position releasePlayer kept, with the repeat mode. */
    public void initializePlayer() {
        restartPending = false;
        this.forceRebuild = false;
        startPlayback();
        player.setRepeatMode(this.repeatMode);
    }

    /**
     * The subtitle menus' "Search subtitles" rows (PlayerActionRunnable kinds 0 and 16): a file whose
     * name carries a title id is searched at once (OnlineSubtitles); for any other the title search
     * asks what plays, starting from the name. secondary: the row of the second subtitle's menu.
     */
    public void reloadMedia(boolean secondary) {
        Uri media = this.settings.mediaUri;
        String name = media != null ? displayName(media) : null;
        if (name == null || !unnamed.OnlineSubtitles.mediaInfoOf(name).isUnidentified()) {
            unnamed.OnlineSubtitles.open(this);
        } else {
            showTitleSearch(name.replaceFirst("\\.[^.]*$", ""));
        }
    }

    /** The file after the playing one in its folder, by name; null when there is none or it is not a file. */
    public Uri findNextMedia() {
        Uri uri = this.settings.mediaUri;
        if (uri == null || !"file".equals(uri.getScheme())) {
            return null;
        }
        java.io.File current = new java.io.File(uri.getPath());
        String[] names = current.getParentFile() != null ? current.getParentFile().list() : null;
        if (names == null) {
            return null;
        }
        java.util.Arrays.sort(names);
        for (String name : names) {
            java.io.File file = new java.io.File(current.getParentFile(), name);
            if (name.compareTo(current.getName()) > 0 && file.isFile() && LayoutUtils.isMediaName(name)) {
                return Uri.fromFile(file);
            }
        }
        return null;
    }

    /** Opens nextFile in a new player screen and closes this one. */
    public void playNextMedia() {
        startActivity(new Intent(Intent.ACTION_VIEW, this.nextFile, this, PlayerActivity.class));
        finish();
    }

    /** Whether the player showed the item since it was opened. */
    public boolean hasRenderedFrame(Object since) {
        return this.hasRendered;
    }

    /**
     * Shows a panel of the player's options: the sheet just built (DialogUtils.currentDialog) when
     * it is not showing yet, else (the back button of a sheet) the more menu.
     */
    public void showPanel(int panel) {
        Dialog sheet = unnamed.DialogUtils.currentDialog;
        if (sheet != null && !sheet.isShowing()) {
            showDialog(sheet);
        } else if (panel == unnamed.DialogHelper.MAIN_PANEL) {
            showMoreMenu();
        }
    }

    /** Refreshes the controls: play/pause, time, speed and tracks; with show the controller shows too. */
    public void updateControls(boolean show) {
        refreshStatusViews();
        updateSpeedButton();
        updateTrackButtons();
        if (show) {
            this.playerView.showController();
        }
    }

    /** Refreshes what shows over the video: the error message and the indicators; show keeps the message. */
    public void updateOverlay(boolean show) {
        updateErrorOverlay(show);
        refreshIndicators();
    }

    /** Puts text on the clipboard and says so. */
    public void copyToClipboard(String text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, text));
        showNotice(getString(R.string.copied_to_clipboard), false, 0);
    }

    // --- State and actions the player's posted tasks (PlayerActionTask) use ---

    /** Set while the screen must not reload a stalled stream; reloadNotBefore is the earliest time of the next reload. */
    public boolean reloadBlocked;
    public long reloadNotBefore;
    /** The bottom inset of the controller, above the navigation bar. */
    public int controllerInset;
    /** Whether the controller hides while playback is paused. */
    public static boolean hideControllerWhenPaused;
    /** The display mode to switch to (matching the video's frame rate), or null. */
    public android.view.Display.Mode pendingMode;
    /** Whether the paused-screen overlay may show, and whether the viewer hid it. */
    public static boolean overlayEnabled = true;
    public boolean overlayHidden;
    /** The scale of the option sheets the player shows. */
    public unnamed.LayoutScale menuAnchor;
    /** Where the playing file links to, or null when it is no link. */
    public Uri currentLinkedUri;
    /** Load watchdog: the loaded-bytes count at the last check, and the quiet checks in a row. */
    public long loadedBytesMark;
    public int silentWindows;
    /** When a server last answered "too many requests" (elapsedRealtime), so the watchdog waits. */
    public long rateLimitedAt = C.TIME_UNSET;
    /** Open media connections of progressive items (primary) and of segmented streams (secondary). */
    public static final Set primaryConnections = Collections.synchronizedSet(new HashSet());
    public static final Set secondaryConnections = Collections.synchronizedSet(new HashSet());
    /** The notice the stall watchdog left on screen, or null. */
    public TextView stallNotice;
    /** Whether focus goes back to the controls once the layout is refreshed. */
    public boolean restoreFocus;
    /** The view that takes focus while the controller shows. */
    public View controllerFocusView;
    /** Whether the controls are locked against input. */
    public boolean controllerLocked;
    /** Whether the screen fills the display with the system bars hidden, and whether the bars are left as they are. */
    public static boolean fullscreenMode = true;
    public boolean layoutLocked;
    /** Hides the control in the middle of the screen 1400 ms after its last use. */
    public final unnamed.PlayerActionTask2 hideTask = new unnamed.PlayerActionTask2(this);

    /** The wall-clock time in ms. */
    public static long currentTimeMs() {
        return System.currentTimeMillis();
    }

    /** Redraws what shows the player's state: time, play/pause and the screen-on flag; with showController the controller shows too. */
    public void refreshState(boolean showController) {
        refreshStatusViews();
        updateKeepScreenOn();
        if (showController && this.playerView != null) {
            this.playerView.showController();
        }
    }

    /** Opens the current item again at positionMs; no other reload runs in the next 30 s. */
    public void reloadAt(long positionMs) {
        if (player == null) {
            return;
        }
        this.reloadNotBefore = currentTimeMs() + 30000L;
        LayoutUtils.log("reloading at " + positionMs + " ms");
        player.e();
        player.seekTo(positionMs);
    }

    public void showBuffering() {
        showLoading(true);
    }

    /** Asks the window for display mode mode (null keeps the current one). */
    public void applyMode(android.view.Display.Mode mode) {
        if (mode == null) {
            return;
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.preferredDisplayModeId = mode.getModeId();
        getWindow().setAttributes(params);
        this.modeSwitchTime = SystemClock.elapsedRealtime();
        this.modeSwitchPlaying = false;
    }

    /** Closes dialog when it shows. */
    public void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Whether the paused-screen overlay must stay hidden: an error shows or the screen is in picture-in-picture. */
    public boolean isOverlayBlocked() {
        return this.failedUri != null || this.inPictureInPicture;
    }

    public void showStatus(int textRes) {
        showStatus(getString(textRes), null);
    }

    /** Shows a status line over the video, with icon before it when given. */
    public void showStatus(String text, android.graphics.drawable.Drawable icon) {
        if (this.messageView == null) {
            return;
        }
        this.messageView.setText(text);
        this.messageView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        this.messageView.setVisibility(View.VISIBLE);
        this.messageView.removeCallbacks(this.hideNotice);
        this.messageView.postDelayed(this.hideNotice, 3000L);
    }

    /** A playlist entry for uri named name; a link (linkedUri) plays through its own path, which the file system follows. */
    public PlaylistEntry createPlaylistEntry(Uri uri, String name, String linkedUri) {
        return createMediaItem(uri, name, null);
    }

    /** The player's media items (of mime type type, or null) for playlist entries. */
    public ArrayList mediaItems(java.util.List entries, String type) {
        ArrayList items = new ArrayList();
        for (Object o : entries) {
            PlaylistEntry entry = (PlaylistEntry) o;
            items.add(v91.of(entry.uri, type, entry.name, Collections.EMPTY_LIST));
        }
        return items;
    }

    /** The playing file and its folder, or null when the item is not in a folder the player can list. */
    public unnamed.MediaSource2[] currentFileAndFolder() {
        Uri uri = this.settings.mediaUri;
        String path = uri != null ? uri.getPath() : null;
        int slash = path != null ? path.lastIndexOf('/') : -1;
        if (slash < 0) {
            return null;
        }
        unnamed.MediaSource2 file = unnamed.MediaSource2.fromUri(this, uri);
        unnamed.MediaSource2 folder = unnamed.MediaSource2.fromUri(this, uri.buildUpon().path(slash == 0 ? "/" : path.substring(0, slash)).build());
        return file != null && folder != null ? new unnamed.MediaSource2[]{file, folder} : null;
    }

    public void updateOverlay() {
        updateOverlay(false);
    }

    /** Marks playback as going on or over: the screen stays on and the time runs only while it goes on. */
    public void setPlaybackActive(boolean active) {
        if (active) {
            updateKeepScreenOn();
            updateProgressTimer();
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            this.playerView.removeCallbacks(this.progressTick);
        }
        updatePlayPause();
    }

    /** Whether the control in the middle may take focus: it shows and the screen is not locked. */
    public boolean canFocusCenterControl() {
        return this.centerControl != null && this.centerControl.getVisibility() == View.VISIBLE
                && this.centerControlEnabled && this.lockState != 1;
    }

    /** Takes over settings changed while the settings were open. */
    public void applyPendingSettings() {
        if (!this.refreshNeeded) {
            return;
        }
        this.refreshNeeded = false;
        Uri mediaUri = this.settings.mediaUri;
        Uri subtitleUri = this.settings.subtitleUri;
        boolean showedBitrate = this.settings.showBitrate;
        this.settings = new PlayerSettings(this);
        this.settings.mediaUri = mediaUri;
        this.settings.subtitleUri = subtitleUri;
        updateControls(false);
        // The bitrate line starts when its setting was turned on; the running one stops by itself when turned off.
        if (this.settings.showBitrate && !showedBitrate) {
            this.playerView.post(new unnamed.PlaybackTickTask(this, (byte) 6));
        }
        this.subtitleAutoLoader.check();
    }

    /** Plays on after the screen came back, unless the resume question is still open. */
    public void resumeSession() {
        if (player != null && !this.stopped && !this.resumePending) {
            player.k(true);
        }
    }

    /** The watch-together session of this screen, null while it is in no room. */
    public unnamed.TogetherSession togetherSession;

    /** The media session and notification of this screen's player. */
    public PlayerMediaSession mediaSession;

    /** The glow behind the video, from its edges' colours. */
    public AmbientView ambientView;

    /** Runs 500 ms after the last ambient setting change: saves the settings. */
    public final unnamed.PlayerActionRunnable delayedAction = new unnamed.PlayerActionRunnable(this, (byte) 14);

    /** Load watchdog: PlayerActionTask kind 20, re-armed every 30 s while data keeps arriving. */
    public final unnamed.PlayerActionTask watchdogTask = new unnamed.PlayerActionTask(this, (byte) 20);

    /** The thumbnail and time shown over the time bar while it is dragged. */
    public unnamed.SeekPreviewView seekPreview;

    /** Refreshes position, time and indicators every second while shown (PlaybackTickTask kind 0). */
    public final unnamed.PlaybackTickTask progressUpdate = new unnamed.PlaybackTickTask(this, (byte) 0);

    /** Checks every 5 s that data still arrives while buffering (PlaybackTickTask kind 4). */
    public final unnamed.PlaybackTickTask connectionWatch = new unnamed.PlaybackTickTask(this, (byte) 4);

    /** Watches rendered frames for a frozen picture (PlaybackTickTask's default kind). */
    public final unnamed.PlaybackTickTask freezeCheck = new unnamed.PlaybackTickTask(this, (byte) 8);

    /** Runs 3 s after a freeze's seek: reloads at the position if the player still buffers with data (kind 3). */
    public final unnamed.PlayerActionTask freezeCheckTask = new unnamed.PlayerActionTask(this, (byte) 3);

    /** The rank of a quality label such as "1080p": its leading number, 0 when it has none. */
    public static int rankOf(String label) {
        int end = 0;
        while (end < label.length() && end < 9 && Character.isDigit(label.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(label.substring(0, end));
    }

    /**
     * Plays a source entry a search found: the address chosen for it (selectedUrl, else its key),
     * with the option of track group groupIndex (-1: the first option) remembered as pendingChoice
     * unless one was picked already; then runs onStarted (none when null).
     * Users: ResolveAndPlayRunnable:98, ResolveTask:41, startItem.
     */
    public void playItem(unnamed.PlaybackItem item, java.util.List options, int groupIndex, unnamed.PlayerActionTask onStarted) {
        if (isFinishing()) {
            return;
        }
        if (this.pendingChoice == null) {
            for (Object o : options) {
                unnamed.OptionChoice option = (unnamed.OptionChoice) o;
                if (groupIndex < 0 || option.groupIndex == groupIndex) {
                    this.pendingChoice = option;
                    break;
                }
            }
        }
        this.selectedItem = item.key;
        String address = this.selectedUrl != null ? this.selectedUrl : item.key;
        loadUri(Uri.parse(address));
        if (onStarted != null) {
            onStarted.run();
        }
    }

    /** SwitchRunnable kind 12: the same job as playItem. */
    public void startItem(unnamed.PlaybackItem item, java.util.List options, int groupIndex, unnamed.PlayerActionTask onStarted) {
        playItem(item, options, groupIndex, onStarted);
    }

    /**
     * A picked entry with the options found for it: plays it with the first option whose track
     * group is among groups (track group indexes picked before; null: any), then runs done.
     * Users: ActionRunnable3 (all kinds), processItem.
     */
    public void handlePlaybackItem(unnamed.PlaybackItem item, java.util.List options, java.util.ArrayList groups, Runnable done) {
        if (!isFinishing()) {
            int group = -1;
            for (Object o : options) {
                unnamed.OptionChoice option = (unnamed.OptionChoice) o;
                if (groups == null || groups.contains(option.groupIndex)) {
                    group = option.groupIndex;
                    break;
                }
            }
            playItem(item, options, group, null);
        }
        if (done != null) {
            done.run();
        }
    }

    /** SwitchRunnable kind 11: handlePlaybackItem with any track group. */
    public void processItem(unnamed.PlaybackItem item, java.util.List options, Runnable done) {
        handlePlaybackItem(item, options, null, done);
    }

    /**
     * A row of the title search's results: the poster at imageUrl (width by height pixels, loaded
     * off the main thread by ImageLoader, TaskCallable kind 1), the title and under it label and
     * badge (or null); a click runs onClick. User: DialogTask:244 (kind 2).
     */
    public android.view.View createItemView(android.view.ContextThemeWrapper context, String imageUrl, int width, int height, String title, String label, String badge, Runnable onClick) {
        android.widget.LinearLayout row = new android.widget.LinearLayout(context);
        row.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        int pad = this.dimensions.toPx(8.0f);
        row.setPadding(pad, pad, pad, pad);
        android.widget.ImageView poster = new android.widget.ImageView(context);
        poster.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        row.addView(poster, new android.widget.LinearLayout.LayoutParams(width, height));
        android.widget.LinearLayout texts = new android.widget.LinearLayout(context);
        texts.setOrientation(android.widget.LinearLayout.VERTICAL);
        texts.setPadding(pad * 2, 0, 0, 0);
        android.widget.TextView first = new android.widget.TextView(context);
        first.setText(title);
        first.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        texts.addView(first);
        android.widget.TextView second = new android.widget.TextView(context);
        second.setText(badge != null ? label + "  [" + badge + "]" : label);
        texts.addView(second);
        row.addView(texts);
        row.setFocusable(true);
        row.setOnClickListener(v -> onClick.run());
        if (imageUrl != null) {
            java.util.concurrent.Future future = new unnamed.ImageLoader(this, () -> new androidx.media3.datasource.DefaultHttpDataSource.Factory().createDataSource(), Math.max(width, height)).loadBitmap(Uri.parse(imageUrl));
            Thread thread = new Thread(() -> {
                try {
                    android.graphics.Bitmap bitmap = (android.graphics.Bitmap) future.get();
                    runOnUiThread(() -> poster.setImageBitmap(bitmap));
                } catch (Exception e) {
                    LayoutUtils.log("titles: poster " + e);
                }
            }, "Poster");
            thread.setDaemon(true);
            thread.start();
        }
        return row;
    }

    /**
     * Opens the title search ("what is playing"): typing searches the title database after a pause
     * (SearchDialogHost -> DialogTask kinds 3, 1, 2); a found title is taken as what plays
     * (DispatchTask kind 3 -> playTitle). query (or null) is searched at once.
     */
    public void showTitleSearch(String query) {
        android.view.ContextThemeWrapper context = new android.view.ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Dialog);
        android.widget.LinearLayout layout = new android.widget.LinearLayout(context);
        layout.setOrientation(android.widget.LinearLayout.VERTICAL);
        android.widget.EditText input = new android.widget.EditText(context);
        input.setSingleLine(true);
        layout.addView(input);
        unnamed.HintView hint = new unnamed.HintView(context);
        hint.setVisibility(android.view.View.INVISIBLE);
        layout.addView(hint);
        android.widget.FrameLayout container = new android.widget.FrameLayout(context);
        layout.addView(container);
        android.widget.LinearLayout results = new android.widget.LinearLayout(context);
        results.setOrientation(android.widget.LinearLayout.VERTICAL);
        android.widget.ScrollView scroll = new android.widget.ScrollView(context);
        scroll.addView(results);
        layout.addView(scroll);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> {
            if (this.titleDialog == dialog) {
                this.titleDialog = null;
            }
            // Results of a search still running are dropped.
            this.searchGeneration++;
        });
        unnamed.SearchDialogHost host = new unnamed.SearchDialogHost(this, context, results, hint, dialog);
        input.addTextChangedListener(host);
        this.titleDialog = dialog;
        dialog.show();
        // Nothing names what plays: the query field takes query and the search starts as typed.
        new unnamed.SubtitleSearchTask(this, dialog, null, context, container, null, null, false, layout, hint, input, query != null ? query : "").run();
    }

    /** Picks audio and subtitle tracks by the viewer's, item's and playlist's preferences. */
    public final unnamed.TrackMatcher trackMatcher = new unnamed.TrackMatcher();

    public unnamed.TrackMatcher trackMatcher() {
        return trackMatcher;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The notification's play/pause action comes back as a media button.
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction()) && this.mediaSession != null) {
            this.mediaSession.onMediaButton(intent);
        } else if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            // Another file opened while the player shows plays here, with the files next to it.
            savePosition();
            setIntent(intent);
            handleIntent(intent);
            this.resumeMode = 0;
            startPlayback();
            new Thread(new unnamed.PlayerActionTask(this, (byte) 17), "Playlist").start();
        }
    }

    /**
     * Adds the room's members after the together menu's fixed rows, under a section title: one
     * row per member (its name, "Loading" while it is waiting); nothing outside a room.
     */
    public void addTogetherItems(java.util.ArrayList items) {
        unnamed.TogetherSession session = this.togetherSession;
        if (session == null || !session.isInRoom() || session.memberStates.isEmpty()) {
            return;
        }
        items.add(new unnamed.MenuItem2(getString(R.string.together_members)));
        for (Object entry : session.memberStates.entrySet()) {
            java.util.Map.Entry member = (java.util.Map.Entry) entry;
            unnamed.MenuItem2 row = new unnamed.MenuItem2(String.valueOf(member.getValue()),
                    session.waitingMembers.contains(member.getKey()) ? getString(R.string.together_member_waiting) : null, false, null);
            row.disabled = true;
            items.add(row);
        }
    }

    /**
     * Joins watch-together room code with its password (empty for none): the screen leaves any
     * room it is in, then follows what the room plays.
     */
    public void joinTogether(String code, String password) {
        if (this.togetherSession == null) {
            this.togetherSession = new unnamed.TogetherSession(new unnamed.TogetherHost(this));
        }
        this.togetherSession.joinRoom(code, password == null ? "" : password, "");
    }

    /** Drops a pending load-watchdog check. */
    public void cancelWatchdog() {
        if (this.playerView != null) {
            this.playerView.removeCallbacks(this.watchdogTask);
        }
    }

    /** Adds the watch-together entries the screen offers now: create a room, and with a room share and leave. */
    public void addExtraOptions(java.util.ArrayList<unnamed.MenuItem2> options) {
        if (this.togetherSession != null && this.togetherSession.isInRoom()) {
            options.add(new unnamed.MenuItem2(R.drawable.ic_together_24dp, null, getString(R.string.together_share), null, false, new unnamed.PlayerActionRunnable(this, (byte) 22)));
            options.add(new unnamed.MenuItem2(R.drawable.ic_together_24dp, null, getString(R.string.together_leave), null, false, new unnamed.PlayerActionRunnable(this, (byte) 23)));
        } else {
            options.add(new unnamed.MenuItem2(R.drawable.ic_together_24dp, null, getString(R.string.together_create), null, false, new unnamed.PlayerActionRunnable(this, (byte) 24)));
        }
    }

    /** Shows the watch-together sheet (find rooms, enter a code, create or share a room), then runs afterShown. */
    public void showTogetherDialog(Runnable afterShown) {
        new unnamed.PlayerActionTask(this, (byte) 16).run();
        if (afterShown != null) {
            afterShown.run();
        }
    }

    /**
     * Opens watch-together room code as its owner, named name, with password, playing media; a public room is
     * announced on the lobby, which "Find rooms" lists.
     */
    public void hostTogether(String code, String name, String password, boolean isPublic, org.json.JSONObject media) {
        joinTogether(code, password);
        this.togetherSession.roomName = name;
        this.togetherSession.setOwner(unnamed.TogetherSession.sessionTag);
        this.togetherSession.lastState = media;
        this.togetherSession.sendSessionState();
        if (isPublic) {
            this.togetherSession.openAnnouncer();
        }
    }

    /** The newest title search; only its results are shown (SearchDialogHost, DialogTask kinds 3, 1, 2). */
    public int searchGeneration;
    /** Sizes in pixels of this screen (the title search's posters). */
    public final unnamed.DisplayScale dimensions = new unnamed.DisplayScale();
    /** The episodes the subtitle sources list for a series, by IMDb id (TaskCallable kind 2). */
    public final j$.util.concurrent.ConcurrentHashMap episodeCache = new j$.util.concurrent.ConcurrentHashMap();
    /** The key and address of the source entry chosen to play from a search, and the option picked for it or null. */
    public String selectedItem;
    public String selectedUrl;
    public unnamed.OptionChoice pendingChoice;

    /** A line of text for a search dialog's result list ("no results", "search failed"). */
    public android.view.View createMessageView(android.view.ContextThemeWrapper context, String text) {
        android.widget.TextView view = new android.widget.TextView(context);
        int pad = this.dimensions.toPx(16.0f);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        return view;
    }

    /** An option's label: its name, else its track group and track ("#2 · Track 1"). */
    public String formatTrackLabel(String name, int groupIndex, int trackIndex) {
        return name != null ? name : "#" + (groupIndex + 1) + " \u00b7 " + unnamed.TrackLabels.placeholder(trackIndex);
    }

    /**
     * Fills container with a row for a search's find: source and title on the first line, label
     * and badge (or null) under them; a click runs onClick (none when null).
     */
    public void addChoiceRow(android.view.ContextThemeWrapper context, android.widget.FrameLayout container, String source, String title, String label, String badge, Runnable onClick) {
        android.widget.LinearLayout row = new android.widget.LinearLayout(context);
        row.setOrientation(android.widget.LinearLayout.VERTICAL);
        int pad = this.dimensions.toPx(8.0f);
        row.setPadding(pad * 2, pad, pad * 2, pad);
        android.widget.TextView first = new android.widget.TextView(context);
        first.setText(source != null && title != null ? source + " \u00b7 " + title : source != null ? source : title);
        first.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        row.addView(first);
        if (label != null || badge != null) {
            android.widget.TextView second = new android.widget.TextView(context);
            second.setText(label != null && badge != null ? label + "  [" + badge + "]" : label != null ? label : "[" + badge + "]");
            row.addView(second);
        }
        if (onClick != null) {
            row.setFocusable(true);
            row.setOnClickListener(v -> onClick.run());
        }
        container.removeAllViews();
        container.addView(row);
    }

    /** Shows the entry a subtitle search found for the item (its name, details and info) in container. */
    public void showSearchEntry(android.view.ContextThemeWrapper context, android.widget.FrameLayout container, String name, String details, String info, String badge, Runnable onClick) {
        addChoiceRow(context, container, name, details, info, badge, onClick);
    }

    /** The title-search dialog shown now, or null. */
    public Dialog titleDialog;
    /** The title database id of the title the user said is playing, or null. */
    public String titleId;
    /** The IMDb id of that title, or null. */
    public String imdbId;
    /** Tracks read from the playing stream's header (Mp4MoovExtractor), for the URI remoteItemsKey. */
    public final ArrayList remoteItems = new ArrayList();
    public String remoteItemsKey;
    /** A URI whose stream header is not read for tracks (Mp4MoovExtractor skips it). */
    public String excludedUri;
    /**
     * Formats the audio renderer reports as unsupported (TunnelingAudioRenderer): format keys
     * (getFormatKey), or a key and a track label after a space.
     */
    public static final Set<String> disabledFormats = new java.util.concurrent.CopyOnWriteArraySet<>();

    /** The key a format is disabled under: its sample MIME type ("null" when unknown). */
    public static String getFormatKey(unnamed.FormatInfo format) {
        return String.valueOf(format.sampleMimeType);
    }
    /** Whether the screen is to close once a downloaded update has been handed to the installer. */
    public boolean finishAfterUpdate;

    /** Opens the text a dialog offered (a link) as a new one-item playlist. */
    public void applyDialogInput(CharSequence text) {
        String link = text.toString().trim();
        if (!link.isEmpty()) {
            loadUri(Uri.parse(link));
        }
    }

    /** Shows an error as an important notice, with its details after it when there are any. */
    public void showError(String message, String details) {
        showNotice(details == null || details.isEmpty() ? message : message + ": " + details, true, R.drawable.ic_block_24dp);
    }

    /** Whether anything waits to play: entries in the playlist or the queue. */
    public boolean hasQueuedMedia() {
        return !this.queueItems.isEmpty() || this.playlist != null && !this.playlist.entries.isEmpty();
    }

    /** A playlist entry for uri with its title (the file name when none) and icon. */
    public PlaylistEntry createMediaItem(Uri uri, String title, String icon) {
        String name = title != null && !title.isEmpty() ? title : displayName(uri);
        return new PlaylistEntry(uri, name, 0, icon, -1L, 0L, 0);
    }

    /**
     * Takes title as what plays (with season and episode for a series, -1 for a film) and searches
     * subtitles for it. episodes are the series' episodes when they were listed, else null.
     */
    public void playTitle(unnamed.TitleInfo title, int season, int episode, java.util.List episodes) {
        this.titleId = title.id;
        if (title.imdbId != null) {
            this.imdbId = title.imdbId;
        }
        Uri media = this.settings.mediaUri;
        String name = media != null ? displayName(media) : title.id;
        unnamed.OnlineSubtitles.open(this, new unnamed.MediaInfo(Math.max(0, season), Math.max(0, episode), name, title.id, this.imdbId));
    }

    /** Keeps the header's tracks only while they belong to the item playing. */
    public void updateRemoteItems() {
        Uri uri = currentUri();
        if (this.remoteItemsKey != null && (uri == null || !this.remoteItemsKey.equals(uri.toString()))) {
            this.remoteItems.clear();
            this.remoteItemsKey = null;
        }
    }

    /** Whether the player is set up and ready to play (state 3). */
    public boolean isPlayerReady() {
        return player != null && player.getPlaybackState() == 3;
    }

    /**
     * Opens the item again in a new player at position; with save its position is stored first.
     * The reload starts at position itself, so mode and force (a resume mode and whether to force
     * it, as resumePosition takes them) change nothing here.
     */
    public void reload(long position, boolean save, String mode, boolean force) {
        this.mediaState.setPosition(Math.max(0L, position));
        this.resumeMode = 2;
        releasePlayer(save);
        initializePlayer();
    }

    // --- The menu buttons (PlayerMenuClickListener), time bar scrubbing (PlaybackListener) and window insets (InsetsListener) ---

    /** Whether the storage-access prompt was already shown in this process. */
    public static boolean scopeAsked;
    /** Whether the center prompt takes no presses now. */
    public static boolean inputBlocked;
    /** Whether play was pressed while paused. */
    public static boolean resumeRequested;
    /** Whether the controller hides by itself after a scrub that asked for it (hideAfterScrub). */
    public static boolean autoHideController = true;
    /** Whether the last pause came from the viewer's play/pause button. */
    public boolean pausedByUser;
    /** The subtitle file shown as the second subtitle, or null. */
    public Uri secondarySubtitleUri;
    /**
     * The prompt in the middle of the screen and what pressing it does: 3 puts previousValue back,
     * 4 returns to savedPositionMs (savedValue then becomes currentValue), anything else skips the
     * segment pendingItem. Unset times are C.TIME_UNSET.
     */
    public int pendingAction;
    public long currentValue;
    public long previousValue;
    public long savedValue = C.TIME_UNSET;
    public long savedPositionMs = C.TIME_UNSET;
    public unnamed.PendingSeek pendingItem;
    /** Scrubbing on the time bar: whether it runs now and whether it ran for this screen. */
    public boolean isScrubbing;
    public boolean hasScrubbed;
    /** Whether playback was running when the scrub began, so it resumes once the scrub ends. */
    public boolean restorePlayback;
    /** Whether the controller hides 1 s after the scrub ends. */
    public boolean hideAfterScrub;
    /** The position when the scrub began. */
    public long previousPlayerState;
    private static final int REQUEST_PICK_FILE = 11;
    /** The request code of PlayerActionRunnable 6's folder access request. */
    private static final int REQUEST_FOLDER_ACCESS = 10;

    /** Plays the playlist item step places away from the current one, when there is one. */
    public void stepBy(int step) {
        if (player == null) {
            return;
        }
        int index = player.V() + step;
        if (index >= 0 && index < player.b1()) {
            this.lastUserInput = SystemClock.elapsedRealtime();
            player.o1(index, 0L, false);
            player.k(true);
        }
    }

    /** Whether a second subtitle can be shown under the first (the screen has a view for it). */
    public boolean hasSecondarySubtitleSupport() {
        return this.secondaryTimelineView != null;
    }

    /** The disabled row of a subtitle track the device can't show. */
    public unnamed.MenuItem2 createTrackItem(unnamed.SubtitleEntry track) {
        String[] labels = getTrackLabels(track.format, track.details);
        unnamed.MenuItem2 item = new unnamed.MenuItem2(labels[0], getString(R.string.notice_track_unsupported_hint), false, null);
        item.disabled = true;
        return item;
    }

    /** A subtitle track's row text: its name (else its language, else "Subtitles") and, under it, details and the language. */
    public String[] getTrackLabels(unnamed.sm0 format, String details) {
        String language = format.c != null ? languageDisplayName(format.c) : null;
        String name = trackName(format);
        String title = name != null ? name
                : language != null && !language.isEmpty() ? language : getString(R.string.subtitle_title);
        String under = name != null ? language : null;
        if (details != null && !details.isEmpty()) {
            under = under == null || under.isEmpty() ? details : under + " · " + details;
        }
        return new String[] {title, under};
    }

    /** Whether a main subtitle shows: an embedded track or a file. */
    public boolean hasActiveSubtitle() {
        return subtitlesOn() || this.timelineUri != null;
    }

    /** Whether a second subtitle shows: a track or a file. */
    public boolean hasActiveSecondarySubtitle() {
        return this.secondarySubtitle.value != null || this.secondarySubtitleUri != null;
    }

    /** The main subtitle's offset as the menu shows it, e.g. "+1.5 s". */
    public String getSubtitleOffsetText() {
        double seconds = this.timelineView != null ? this.timelineView.offsetSeconds : 0.0;
        return String.format(Locale.ROOT, "%+.1f s", seconds);
    }

    /** Opens uri as a new playlist; without one the viewer picks a file. */
    public void openMedia(Uri uri) {
        if (uri != null) {
            loadUri(uri);
        } else {
            pickFile();
        }
    }

    /** Lets the viewer pick a video or audio file to play (onActivityResult opens it). */
    public void pickFile() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"video/*", "audio/*"});
        startActivityForResult(intent, REQUEST_PICK_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            loadUri(data.getData());
        } else if (requestCode == REQUEST_FOLDER_ACCESS) {
            // The folder access PlayerActionRunnable 6 asked for before picking a file: auto-rotate goes
            // back off, a granted folder is kept and the file is picked.
            scopeAsked = true;
            if (this.restoreAutoRotate) {
                android.provider.Settings.System.putInt(getContentResolver(), "accelerometer_rotation", 0);
                this.restoreAutoRotate = false;
            }
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
                pickFile();
            }
        }
    }

    /** Locks the controls against input, or unlocks them. */
    public void toggleLock() {
        this.lockState = this.lockState == 1 ? 0 : 1;
        this.controllerLocked = this.lockState == 1;
        this.controlsView.setVisibility(this.controllerLocked ? View.INVISIBLE : View.VISIBLE);
        resetHideTimer();
    }

    /** Fills the display with the system bars hidden, or shows them again. */
    public void toggleFullscreen() {
        fullscreenMode = !fullscreenMode;
        setImmersive(fullscreenMode);
    }

    /** Shows the controller and starts its hide timeout over. */
    public void resetHideTimer() {
        this.lastUserInput = SystemClock.elapsedRealtime();
        this.playerView.showController();
    }

    /** Hides the prompt in the middle of the screen and forgets what it offered. */
    public void dismissPrompt() {
        this.pendingAction = 0;
        this.pendingItem = null;
        hidePrompt();
    }

    /** Hides the prompt in the middle of the screen. */
    public void hidePrompt() {
        if (this.centerControl != null) {
            this.centerControl.setVisibility(View.GONE);
        }
    }

    /** Plays on from the end of segment, skipping it. */
    public void playItem(unnamed.PendingSeek segment) {
        if (player == null) {
            return;
        }
        player.seekTo(Math.round(segment.end * 1000.0));
        refreshTime();
    }

    /** Whether playback should move on to what follows: the position reached the end of the item. */
    public boolean shouldAdvance(boolean automatic) {
        if (player == null) {
            return false;
        }
        long duration = player.getDuration();
        return duration != C.TIME_UNSET && duration > 0L && player.getCurrentPosition() >= duration - 1000L;
    }

    /** Whether player plays or is about to: it is meant to play and neither idle nor ended. */
    public static boolean isPlaying(unnamed.PlayerEngine player) {
        int state = player.getPlaybackState();
        return ((kh0) player).w() && state != 1 && state != 4;
    }

    /** The options button: the screen's options menu. */
    public void showOptions() {
        openOptionsMenu();
    }

    /** Lists the audio tracks with the playing one checked; picking one plays it. */
    public void showAudioMenu() {
        ArrayList tracks = audioTracks();
        if (tracks.isEmpty()) {
            return;
        }
        String[] labels = new String[tracks.size()];
        int checked = -1;
        for (int i = 0; i < labels.length; i++) {
            unnamed.AudioTrackInfo track = (unnamed.AudioTrackInfo) tracks.get(i);
            String label = trackLabel(track.group.d[track.index]);
            labels[i] = label != null && !label.isEmpty() ? label : String.valueOf(i + 1);
            if (track.selected) {
                checked = i;
            }
        }
        this.dialog = new android.app.AlertDialog.Builder(this)
                .setSingleChoiceItems(labels, checked, (d, which) -> {
                    unnamed.AudioTrackInfo track = (unnamed.AudioTrackInfo) tracks.get(which);
                    selectAudioTrack(track);
                    updateAudioInfo(track.language, labels[which], new ArrayList(), true);
                    d.dismiss();
                })
                .show();
    }

    /** The more menu: one row for each of the player's option dialogs (PlayerActivityTask2). */
    public void showMoreMenu() {
        int[] icons = {R.drawable.ic_speed_24dp, R.drawable.ic_sleep_24dp, R.drawable.ic_playlist_24dp, R.drawable.ic_visibility_24dp,
                R.drawable.ic_instant_mix_24dp, R.drawable.ic_together_24dp, R.drawable.ic_view_list_24dp, R.drawable.ic_image_24dp,
                R.drawable.ic_description_24dp};
        int[] titles = {R.string.speed_title, R.string.sleep_timer_title, R.string.repeat_row, R.string.ambient_light,
                R.string.sound_session_title, R.string.together_title, R.string.player_playlist, R.string.picture_title,
                R.string.stats_report_title};
        byte[] kinds = {19, 6, 8, 21, 20, 10, 15, 22, 11};
        ArrayList<unnamed.MenuItem2> items = new ArrayList<>();
        for (int i = 0; i < kinds.length; i++) {
            items.add(new unnamed.MenuItem2(icons[i], null, getString(titles[i]), null, false, new unnamed.PlayerActivityTask2(this, kinds[i])));
        }
        unnamed.DialogUtils.showDefaultOptionsSheet(this, this.menuAnchor, null, null, items);
    }

    /** The start or end of a scrub on the time bar. */
    public void updateScrubbing(boolean scrubbing) {
        this.lastUserInput = SystemClock.elapsedRealtime();
        if (!scrubbing) {
            // Seeks after the scrub land exactly again.
            if (player != null) {
                player.u1(unnamed.PlayerState.EXACT);
            }
            refreshTime();
        }
    }

    /** Shows the position the scrub is at. */
    public void showScrubPosition(long position) {
        this.positionText.setText(formatTime(position));
    }

    /** Seeks the player to position and shows it. */
    public static void seekTo(long position) {
        if (player != null) {
            player.seekTo(position);
        }
        if (instance != null) {
            instance.refreshTime();
        }
    }

    /** Keeps the controller clear of the insets of insetsType (WindowInsets.Type) the window reports. */
    public void applyInsets(int insetsType, android.view.WindowInsets windowInsets) {
        android.graphics.Insets insets = windowInsets.getInsets(insetsType);
        this.controllerInset = insets.bottom;
        this.playerView.setControllerInset(insets.top, insets.bottom);
    }

    // ---- The option dialogs of PlayerActivityTask2 ----

    /** The dialog sizes for this screen (the same object as menuAnchor). */
    public unnamed.LayoutScale layoutScale;
    /** The open subtitle delay, speed and sound dialogs, or null. */
    public Dialog offsetDialog;
    public Dialog speedDialog;
    public Dialog soundDialog;
    /** The item index each subtitle's delay was set for; -1 for none. */
    public int mainOffsetIndex = -1;
    public int secondaryOffsetIndex = -1;
    /** Handed to each subtitle sync panel the screen opens. */
    public final unnamed.OffsetStore offsetStore = new unnamed.OffsetStore();
    /** A seek waiting for the player, or null. */
    public Object pendingSeek;
    /** The URI a picture note was stored for and the note's text resource (0 for none). */
    public Uri pictureNoteUri;
    public int pictureNoteRes;
    /** The name of the video decoder in use, or null. */
    public String videoDecoderName;
    /** Whether the prompt in the middle of the screen shows. */
    public boolean promptShown;
    /** What the controls show. */
    public unnamed.ControlsState controlsState = unnamed.ControlsState.IDLE;
    /** Subtitle files offered for the item (URIs), besides the main one. */
    public final ArrayList subtitleFiles = new ArrayList();

    /** Shows dialog as this screen's dialog. */
    public void showDialog(Dialog dialog) {
        this.dialog = dialog;
        dialog.show();
    }

    /** Updates the controls and shows them. */
    public void updateControls() {
        updateControls(true);
    }

    /** Turns the subtitles off (the subtitle menu's "Off" row); playback goes on. */
    public void stopPlayback() {
        disableSubtitles();
        clearSubtitleTimeline();
    }

    /** Shows (true) or hides the paused-screen overlay. */
    public void setOverlayVisible(boolean visible) {
        this.overlayHidden = !visible;
        if (this.overlayView != null) {
            this.overlayView.setVisibility(visible && !isOverlayBlocked() ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows uri as the second subtitle, or none for null. */
    public void setSecondarySubtitleUri(Uri uri) {
        this.secondarySubtitleUri = uri;
        if (uri != null && !this.subtitleFiles.contains(uri)) {
            this.subtitleFiles.add(uri);
        }
        loadSecondaryTimeline(uri, null);
        updateSubtitleView();
        refreshStatusViews();
    }

    /** The subtitle files offered for the item: the chosen and loaded files, each once. */
    public ArrayList subtitleUris() {
        java.util.LinkedHashSet uris = new java.util.LinkedHashSet();
        if (this.settings.subtitleUri != null) {
            uris.add(this.settings.subtitleUri);
        }
        if (this.timelineUri != null) {
            uris.add(this.timelineUri);
        }
        uris.addAll(this.subtitleFiles);
        if (this.secondarySubtitleUri != null) {
            uris.add(this.secondarySubtitleUri);
        }
        return new ArrayList(uris);
    }

    /** The speed playback runs at. */
    public float playbackSpeed() {
        return player != null ? player.parameters.speed : this.requestedSpeed;
    }

    /** Whether night mode compression applies now: on, and audio is decoded. */
    public boolean isDynamicRangeActive() {
        return this.settings.dynamicRange && !isAudioPassthrough();
    }

    /** Whether the centre boost applies now: on, and audio is decoded. */
    public boolean isCentreBoostActive() {
        return this.settings.centreBoost && !isAudioPassthrough();
    }

    /** Whether the playing screen's audio passes through undecoded. */
    public static boolean isAudioPassthrough() {
        return instance != null && instance.audioOutput != null && instance.audioOutput.isPassthrough();
    }

    /** The note the picture dialog shows for a video format (0 for none). */
    public static int pictureNoteFor(unnamed.FormatInfo format) {
        return 0;
    }

    /** Opens the subtitle style settings. */
    public void openSubtitleSettings() {
        startActivity(new Intent().setClassName(this, "com.obnerex.player.PlayerSettingsActivity"));
    }

    /** Brings the screen back to its state after a seek or a change: position, controls and play state. */
    public void updatePlayback(boolean showController) {
        refreshState(showController);
    }

    /** The controls after an option menu closes: shown again with their hide timeout started over. */
    public void onMenuClosed() {
        resetHideTimer();
    }

    /** Appends the playing item's statistics: source, state, position, video and decoder. */
    public void appendStats(StringBuilder sb) {
        Uri uri = currentUri();
        if (uri != null) {
            sb.append("URI: ").append(LayoutUtils.redactUri(uri)).append('\n');
        }
        if (player != null) {
            sb.append("State: ").append(stateName(player.getPlaybackState())).append('\n');
            sb.append("Position: ").append(formatTime(player.getCurrentPosition())).append('\n');
            if (player.videoFormat != null) {
                sb.append("Video: ").append(unnamed.FormatInfo.describe(player.videoFormat)).append('\n');
            }
        }
        if (this.videoDecoderName != null) {
            sb.append("Decoder: ").append(this.videoDecoderName).append('\n');
        }
    }

    /** Shows the playing item's name and where it is. */
    public void showInfo() {
        Uri uri = currentUri();
        if (uri == null) {
            return;
        }
        showDialog(new android.app.AlertDialog.Builder(this).setTitle(displayName(uri))
                .setMessage(LayoutUtils.describeUri(uri, this.settings.logUriDetail)).setPositiveButton(android.R.string.ok, null).create());
    }

    /** Zoom choices of the aspect menu. */
    public static final float[] ZOOM_CHOICES = {1.0F, 1.25F, 1.5F, 2.0F};

    /** Lets the viewer choose the zoom. */
    public void showAspectMenu() {
        String[] labels = new String[ZOOM_CHOICES.length];
        int checked = 0;
        for (int i = 0; i < labels.length; i++) {
            labels[i] = Math.round(ZOOM_CHOICES[i] * 100) + " %";
            if (Math.abs(ZOOM_CHOICES[i] - this.currentZoom) < 0.01F) {
                checked = i;
            }
        }
        showDialog(new android.app.AlertDialog.Builder(this).setSingleChoiceItems(labels, checked, (d, which) -> {
            applyZoom(ZOOM_CHOICES[which]);
            d.dismiss();
        }).create());
    }
}
