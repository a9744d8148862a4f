/*
 * Decides, for each sink request, whether multichannel PCM is encoded to AC3 or E-AC3 and wrapped
 * in an Ac3AudioSink, or handed to the wrapped factory as plain PCM. createSink first checks
 * eligibility and asks the route how many PCM channels it plays. It then builds an ordered list of
 * encoder candidates, and for each candidate it tries the output routes in turn through
 * createOutput; the first route that opens wins. The volatile fields hold the chosen route and the
 * retry state. activeSink is published under the provider's monitor and cleared by the sink on
 * release.
 */
package com.obnerex.player;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioProfile;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;

import androidx.media3.exoplayer.audio.AudioOutputProvider.ConfigurationException;
import androidx.media3.exoplayer.audio.AudioOutputProvider.InitializationException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.ProfileCasts;
import unnamed.BaseOutputFactory.PlaybackConfig;
import unnamed.StringUtil;
import unnamed.Arrays2;
import unnamed.BaseOutputFactory;
import unnamed.LayoutUtils;
import unnamed.PassthroughSupport;
import unnamed.FormatBuilder;
import unnamed.AudioTrackOutput;
import unnamed.FormatInfo;
import unnamed.AudioTrackConfig;
import unnamed.ForwardingOutputFactory;
import unnamed.TimeSource;
import unnamed.OutputFormat;

public final class Ac3OutputProvider extends ForwardingOutputFactory {
    public final Context context;

    public final int bitrate;
    public final boolean skipDeviceQuery;
    public final boolean preferDirect;
    public final boolean allowEac3Fallback;
    public final CopyOnWriteArraySet excludedMimeTypes;

    public volatile boolean disabled;
    public volatile boolean suppressed;
    public volatile boolean eac3Disabled;
    /**
     * createSink sets encodeEac3, eac3Route, iec61937Route and passthroughAllowed together
     * whenever it returns an encoding sink.
     */
    public volatile boolean encodeEac3;
    public volatile boolean eac3Route;
    public volatile boolean iec61937Route;

    public volatile boolean passthroughAllowed;
    public volatile boolean sinkCreated;

    /**
     * When an output fails to open, createSink stamps retryTime and increments retryCount, up to
     * three; each call clears retryTime, and the sink clears retryCount after ten seconds of
     * playback.
     */
    public volatile long retryTime;
    public volatile int retryCount;
    public volatile Ac3AudioSink activeSink;

    /**
     * The parameter names differ from the fields they fill: ignoreDeviceMaxChannels sets
     * skipDeviceQuery, skipTrueHdRechunking sets preferDirect, and transcodeThirdParty sets
     * allowEac3Fallback.
     */
    public Ac3OutputProvider(BaseOutputFactory resources, Context context, int bitrateKbpsParam, boolean ignoreDeviceMaxChannels, boolean skipTrueHdRechunking, boolean transcodeThirdParty, CopyOnWriteArraySet excluded) {
        super(resources);
        this.context = context;
        this.bitrate = bitrateKbpsParam;
        this.skipDeviceQuery = ignoreDeviceMaxChannels;
        this.preferDirect = skipTrueHdRechunking;
        this.allowEac3Fallback = transcodeThirdParty;
        this.excludedMimeTypes = excluded;
    }

    /**
     * Builds a 6-channel, 48 kHz format for the given mime and bitrate that carries the config's
     * attributes, session id and preferred device; the mime is normalized, and createOutput
     * compares against that normalized value.
     */
    public static OutputFormat createFormat(String mime, int bitrateKbps, PlaybackConfig playbackConfig) {
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = StringUtil.normalizeMimeType(mime);
        builder.channelCount = 6;
        builder.sampleRate = 48000;
        builder.bitrate = bitrateKbps;
        FormatInfo model = new FormatInfo(builder);
        OutputFormat playerFormat = new OutputFormat(model);
        playerFormat.audioAttributes = playbackConfig.attributes;
        playerFormat.audioSessionId = playbackConfig.audioSessionId;
        playerFormat.preferredDevice = playbackConfig.preferredDevice;
        return new OutputFormat(playerFormat);
    }

