package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * The player's settings, read from the default shared preferences when the player starts, with the
 * media and subtitle URIs of the session and the stored per-URI values (positions, lengths).
 */
public final class PlayerSettings {
    /** Whether the player's settings have been read in this process. */
    public static boolean ready;
    /** Whether the stored lengths have been read in this process. */
    public static boolean lengthsLoaded;
    /** Whether video tunneling is on (setting "tunneling"). */
    public static boolean tunnelingEnabled;
    /** Whether tunneling played without freezing in this process. */
    public static boolean tunnelingConfirmed;
    /** Whether the subtitle translation option is on in this process. */
    public static boolean optionEnabled;
    /** The item whose playback decides whether tunneling froze it; null when none is tested. */
    public static String tunnelingTestUri;

    public final SharedPreferences prefs;
    /** The item playing now. */
    public Uri mediaUri;
    /** The subtitle file chosen for the item, if any. */
    public Uri subtitleUri;
    /** "always" resumes at the saved position, "ask" asks, "never" starts at 0. */
    public String resumeMode;
    /** Whether logs show whole URIs rather than only their scheme and host. */
    public boolean logUriDetail;
    /** "every" shows the buffering notice on each item change, "first" only at the start. */
    public String bufferingNoticeMode;
    public boolean askStillWatching;
    public boolean autoNextFile;
    /** 0 follows the sensor, 1 follows the video, 2 landscape, 3 portrait. */
    public int orientationMode;
    public float zoom;
    public String audioLanguage;
    public String subtitleLanguage;
    /** Comma-separated language lists, most wanted first. */
    public String audioLanguages;
    public String subtitleLanguages;
    public String autoSubtitleLanguages;
    public boolean lowerQualityOnStall;
    public boolean passthroughFallback;
    public String audioDecoderMode;
    /** Whether the time and indicators update while the controls are hidden. */
    public boolean continuousUpdates;
    public boolean showBitrate;
    /** Ambient light: mode (0 off), intensity and reach in percent, and motion (0 to 2). */
    public int ambientMode;
    public int ambientIntensity;
    public int ambientReach;
    public int ambientMotion;
    /** Whether choosing a non-default audio track offers to prefer its language. */
    public boolean askAudioLanguage;
    /** The subtitle style in use, copied to the secondary subtitle. */
    public String subtitleConfig;
    /** The id of the last announcement shown, and the one waiting to be shown (or null). */
    public long lastTrackId;
    public Track pendingTrack;
    /** Whether the next file is offered with a scope prompt first ("askScope"). */
    public boolean askScope;
    /** The playback options the player's options button offers; null when there are none. */
    public PlaybackOptions playbackOptions;
    /** Whether the player switched system auto-rotate on and turns it off again ("restoreAutoRotate"). */
    public boolean restoreAutoRotate;
    /** The password and public flag last used for a watch-together room ("togetherPassword", "togetherPublic"). */
    public String togetherPassword;
    public boolean togetherPublic;
    /** The handle of the watch-together room search running for the player, or null. */
    public Object togetherDiscovery;
    /** The picture adjustment: brightness (-1 to 1, 0 plain), contrast and saturation (1 plain) ("picture"). */
    public float[] picture;
    /** The paused-screen overlay: 0 off, above 0 on ("overlay_mode"), and its opacity in percent ("overlay_opacity"). */
    public int overlayMode;
    public int overlayOpacity;
    /** Equalizer gain per band in dB ("equalizer", joined by commas). */
    public int[] equalizerLevels;
    /** Audio delay in ms for decoded output ("audio_delay") and for passthrough output ("passthrough_audio_delay"). */
    public int audioDelay;
    public int passthroughAudioDelay;
    /** Night mode compression ("dynamic_range") and the centre channel boost ("centre_boost"). */
    public boolean dynamicRange;
    public boolean centreBoost;
    /** AC-3 encoding of multichannel PCM: the bit rate in bit/s ("ac3_bitrate", in kbit/s) and whether E-AC-3 may be tried where the route does not report it ("eac3_fallback"). */
    public int ac3Bitrate;
    public boolean eac3Fallback;
    /** Dolby Vision: profile 7 rewritten to 8.1 and profile 8 filtered ("dolby_vision_convert"), HDR10+ dropped while converting ("dolby_vision_drop_hdr10plus"). */
    public boolean dolbyVisionConvert;
    public boolean dolbyVisionDropHdr10Plus;
    /** The picture sliders: brightness, contrast, saturation, sharpness ("picture_levels"). */
    public int[] pictureLevels;

    public PlayerSettings(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences p = this.prefs;
        ready = true;
        this.resumeMode = p.getString("resume_mode", "always");
        this.logUriDetail = p.getBoolean("log_uri_detail", false);
        this.bufferingNoticeMode = p.getString("buffering_notice", "first");
        this.askStillWatching = p.getBoolean("ask_still_watching", false);
        this.autoNextFile = p.getBoolean("auto_next_file", false);
        this.orientationMode = parseInt(p.getString("orientation", "0"));
        this.zoom = p.getFloat("zoom", 1.0F);
        this.audioLanguage = p.getString("audio_language", null);
        this.subtitleLanguage = p.getString("subtitle_language", null);
        this.audioLanguages = p.getString("audio_languages", "");
        this.subtitleLanguages = p.getString("subtitle_languages", "");
        this.autoSubtitleLanguages = p.getString("auto_subtitle_languages", "");
        // The address the subtitle providers are asked at instead of their own hosts; empty for their hosts.
        FeatureFlags.providerBase = p.getString("subtitle_provider_base", "");
        this.lowerQualityOnStall = p.getBoolean("lower_quality_on_stall", true);
        this.passthroughFallback = p.getBoolean("passthrough_fallback", true);
        this.audioDecoderMode = p.getString("audio_decoder", "device");
        this.continuousUpdates = p.getBoolean("continuous_updates", false);
        this.showBitrate = p.getBoolean("show_bitrate", false);
        tunnelingEnabled = p.getBoolean("tunneling", false);
        this.ambientMode = p.getInt("ambientMode", 0);
        this.ambientIntensity = p.getInt("ambientIntensity", 80);
        this.ambientReach = p.getInt("ambientReach", 80);
        this.ambientMotion = p.getInt("ambientMotion", 1);
        this.askAudioLanguage = p.getBoolean("ask_audio_language", true);
        this.subtitleConfig = p.getString("subtitle_style", "default");
        this.lastTrackId = p.getLong("last_track_id", -1L);
        this.askScope = p.getBoolean("askScope", true);
        this.restoreAutoRotate = p.getBoolean("restoreAutoRotate", false);
        this.togetherPassword = p.getString("togetherPassword", "");
        this.togetherPublic = p.getBoolean("togetherPublic", false);
        this.picture = decodePicture(p.getString("picture", ""));
        this.overlayMode = parseInt(p.getString("overlay_mode", "0"));
        this.overlayOpacity = p.getInt("overlay_opacity", 75);
        this.equalizerLevels = splitLevels(p.getString("equalizer", ""), EqualizerPresets.bandFrequencies.length);
        this.audioDelay = p.getInt("audio_delay", 0);
        this.passthroughAudioDelay = p.getInt("passthrough_audio_delay", 0);
        this.dynamicRange = p.getBoolean("dynamic_range", false);
        this.centreBoost = p.getBoolean("centre_boost", false);
        this.ac3Bitrate = parseInt(p.getString("ac3_bitrate", "640")) * 1000;
        this.eac3Fallback = p.getBoolean("eac3_fallback", false);
        this.dolbyVisionConvert = p.getBoolean("dolby_vision_convert", true);
        this.dolbyVisionDropHdr10Plus = p.getBoolean("dolby_vision_drop_hdr10plus", false);
        this.pictureLevels = splitLevels(p.getString("picture_levels", ""), 4);
        DeviceCapabilities.applyPictureLevels(this.pictureLevels);
    }

    /** Levels joined by commas, as "equalizer" and "picture_levels" store them. */
    public static String joinLevels(int[] levels) {
        StringBuilder text = new StringBuilder();
        for (int level : levels) {
            if (text.length() > 0) {
                text.append(',');
            }
            text.append(level);
        }
        return text.toString();
    }

    /** count levels read from text joined by commas; 0 for each missing or unreadable one. */
    public static int[] splitLevels(String text, int count) {
        int[] levels = new int[count];
        String[] parts = text.split(",");
        for (int i = 0; i < count && i < parts.length; i++) {
            try {
                levels[i] = Integer.parseInt(parts[i].trim());
            } catch (NumberFormatException e) {
                levels[i] = 0;
            }
        }
        return levels;
    }