    @Override
    public final TimeSource createSink(PlaybackConfig playbackConfig) {
        // These are reset on every call, so state from an earlier attempt is not reported for this
        // one.
        sinkCreated = false;
        retryTime = 0;
        if (disabled) {
            return sinkFactory.createSink(playbackConfig);
        }
        int encoding = playbackConfig.encoding;
        // Only PCM of encoding 2 or 4 with more than two channels is encoded; tunneling, offload
        // and direct-only configs always go straight to the wrapped factory.
        if ((encoding == 2 || encoding == 4) && Integer.bitCount(playbackConfig.channelMask) > 2 && !playbackConfig.tunneling && !playbackConfig.offload && !playbackConfig.directOnly) {
            // PCM channels the route plays; 0 when it does not say.
            int deviceChannels = 0;
            boolean shouldSkipDeviceQuery = this.skipDeviceQuery;
            if (!shouldSkipDeviceQuery) {
                Context context = this.context;
                AudioAttributes attributes = playbackConfig.attributes.getAudioAttributes();
                if (Build.VERSION.SDK_INT >= 33) {
                    AudioManager manager = (AudioManager) context.getSystemService("audio");
                    // The highest channel count among the route's linear PCM direct profiles wins;
                    // for example, masks of 2 and 8 bits give 8.
                    Iterator it = manager.getDirectProfilesForAttributes(attributes).iterator();
                    while (it.hasNext()) {
                        AudioProfile profile = ProfileCasts.asAudioProfile(it.next());
                        if (Arrays2.isLinearPcm(profile.getFormat())) {
                            for (int channelMask : profile.getChannelMasks()) {
                                deviceChannels = Math.max(deviceChannels, Integer.bitCount(channelMask));
                            }
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= 29) {
                    // 7.1 first, then 5.1.
                    int[] channelMasks = new int[]{6396, 252};
                    // The first mask the route supports directly wins, and its bit count becomes
                    // the channel count.
                    for (int i8 = 0; i8 < 2; i8++) {
                        if (AudioTrack.isDirectPlaybackSupported(new AudioFormat.Builder().setEncoding(2).setSampleRate(48000).setChannelMask(channelMasks[i8]).build(), attributes)) {
                            deviceChannels = Integer.bitCount(channelMasks[i8]);
                            break;
                        }
                    }
                }
                if (deviceChannels == 0) {
                    // With a null receiver, registerReceiver returns the last sticky HDMI plug
                    // intent; a plug state of 1 lets its max channel count be used, which defaults
                    // to 0.
                    Intent plug = context.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG"));
                    if (plug != null && plug.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) == 1) {
                        deviceChannels = plug.getIntExtra("android.media.extra.MAX_CHANNEL_COUNT", 0);
                    }
                }
            }
            if (!shouldSkipDeviceQuery) {
                LayoutUtils.log("ac3: the route plays " + deviceChannels + " channels of PCM (0: does not say)");
            }

            OutputFormat ac3Format = createFormat("audio/ac3", bitrate, playbackConfig);
            // E-AC3 always uses 768000, while AC3 uses the configured bitrate.
            OutputFormat eac3Format = createFormat("audio/eac3", 768000, playbackConfig);
            boolean sinkSupportsAc3 = sinkFactory.getFormatSupport(ac3Format).supportLevel == 2;
            boolean sinkSupportsEac3 = sinkFactory.getFormatSupport(eac3Format).supportLevel == 2;
            boolean passthroughSupported = PassthroughSupport.isDirectPlaybackSupported(context, playbackConfig.attributes.getAudioAttributes(), 48000, 12);
            boolean ac3Allowed = sinkSupportsAc3 && !suppressed;
            boolean eac3Allowed = sinkSupportsEac3 && !eac3Disabled && !suppressed;
            // E-AC3 is tried when the fallback is allowed, or when the device query runs and
            // preferDirect is off; it also needs to be allowed by the exclusion list, encoder
            // availability and sink support or fallback.
            boolean eac3AvailableForFallback = allowEac3Fallback || !shouldSkipDeviceQuery && !preferDirect;
            boolean shouldAllowEac3 = !excludedMimeTypes.contains("audio/eac3") && Ac3Encoder.isAvailable(true) && (sinkSupportsEac3 || allowEac3Fallback);
            // An AC3 candidate exists only if some route can carry it: an AC3 track, an E-AC3
            // track or IEC 61937 passthrough.
            boolean dolbyKnowledge = ac3Allowed || eac3Allowed || passthroughSupported;

            ArrayList<String> candidates = new ArrayList<>(2);
            // When the route plays more than two PCM channels itself, the list stays empty and the
            // PCM is passed on unencoded; otherwise E-AC3 is tried before AC3.
            if (!shouldSkipDeviceQuery && deviceChannels > 2) {
                // The route plays multichannel PCM itself; no encoding.
            } else {
                if (shouldAllowEac3 && eac3AvailableForFallback) {
                    candidates.add("audio/eac3");
                }
                if (dolbyKnowledge) {
                    candidates.add("audio/ac3");
                }
            }

            if (candidates.isEmpty()) {
                LayoutUtils.log(deviceChannels > 2 ? "ac3: multichannel PCM plays as it is, PCM out" : "ac3: no Dolby track left on this route, PCM out");
            } else {
                boolean outputFailed = false;
                Iterator it2 = candidates.iterator();
                while (it2.hasNext()) {
                    String mime = (String) it2.next();
                    boolean eac3 = "audio/eac3".equals(mime);
                    OutputFormat targetFormat = eac3 ? eac3Format : ac3Format;
                    // An encoder is built for each candidate at the target format's bitrate; a
                    // missing encoder moves on to the next candidate.
                    Ac3Encoder encoder = Ac3Encoder.create(playbackConfig.channelMask, playbackConfig.encoding == 4, playbackConfig.sampleRate, targetFormat.format.bitrate, eac3);
                    if (encoder == null) {
                        LayoutUtils.log("ac3: no " + mime + " encoder");
                        continue;
                    }
                    ArrayList<String> mimeTypes = new ArrayList<>(3);
                    // An E-AC3 candidate goes only on an E-AC3 track, while AC3 tries an AC3
                    // track, then an E-AC3 track, then IEC 61937 bursts, each only where allowed.
                    if ("audio/eac3".equals(mime)) {
                        mimeTypes.add("audio/eac3");
                    } else {
                        if (ac3Allowed) {
                            mimeTypes.add("audio/ac3");
                        }
                        if (eac3Allowed) {
                            mimeTypes.add("audio/eac3");
                        }
                        if (passthroughSupported) {
                            mimeTypes.add("iec61937");
                        }
                    }
                    Iterator it3 = mimeTypes.iterator();
                    while (it3.hasNext()) {
                        String mime2 = (String) it3.next();
                        // This is a log suffix that stays empty when the route carries the
                        // candidate's own mime.
                        String name = mime2.equals(mime) ? "" : "iec61937".equals(mime2) ? " in IEC 61937 bursts" : " on an E-AC3 track";
                        TimeSource target;
                        try {
                            target = createOutput(mime2, targetFormat, playbackConfig);
                        } catch (ConfigurationException | InitializationException |
                                 RuntimeException e) {
                            LayoutUtils.log("ac3: no " + mime + " output" + name + " (" + e + ")");
                            // The failure is recorded for the retry decision below, and the next
                            // route is tried.
                            outputFailed = true;
                            continue;
                        }
                        LayoutUtils.log("ac3: encoding " + Integer.bitCount(playbackConfig.channelMask) + "ch " + playbackConfig.sampleRate + " Hz to " + (eac3 ? "E-AC3" : "AC3") + " 5.1 at " + (targetFormat.format.bitrate / 1000) + " kbit/s" + name);
                        Ac3AudioSink sink = new Ac3AudioSink(target, encoder, playbackConfig, this);
                        // The sink is published under the same monitor that Ac3AudioSink.release
                        // uses to clear it.
                        synchronized (this) {
                            activeSink = sink;
                        }
                        sinkCreated = true;
                        encodeEac3 = eac3;
                        eac3Route = "audio/eac3".equals(mime2);
                        iec61937Route = "iec61937".equals(mime2);
                        passthroughAllowed = passthroughSupported;
                        return sink;
                    }
                    // No route accepted this encoder, so it is released before the next candidate
                    // is tried.
                    encoder.release();
                }
                if (!candidates.isEmpty()) {
                    // A retry is armed only when an output failed to open, not merely when
                    // encoders were missing, and at most three times before the sink's reset.
                    if (outputFailed && retryCount < 3) {
                        retryCount++;
                        retryTime = SystemClock.elapsedRealtime();
                        LayoutUtils.log("ac3: PCM out, Dolby again in 3 s (" + retryCount + "/3)");
                    } else {
                        LayoutUtils.log("ac3: PCM out");
                    }
                }
            }
        }
        // This is the PCM path for every case that did not return an encoding sink.
        return sinkFactory.createSink(playbackConfig);
    }

    public final TimeSource createOutput(String mime, OutputFormat targetFormat, PlaybackConfig playbackConfig) throws ConfigurationException, InitializationException {
        if ("iec61937".equals(mime)) {
            // IEC 61937 passthrough is refused below API 24 with an InitializationException, which
            // createSink catches and then tries the next route.
            if (Build.VERSION.SDK_INT < 24) {
                throw new InitializationException();
            }
            AudioTrackConfig passthroughConfig = new AudioTrackConfig(playbackConfig.attributes.getAudioAttributes(), playbackConfig.audioSessionId, 48000, 12, 49152);
            return new AudioTrackOutput(passthroughConfig, bitrate);
        }
        // When the route matches the target mime, the wrapped factory opens a sink configured for
        // that format.
        if (mime.equals(targetFormat.format.sampleMimeType)) {
            return sinkFactory.createSink(sinkFactory.getOutputConfig(targetFormat));
        }
        // AC3 on an E-AC3 track, with a buffer of half a second.
        OutputFormat probeFormat = createFormat("audio/eac3", bitrate, playbackConfig);
        OutputFormat wrapperFormat = new OutputFormat(probeFormat, false);
        // The buffer size is bitrate / 8 / 2 bytes, which is half a second of the stream; for
        // example, 640000 gives 40000 bytes.
        wrapperFormat.bufferSize = bitrate / 8 / 2;
        wrapperFormat = new OutputFormat(wrapperFormat);
        return sinkFactory.createSink(sinkFactory.getOutputConfig(wrapperFormat));
    }
}