    /** The picture values as stored: comma-separated numbers. */
    public static String encodePicture(float[] picture) {
        StringBuilder text = new StringBuilder();
        for (float value : picture) {
            if (text.length() > 0) {
                text.append(',');
            }
            text.append(value);
        }
        return text.toString();
    }

    /** The picture values stored as text; the plain picture when missing or unreadable. */
    private static float[] decodePicture(String text) {
        float[] picture = {0.0F, 1.0F, 1.0F};
        String[] parts = text.split(",");
        if (parts.length == picture.length) {
            try {
                for (int i = 0; i < parts.length; i++) {
                    picture[i] = Float.parseFloat(parts[i]);
                }
            } catch (NumberFormatException e) {
                return new float[]{0.0F, 1.0F, 1.0F};
            }
        }
        return picture;
    }

    /** Keeps the announcement waiting to be shown; null when there is none. */
    public void setTrack(Track track) {
        this.pendingTrack = track;
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setSubtitleUri(Uri uri) {
        this.subtitleUri = uri;
    }

    /** Stores the position to resume uri at; 0 makes it start over. */
    public void savePosition(Uri uri, long positionMs) {
        storeUriValue(this.prefs, "positions", uri, positionMs);
    }

    /** The stored position of uri, or 0. */
    public long savedPosition(Uri uri) {
        return uri == null ? 0L : this.prefs.getLong("positions:" + uri, 0L);
    }

    /** Stores a value for uri in the named table (for example "lengths" or "positions"). */
    public static void storeUriValue(Context context, String table, Uri uri, long value) {
        storeUriValue(PreferenceManager.getDefaultSharedPreferences(context), table, uri, value);
        if ("lengths".equals(table)) {
            lengthsLoaded = true;
        }
    }

    private static void storeUriValue(SharedPreferences prefs, String table, Uri uri, long value) {
        if (uri != null) {
            prefs.edit().putLong(table + ":" + uri, value).apply();
        }
    }

    /** Whether media scans list hidden files and folders too (setting "showHidden"). */
    public static boolean getScanFilter(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("showHidden", false);
    }

    /** Whether dialogs use the light theme: the "theme" setting, or the system's day mode when unset. */
    public static boolean isLightTheme(Context context) {
        String theme = PreferenceManager.getDefaultSharedPreferences(context).getString("theme", "system");
        if ("light".equals(theme)) return true;
        if ("dark".equals(theme)) return false;
        int night = context.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        return night != android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }

    /** Whether the dark theme uses a black surface ("amoled" setting). */
    public static boolean isAmoled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("amoled", false);
    }

    /** The accent overlay style applied over the light or dark dialog theme. */
    public static int getAccentStyle(Context context, boolean isLight) {
        return isLight ? com.justplus.player.R.style.ThemeOverlay_JustPlus_Accent_Light
                : com.justplus.player.R.style.ThemeOverlay_JustPlus_Accent_Dark;
    }

    /**
     * The address of the skip-segment service ("segments_server" setting), asked for the segments
     * of each item; empty when none is set, and then nothing is asked.
     */
    public static String segmentsServer(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("segments_server", "");
    }

    /**
     * The stored audio memory ("audio_memory_list": a JSON array of [key, language, label], least
     * recently used first) for the tracks the matcher picks from; empty when none is stored or it
     * cannot be read.
     */
    public static AudioMemory loadAudioMemory(Context context, TrackMatcher matcher) {
        AudioMemory memory = new AudioMemory();
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString("audio_memory_list", null);
        if (stored != null) {
            try {
                org.json.JSONArray list = new org.json.JSONArray(stored);
                for (int i = 0; i < list.length(); i++) {
                    org.json.JSONArray entry = list.getJSONArray(i);
                    memory.entries.put(entry.getString(0), new String[]{entry.getString(1), entry.optString(2, "")});
                }
            } catch (org.json.JSONException e) {
                LayoutUtils.log("unreadable audio memory: " + e);
            }
        }
        return memory;
    }

    /** Stores the audio memory, its order included (a lookup makes an entry the most recent). */
    public static void saveAudioMemory(Context context, AudioMemory memory) {
        org.json.JSONArray list = new org.json.JSONArray();
        for (Object o : memory.entries.entrySet()) {
            java.util.Map.Entry entry = (java.util.Map.Entry) o;
            String[] pair = (String[]) entry.getValue();
            list.put(new org.json.JSONArray().put(entry.getKey()).put(pair[0]).put(pair[1]));
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("audio_memory_list", list.toString()).apply();
    }
}
