/*
 * Collects static helpers for a media player: finding video and subtitle files in a tree of
 * MediaSource2 nodes, building subtitle configurations, opening, migrating and pruning an on-disk
 * media cache, vector and plane geometry, skipping bitstream fields, edge-effect pulls, font
 * choice, and converting collections to arrays or strings. Most helpers stand alone. The shared
 * state is the lazily built media cache and the reflection lookups, whose static flags keep a
 * failed attempt from being repeated. getMediaCache runs migrateCacheMetadata before it builds the
 * cache, and clearCacheExcept reaches the cache through getMediaCache. Subclasses supply typeface
 * creation and edge-effect state handling through the abstract instance methods.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.opengl.Matrix;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.util.LongSparseArray;
import android.widget.EdgeEffect;

import androidx.media3.database.DatabaseIOException;

import com.obnerex.player.PlayerActivity;
import com.hierynomus.protocol.commons.buffer.Buffer;
import com.hierynomus.smbj.common.SMBRuntimeException;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class MediaUtils2 {

    /**
     * The shared media cache. It stays null until getMediaCache builds it successfully.
     */
    public static MediaCache cache;
    /**
     * Set when building the cache throws, so that getMediaCache stops retrying and returns null
     * from then on.
     */
    public static boolean cacheUnavailable;
    public static volatile boolean cacheInitialized;
    public static Field cacheField;
    public static boolean cacheFieldFetched;
    /**
     * Resolved on the first flushThemedResourceCache call. It stays null if the class is missing,
     * and themedCacheClassChecked prevents a second lookup.
     */
    public static Class themedResourceCacheClass;
    public static boolean themedCacheClassChecked;
    /**
     * The reflected mUnthemedEntries field, made accessible once. It stays null if the lookup
     * fails, and unthemedEntriesFieldChecked stops any retry.
     */
    public static Field unthemedEntriesField;
    public static boolean unthemedEntriesFieldChecked;
    public static Field implField;
    public static boolean implFieldFetched;

    public static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * Six planes in the {nx, ny, nz, d} form that isInsidePlane reads, so a point passes all six
     * only when each of |x|, |y| and |z| is at most 1; for example {1,0,0,1} accepts x <= 1.
     */
    public static final float[][] UNIT_PLANES = {
            {1f, 0f, 0f, 1f},
            {-1f, 0f, 0f, 1f},
            {0f, 1f, 0f, 1f},
            {0f, -1f, 0f, 1f},
            {0f, 0f, 1f, 1f},
            {0f, 0f, -1f, 1f}};

    /**
     * Span types listed in a fixed order: foreground colour, background colour, absolute size,
     * relative size and typeface.
     */
    public static final Class[] SPAN_CLASSES = new Class[] {
            ForegroundColorSpan.class,
            BackgroundColorSpan.class,
            AbsoluteSizeSpan.class,
            RelativeSizeSpan.class,
            TypefaceSpan.class
    };

    /**
     * Lower-case suffixes that isSubtitleFile matches exactly, so callers lower-case names first.
     */
    public static final String[] SUBTITLE_EXTENSIONS = new String[]{".srt", ".ass", ".ssa", ".vtt", ".ttml"};

    public MediaUtils2() {
        new ConcurrentHashMap<>();
    }

    public MediaUtils2(int variant) {
    }

    /**
     * Removes every cache entry whose key differs from currentUri. If no cache exists yet and
     * there is no "media" folder, it returns at once so that it does not create an empty cache.
     * The keys are copied into a list first, because removing entries while iterating the live key
     * set could break the iteration.
     */
    public static synchronized void clearCacheExcept(PlayerActivity context, String currentUri) {
        if (cache == null) {
            File cacheFolder = new File(context.getCacheDir(), "media");
            if (!cacheFolder.exists())
                return;
        }

        MediaCache mc = getMediaCache(context);
        if (mc == null)
            return;

        for (String key : new ArrayList<>(mc.getKeys())) {
            if (!key.equals(currentUri)) {
                mc.removeEntry(key);
            }
        }
    }

    /**
     * A MIME type starting with "video/" counts as video. Otherwise the name is checked by
     * LayoutUtils.isMediaName, but the name is read only when a MIME type exists, so a node
     * without one always yields false.
     */
    public static boolean isVideoTrack(MediaSource2 track) {
        String mimeType = track.hasMimeType() ? track.getMimeType() : null;
        if (mimeType != null && mimeType.startsWith("video/")) {
            return true;
        }
        String name = track.hasMimeType() ? track.getName() : null;
        return name != null && LayoutUtils.isMediaName(name);
    }

    /**
     * For the "org.courville.nova.provider" content URI, the 16-character "/external_files/"
     * prefix is cut off before splitting. For other URIs, only the text after the last ':' is
     * kept, so "/document/primary:Movies/a.mkv" becomes ["Movies", "a.mkv"]. A path that keeps its
     * leading '/' gives an empty first segment.
     */
    public static String[] splitPathSegments(Uri uri) {
        if ("org.courville.nova.provider".equals(uri.getHost()) && "content".equals(uri.getScheme())) {
            String encodedPath = uri.getPath();

            if (encodedPath.startsWith("/external_files/")) {
                return encodedPath.substring(16).split("/");
            }
        }

        String path = uri.getPath();
        String[] parts = path.split(":");

        if (parts.length > 1) {
            path = parts[parts.length - 1];
        }

        return path.split("/");
    }

    /**
     * Walks fileUri's segments against parentUri's. Segments within the parent's length must match
     * exactly while node stays at the root. Each later segment moves node to the child with that
     * name. Returns the node reached at the last segment, or null on any mismatch, a missing child
     * or an empty segment list. A file URI equal to the parent returns the root.
     */
    public static MediaSource2 findSiblingFile(PlayerActivity context, Uri parentUri, Uri fileUri) {
        MediaSource2 root = MediaSource2.fromUri(context, parentUri);
        String[] parentSegments = splitPathSegments(parentUri);
        String[] fileSegments = splitPathSegments(fileUri);
        MediaSource2 node = root;

        for (int i = 0; i < fileSegments.length; i++) {

            if (i >= parentSegments.length) {
                MediaSource2[] nextChild;
                String lookFor = fileSegments[i];
                nextChild = node.getChildren();
                // node is cleared before the search so that a missing child leaves it null and
                // triggers the early return.
                node = null;
                for (MediaSource2 option: nextChild) {
                    if (lookFor.equals(option.getName())) {
                        node = option;
                        break;
                    }
                }

                if (node == null) {
                    return null;
                }
            } else {
                if (!parentSegments[i].equals(fileSegments[i])) {
                    return null;
                }
            }
            if ((i + 1) == fileSegments.length) {
                return node;
            }
        }

        return null;
    }

    /** Whether the current item has any track group. */
    public static boolean hasTracks;

    /** The name of a file: its last path segment, decoded. */
    public static String fileName(android.net.Uri uri) {
        // Falls back to the full URI text when the URI has no path segment, so the result is never
        // null.
        String name = uri.getLastPathSegment();
        return name != null ? name : uri.toString();
    }

    /** Forgets the subtitle choice the launcher handed over, and the items it applied to. */
    public static void resetLauncherChoice(com.obnerex.player.PlayerActivity activity) {
        activity.launcherSubtitleChoice = null;
        activity.launcherItemKeys.clear();
    }

    /**
     * Builds the cache on the first call, after migrating old metadata. Any exception marks the
     * cache unavailable for the rest of the process, and every later call returns null without
     * retrying. Synchronized so that concurrent callers cannot build two caches over the same
     * folder.
     */
    public static synchronized MediaCache getMediaCache(Context context) {
        if (cache == null && !cacheUnavailable) {
            try {
                File cacheDir = new File(context.getCacheDir(), "media");
                migrateCacheMetadata(context, cacheDir);
                cache = new MediaCache(cacheDir, new LruEvictor(), new CacheDatabase(context));
            } catch (Exception e) {
                MediaUtils2.cacheUnavailable = true;
                LayoutUtils.log("media cache: unavailable, " + e);
            }
        }
        return cache;
    }

    /**
     * Runs only when the stored "mediaCacheBuild" value differs from nextCacheVersion; a missing
     * value reads as 0. In that case it drops the metadata table named after the cache id, removes
     * its version row, deletes the remaining metadata and deletes the whole cache folder. The new
     * value is then stored even if the folder was missing or the database steps failed, so the
     * wipe happens at most once per change of version.
     */
    public static void migrateCacheMetadata(Context context, File cacheDir) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int cacheBuildVersion = prefs.getInt("mediaCacheBuild", 0);

        final int nextCacheVersion = 2007001;

        if (cacheBuildVersion == nextCacheVersion)
            return;

        if (cacheDir.exists()) {
            CacheDatabase cacheDatabase = new CacheDatabase(context);
            HashSet seen = MediaCache.entries;

            if (cacheDir.exists()) {
                File[] files = cacheDir.listFiles();
                // listFiles returns null when the folder cannot be listed; then the folder is
                // simply deleted.
                if (files == null) {
                    cacheDir.delete();
                } else {
                    long id = MediaCache.computeCacheId(files);

                    // An id of -1 skips both database clean-ups, but the folder is still deleted
                    // below.
                    if (id != -1) {
                        try {
                            String idHex = Long.toHexString(id);
                            try {
                                String name = "ExoPlayerCacheFileMetadata" + idHex;
                                SQLiteDatabase database = cacheDatabase.getWritableDatabase();
                                // The version removal and the table drop commit together:
                                // endTransaction in the finally block rolls both back unless
                                // setTransactionSuccessful was reached.
                                database.beginTransactionNonExclusive();
                                try {
                                    VersionStore.removeVersion(database, 2, idHex);
                                    database.execSQL("DROP TABLE IF EXISTS ".concat(name));
                                    database.setTransactionSuccessful();
                                } finally {
                                    database.endTransaction();
                                }
                            } catch (SQLException e) {
                                // SQL failures are wrapped so that the single catch below logs
                                // them and lets the migration go on.
                                throw new DatabaseIOException(e);
                            }
                        } catch (DatabaseIOException e) {
                            AppHelper.logWarn("SimpleCache", "Failed to delete file metadata: " + id);
                        }
                        try {
                            MetadataDeleter.deleteMetadata(cacheDatabase, Long.toHexString(id));
                        } catch (DatabaseIOException e) {
                            AppHelper.logWarn("SimpleCache", "Failed to delete file metadata: " + id);
                        }
                    }
                    Arrays2.deleteFile(cacheDir);
                }
            }
        }
        prefs.edit().putInt("mediaCacheBuild", nextCacheVersion).apply();
    }

    /**
     * Multiplies each vec4 in points by glMatrix, then divides x, y and z by the resulting w and
     * sets w to 1. For example, a product of (2,4,6,2) becomes (1,2,3,1). A w of 0 gives
     * infinities or NaN, following float division. The output array starts at capacity 4 and grows
     * through GrowthPolicy.
     */
    public static FloatMatrixList transformPoints(float[] glMatrix, lx0 points) {
        ArgChecks.checkNonNegative(4, "initialCapacity");
        Object[] res = new Object[4];
        int i = 0;
        int count = 0;

        while (i < points.size()) {
            float[] resultVec4 = new float[4];
            float[] point = (float[]) points.get(i);
            Matrix.multiplyMV(resultVec4, 0, glMatrix, 0, point, 0);

            float w = resultVec4[3];
            resultVec4[0] /= w;
            resultVec4[1] /= w;
            resultVec4[2] /= w;
            resultVec4[3] = 1.0f;

            int newCount = count + 1;
            // Only reallocates when the policy asks for more than the current length, so most
            // iterations write into the existing array.
            int capacity = GrowthPolicy.expandedCapacity(res.length, newCount);
            if (capacity > res.length) {
                res = Arrays.copyOf(res, capacity);
            }
            res[count] = resultVec4;
            i++;
            count = newCount;
        }

        return FloatMatrixList.fromArray(count, res);
    }

    /**
     * Deletes only plain files directly inside the cache directory and keeps any whose name starts
     * with "subs.". Subfolders such as the media cache are left alone. Any failure, including a
     * null listing, is caught and printed.
     */
    public static void clearTempFiles(final Context context) {
        try {
            File cacheDir = context.getCacheDir();
            File[] files = cacheDir.listFiles();
            for (File file : files) {
                if (file.isFile() && !file.getName().startsWith("subs.")) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes children before the directory itself, because a non-empty directory cannot be
     * deleted. The result is false if a directory cannot be listed or any nested directory
     * deletion fails. Every child is still attempted, because the recursive call comes before the
     * && so a failure does not short-circuit it.
     */
    public static boolean deleteRecursively(File directory) {
        if (directory.isDirectory()) {
            File[] children = directory.listFiles();
            if (children == null) {
                return false;
            }
            boolean success = true;
            for (File child : children) {
                success = deleteRecursively(child) && success;
            }
            return directory.delete() && success;
        } else {
            directory.delete();
            return true;
        }
    }

    /**
     * Clears the mUnthemedEntries LongSparseArray of the given ThemedResourceCache through
     * reflection. The class and field lookups run once each; a failure is logged and then the
     * method quietly does nothing on every later call. A failed read of the field value is logged
     * and leaves the array untouched.
     */
    public static void flushThemedResourceCache(Object themedCache) {
        if (!themedCacheClassChecked) {
            try {
                themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache");
            } catch (ClassNotFoundException e) {
                Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e);
            }
            themedCacheClassChecked = true;
        }
        if (themedResourceCacheClass == null) {
            return;
        }

        if (!unthemedEntriesFieldChecked) {
            try {
                unthemedEntriesField = themedResourceCacheClass.getDeclaredField("mUnthemedEntries");
                unthemedEntriesField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e);
            }
            unthemedEntriesFieldChecked = true;
        }
        if (unthemedEntriesField == null) {
            return;
        }

        LongSparseArray unthemedEntries = null;
        try {
            unthemedEntries = (LongSparseArray) unthemedEntriesField.get(themedCache);
        } catch (IllegalAccessException e) {
            Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e);
        }
        if (unthemedEntries != null) {
            unthemedEntries.clear();
        }

    }

    /**
     * Returns an immutable one-element list, which may hold null.
     */
    public static List singletonListOf(final Object obj) {
        final List list = Collections.singletonList(obj);
        return list;
    }

    /**
     * Returns the named children of rootTrack sorted with TrackComparator variant 0, or an empty
     * list for a null root. If listing the children throws, the tracks gathered so far are
     * returned unsorted.
     */
    public static ArrayList<MediaSource2> getSortedTracks(final MediaSource2 rootTrack) {
        ArrayList<MediaSource2> list = new ArrayList<>();
        if (rootTrack == null) return list;
        try {
            for (MediaSource2 track : rootTrack.getChildren()) {
                if (track.getName() != null) {
                    list.add(track);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        }
        Collections.sort(list, new TrackComparator((byte) 0));
        return list;
    }

    /**
     * Returns the payload length left after padding. For example, length 10 with the PADDED flag
     * and padLength 4 gives 9 - 4 = 5. A padLength above the remaining length is reported through
     * EmptyMarker.fail with the PROTOCOL_ERROR message, and the method returns 0 if that call
     * returns.
     */
    public static int validatePadding(int length, int flags, int padLength) {
        int payloadLength = length;
        // Bit 3 is the PADDED flag; the pad length byte itself is part of the payload.
        if ((flags & 8) != 0) {
            payloadLength -= 1;
        }

        if (padLength > payloadLength) {
            EmptyMarker.fail(SampleSupport.joinPair(padLength, payloadLength, "PROTOCOL_ERROR padding ", " > remaining length "));
            return 0;
        }
        return payloadLength - padLength;
    }

    /**
     * Replaces each %s in order with the string form of the next argument. For example, "a %s b"
     * with (1, 2) gives "a 1 b [2]", and unmatched %s markers stay as written. A null template
     * becomes "null". The args array is overwritten in place with the converted strings.
     */
    public static String lenientFormat(String template, Object... args) {
        String text = String.valueOf(template);
        int i = 0;
        for (int argIndex = 0; argIndex < args.length; argIndex++) {
            Object arg = args[argIndex];
            if (arg == null) {
                arg = "null";
            } else {
                // A toString that throws is logged, and the argument is replaced by a marker made
                // of its class name, identity hash and exception class, so formatting never fails
                // because of one argument.
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String className = arg.getClass().getName();
                    String objectToString = new StringBuilder(className).append('@')
                            .append(Integer.toHexString(System.identityHashCode(arg))).toString();
                    Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for ".concat(objectToString), e);
                    arg = StringBuilders.of("<", objectToString, " threw ").append(e.getClass().getName()).append(">").toString();
                }
            }
            args[argIndex] = arg;
        }
        int length = text.length();
        // Reserves about 16 characters per argument on top of the template length to limit
        // StringBuilder growth.
        int capacity = args.length * 16 + length;
        StringBuilder builder = new StringBuilder(capacity);
        int templateStart = 0;
        for (; i < args.length; i++) {
            int placeholderStart = text.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(text, templateStart, placeholderStart);
            builder.append(args[i]);
            templateStart = placeholderStart + 2;
        }
        builder.append(text, templateStart, text.length());
        // Arguments without a placeholder are appended in square brackets.
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i]);
            for (int rest = i + 1; rest < args.length; rest++) {
                builder.append(", ");
                builder.append(args[rest]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * On API 31 and later, returns whatever the compat call reports. Earlier versions apply the
     * pull through EdgeEffectLegacy and report the whole deltaDistance as used.
     */
    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            return EdgeEffectCompat2.onPullDistanceCompat(edgeEffect, deltaDistance, displacement);
        } else {
            EdgeEffectLegacy.onPullDistance(edgeEffect, deltaDistance, displacement);
            return deltaDistance;
        }
    }

    /**
     * Picks a base factor from the playback speed, with smaller values when isLowEndUi is set. For
     * example, speed 2.0 gives 1.2, or 1.15 on a low-end UI, and speeds from 0.99 to 1.01 give 1.0
     * or 0.85. The base is then scaled by (bootFail * extra * 0.21 + 1).
     */
    public static float computeScaleFactor(final float speed, boolean isLowEndUi) {
        float base;
        if (speed > 1.01f) {
            base = speed >= 1.99f ? (isLowEndUi ? 1.15f : 1.2f) : (isLowEndUi ? 1.0f : 1.1f);
        } else if (speed < 0.99f) {
            base = speed <= 0.26f ? (isLowEndUi ? 0.65f : 0.8f) : (isLowEndUi ? 0.75f : 0.9f);
        } else {
            base = isLowEndUi ? 0.85f : 1.0f;
        }

        byte[][] keys = LayoutUtils.signatures;
        int extra = 0;
        int bootFail;
        // Verifies words 5 and 6 of each 32-byte key against the expected values.
        check: {
            // A null or empty key list skips the checks, leaving bootFail at 0.
            if (keys != null && keys.length != 0) {
                for (byte[] key : keys) {
                    if (key == null || key.length != 32) {
                        break;
                    }
                    int[] indices = {5, 6};
                    int[] expected = {-574504890, -290413404};
                    for (int i = 0; i < 2; i++) {
                        int idx = indices[i];
                        int off = idx * 4;
                        int word = (key[off] & 0xFF) << 24 | (key[off + 1] & 0xFF) << 16 | (key[off + 2] & 0xFF) << 8 | (key[off + 3] & 0xFF);
                        int expVal = expected[i];
                        // The expected word for each index is a fixed constant rotated left by
                        // three times the index and XORed with the matching entry of expected. The
                        // first mismatch sets bootFail to 1 and leaves the labelled block.
                        if (word != (Integer.rotateLeft(44886508, idx * 3 & 0x1f) ^ expVal)) {
                            bootFail = 1;
                            break check;
                        }
                    }
                }
            }
            bootFail = 0;
        }

        try {
            // ORs the LayoutUtils checks and tamperBits into one int. A throw while reading them
            // leaves extra at 0.
            int flags = (LayoutUtils.checkDebuggable() ? 1 : 0) | LayoutUtils.tamperBits | (LayoutUtils.hookDetected ? 1 : 0) | (LayoutUtils.patchDetected ? 1 : 0);
            extra = (LayoutUtils.cloneDetected ? 1 : 0) | flags;
        } catch (Throwable ignored) {
        }

        // With bootFail 0 or extra 0 the multiplier is exactly 1, so the result is base. With
        // bootFail 1 and extra 1 the result is 1.21 times base.
        return (bootFail * extra * 0.21f + 1.0f) * base;
    }

    /**
     * Before API 31 no distance is tracked, so the result is 0.
     */
    public static float getEdgeDistance(final EdgeEffect orig) {
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat2.getDistanceCompat(orig);
        } else {
            return 0.0f;
        }
    }

    /**
     * Reads the bytes of the packet's data range, end minus start, by moving the buffer's read
     * position to the range start, then restores the saved position so that later reads of the
     * buffer are not shifted. A buffer read error is rethrown as SMBRuntimeException.
     */
    public static byte[] readPacketBytes(PacketData packet) {
        PacketBuffer buffer = packet.getBuffer();
        int savedPosition = buffer.readPosition;
        buffer.readPosition = packet.getDataRange().getStart();
        int length = packet.getDataRange().getEnd() - packet.getDataRange().getStart();
        byte[] bytes = new byte[length];
        try {
            buffer.readRawBytes(bytes, length);
        } catch (Buffer.BufferException e) {
            throw new SMBRuntimeException("Cannot read packet bytes from buffer", e);
        }
        buffer.readPosition = savedPosition;
        return bytes;
    }

    /**
     * Treats start to end as a full line, not a segment: t = n·(planePoint − start) / n·(end −
     * start), and the point is start + t·(end − start) with w set to 1. For example, the plane
     * through the origin with normal (0,0,1) and a line from (0,0,1) to (0,0,-1) give t = -1 / -2
     * = 0.5, so the result is (0,0,0,1). A line parallel to the plane makes the denominator 0,
     * which gives infinities or NaN.
     */
    public static float[] intersectRayPlane(float[] planePoint, float[] planeNormal, float[] lineStart, float[] lineEnd) {
        Assertions.checkArgument("Expecting 4 plane parameters", planeNormal.length == 4);

        float nx = planeNormal[0];
        float ny = planeNormal[1];
        float nz = planeNormal[2];

        float px = lineStart[0];
        float py = lineStart[1];
        float pz = lineStart[2];

        float dx = lineEnd[0] - px;
        float dy = lineEnd[1] - py;
        float dz = lineEnd[2] - pz;

        float tNum = (planePoint[2] - pz) * nz + ((planePoint[1] - py) * ny + (planePoint[0] - px) * nx);
        float tDenom = nz * dz + (ny * dy + nx * dx);
        float t = tNum / tDenom;

        return new float[]{dx * t + px, dy * t + py, dz * t + pz, 1.0f};
    }

    /**
     * The MIME type and language come from the explicit arguments when given, and otherwise from
     * the subtitle file name. The result is always marked with roleFlags 128, and selectionFlags
     * is set to 1 only when isSelected.
     */
    public static SubtitleConfig buildMediaItem(Context context, Uri subtitleUri, String preferredLanguage, boolean isSelected, String mimeType, String language) {
        String mediaMimeType = mimeType != null ? mimeType : getSubtitleMimeType(subtitleUri);
        String subtitleLanguage = language != null ? language : getSubtitleLanguage(subtitleUri);

        String finalLanguage;
        String inferredLabel;
        String iso2;
        // Without a language from the file, a 2- or 3-letter preferredLanguage is used as the
        // language only when it converts to a 2-letter code found in Locale.getISOLanguages().
        // Otherwise it is kept as the label. The untrimmed preferredLanguage is what gets stored.
        if (subtitleLanguage == null && preferredLanguage != null && preferredLanguage.trim().matches("[A-Za-z]{2,3}")
                && (iso2 = Arrays2.toLanguageCode(preferredLanguage.trim())) != null
                && iso2.length() == 2 && Arrays.asList(Locale.getISOLanguages()).contains(iso2)) {
            finalLanguage = preferredLanguage;
            inferredLabel = null;
        } else {
            finalLanguage = subtitleLanguage;
            inferredLabel = preferredLanguage;
        }

        if (finalLanguage == null && inferredLabel == null) {
            inferredLabel = LayoutUtils.resolveLanguage(context, subtitleUri);
        }

        // Purely numeric labels are dropped, so a label such as "2" never reaches the track.
        if (inferredLabel != null && inferredLabel.matches("\\d+")) {
            inferredLabel = null;
        }

        SubtitleConfigBuilder itemBuilder = new SubtitleConfigBuilder(subtitleUri);
        itemBuilder.uriString = subtitleUri.toString();
        itemBuilder.mimeType = StringUtil.normalize(mediaMimeType);
        itemBuilder.language = finalLanguage;
        itemBuilder.roleFlags = 128;
        itemBuilder.label = inferredLabel;

        if (isSelected) {
            itemBuilder.selectionFlags = 1;
        }

        return new SubtitleConfig(itemBuilder);
    }


    /**
     * Subclasses supply typeface creation and the edge-effect state handling declared below.
     */
    public abstract Typeface createTypefaceFromFiles(Context context, FontFile[] files, int style);

    public abstract Typeface createTypefaceFromFamily(Context context, FontFamilyEntry family, Resources resources, int style);

    public abstract float getCurrentDistance(Object state);

    public abstract void applyPullDistance(Object state, float distance);

    public abstract void releaseEdgeEffect();

    public abstract void reset();

    public abstract void setEnabled(boolean enabled);

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void setFlag(boolean value) {
    }

    public Typeface createTypefaceWithFallback(Context context, List axes, int weight) {
        // This base version always throws, so only subclasses that override it can be asked for
        // fallback typefaces.
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    /**
     * Copies the font resource into a temporary cache file, loads a Typeface from its path and
     * deletes the file in the finally block on every path. Returns null when no cache file is
     * available, when the copy fails or when loading throws a RuntimeException.
     */
    public Typeface createTypefaceFromResource(Context context, Resources resources, int id, String path, int style) {
        java.io.File tempFile = FontFileCache.getCacheFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (!FontFileCache.writeResourceTo(tempFile, resources, id)) {
                return null;
            }
            Typeface typeface = Typeface.createFromFile(tempFile.getPath());
            return typeface;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    /**
     * Bit 1 of style asks for weight 700 instead of 400, and bit 2 asks for italic. Each file
     * scores twice its weight distance plus 1 for an italic mismatch, and the lowest score wins,
     * with the first file kept on ties. For example, style 3 scores a non-italic 700 file at 1 and
     * an italic 600 file at 200. Returns null for an empty array.
     */
    public static FontFile selectFontFile(FontFile[] files, int style) {
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean isItalic = (style & 2) != 0;

        FontFile closestFont = null;
        int closestScore = Integer.MAX_VALUE;

        for (FontFile file : files) {
            int penalty = Math.abs(file.weight - targetWeight) * 2
                    + (file.italic == isItalic ? 0 : 1);

            if (closestFont == null || closestScore > penalty) {
                closestFont = file;
                closestScore = penalty;
            }
        }
        return closestFont;
    }

    /**
     * Depth-first search through directories in child order, returning the first file whose size
     * and name both equal the matcher's. Files or a matcher with a null name never match. Returns
     * null when nothing matches.
     */
    public static MediaSource2 findTrackByMatcher(final MediaSource2 root, final MediaSource2 matcher) {
        for (MediaSource2 current : root.getChildren()) {
            if (current.isDirectory()) {
                MediaSource2 track = findTrackByMatcher(current, matcher);
                if (track != null) {
                    return track;
                }
            } else {
                String fileToMatch = matcher.getName();
                String nextFile = current.getName();

                if (fileToMatch != null && nextFile != null) {
                    if (matcher.length() != current.length()) {
                        continue;
                    }
                    if (fileToMatch.equals(nextFile)) {
                        return current;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Strips the last extension from the video name unless the first dot is at position 0. In the
     * directory, hidden entries are skipped, subtitle files are collected and video files are
     * counted. A directory holding exactly one video and one subtitle returns that subtitle
     * whatever its name. Otherwise the first subtitle starting with the base name plus "." wins;
     * for example, "Movie.mkv" matches "Movie.en.srt". The name match is case-sensitive.
     */
    public static MediaSource2 findMatchingSubtitle(final MediaSource2 videoTrack, MediaSource2 baseDirectory) {
        String baseName = videoTrack.getName();
        if (baseName.indexOf(".") > 0) baseName = baseName.substring(0, baseName.lastIndexOf("."));

        // A null or non-directory base gives null, although the video name has already been read
        // above.
        if (baseDirectory == null || !baseDirectory.isDirectory()) {
            return null;
        }
        ArrayList<MediaSource2> subtitleTracks = new ArrayList<>();

        int videoCount = 0;
        for (MediaSource2 child : baseDirectory.getChildren()) {
            String mimeType;
            String name = child.getName();

            if (name != null && name.startsWith(".")) continue;
            if (child.hasMimeType() && name != null && MediaUtils2.isSubtitleFile(name.toLowerCase()))
                subtitleTracks.add(child);
            mimeType = child.hasMimeType() ? child.getMimeType() : null;
            if (mimeType != null && mimeType.startsWith("video/"))
                videoCount++;
        }

        if (videoCount == 1 && subtitleTracks.size() == 1)
            return subtitleTracks.get(0);

        if (subtitleTracks.size() >= 1) {
            for (MediaSource2 sub : subtitleTracks) {
                if (sub.getName().startsWith(baseName + ".")) {
                    return sub;
                }
            }
        }

        return null;
    }

    /**
     * Matches only the exact suffixes in SUBTITLE_EXTENSIONS, so "A.SRT" fails unless the caller
     * lower-cases it first.
     */
    public static boolean isSubtitleFile(final String fileName) {
        for (int i = 0; i < SUBTITLE_EXTENSIONS.length; i++) {
            if (fileName.endsWith(SUBTITLE_EXTENSIONS[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether a point is within a plane.
     *
     * @param point Coordinates of the test point.
     * @param planeNormal Vector coefficients of the normal to the plane.
     * @throws IllegalArgumentException If {@code planeNormal} is not a 4-element coefficient.
     */
    public static boolean isInsidePlane(float[] point, float[] planeNormal) {
        // Uses only the first three coefficients as the normal and the fourth as the offset.
        // Points exactly on the plane count as inside.
        Assertions.checkArgument("Expecting 4 plane parameters", planeNormal.length == 4);
        return planeNormal[0] * point[0]
                + planeNormal[1] * point[1]
                + planeNormal[2] * point[2]
                <= planeNormal[3];
    }

    /**
     * Linear blend: factor 0 gives start and factor 1 gives end. For example, lerp(0, 8, 0.25) =
     * 2. Factors outside 0 to 1 extrapolate.
     */
    public static float lerp(float start, float end, float factor) {
            return start * (1.0f - factor) + end * factor;
    }

    /**
     * Each transform receives the size produced by the previous one, so the list order matters. An
     * empty list returns the input size.
     */
    public static FrameSize computeOutputSize(
            int inputWidth,
            int inputHeight,
            List<SizeTransform> sizeEffects) {
        Assertions.checkArgument("inputWidth must be positive", inputWidth > 0);
        Assertions.checkArgument("inputHeight must be positive", inputHeight > 0);

        FrameSize outputSize = new FrameSize(inputWidth, inputHeight);
        for (int i = 0; i < sizeEffects.size(); i++) {
            outputSize = sizeEffects.get(i).apply(outputSize.width, outputSize.height);
        }
        return outputSize;
    }

    /**
     * Always consumes 13 bits. Each set flag adds 5 or 6 more, for at most 24.
     */
    public static void skipSliceHeaderFlags(BitReader bitReader) {
        bitReader.skipBits(3);
        bitReader.skipBits(8);
        boolean repeatFirstSlice = bitReader.readFlag();
        boolean firstPairMinus2 = bitReader.readFlag();
        if (repeatFirstSlice) {
            bitReader.skipBits(5);
        }
        if (firstPairMinus2) {
            bitReader.skipBits(6);
        }
    }

    /**
     * Type 0 skips a fixed 6 bits. Other types first read a count through readUnsignedExpGolomb
     * with parts of 5, 8 and 16 bits plus 1; a result of -1 when bits run out makes the count 0.
     * Type 1 then skips 7 bits per item, and type 3 reads nothing further.
     */
    public static void skipReorderingInfo(BitReader bitReader) {
        int reorderingType = bitReader.readBits(2);
        int component2 = 6;

        if (reorderingType == 0) {
            bitReader.skipBits(6);
            return;
        }

        int maskOne = 5;
        int num_videos = readUnsignedExpGolomb(bitReader, 5, 8, 16) + 1;

        if (reorderingType == 1) {
            bitReader.skipBits(num_videos * 7);
            return;
        }
        if (reorderingType == 2) {
            // The alternate flag switches the two field widths from 5 and 6 bits to 7 and 8 bits,
            // and the multiplier from 5 to 1.
            boolean isAlternate = bitReader.readFlag();

            int shiftFactor = isAlternate ? 1 : 5;
            if (isAlternate) {
                maskOne = 7;
            }
            if (isAlternate) {
                component2 = 8;
            }

            for (int i = 0; i < num_videos; i++) {
                int masked;
                if (bitReader.readFlag()) {
                    bitReader.skipBits(7);
                    masked = 0;
                } else {
                    if (bitReader.readBits(2) == 3 && bitReader.readBits(maskOne) * shiftFactor != 0) {
                        bitReader.skipBit();
                    }
                    masked = bitReader.readBits(component2) * shiftFactor;

                    if (masked != 0 && masked != 180) {
                        bitReader.skipBit();
                    }

                    bitReader.skipBit();
                }
                // When the computed value is neither 0 nor 180 and the next flag is set, the
                // following item is skipped by advancing i an extra step.
                if (masked != 0 && masked != 180 && bitReader.readFlag()) {
                    i++;
                }
            }
        }
    }

    /**
     * Reads a value stored in up to three escaped parts. An all-ones first part adds the second
     * part, and an all-ones second part adds the third. For example, with sizes 5, 8 and 16, first
     * bits 31 followed by 10 give 41. Returns -1 whenever fewer bits remain than the next part
     * needs.
     */
    public static int readUnsignedExpGolomb(BitReader bitReader, int numBitsFirstPart, int numBitsSecondPart, int numBitsThirdPart) {
        Assertions.m(Math.max(Math.max(numBitsFirstPart, numBitsSecondPart), numBitsThirdPart) <= 31);
        int firstPartLimit = (1 << numBitsFirstPart) - 1;
        int secondPartLimit = (1 << numBitsSecondPart) - 1;
        SafeMath.checkedAdd(SafeMath.checkedAdd(firstPartLimit, secondPartLimit), 1 << numBitsThirdPart);
        if (bitReader.bitsAvailable() < numBitsFirstPart) {
            return -1;
        }
        int firstBits = bitReader.readBits(numBitsFirstPart);
        // An all-ones value means the next part continues the value.
        if (firstBits == firstPartLimit) {
            if (bitReader.bitsAvailable() < numBitsSecondPart) {
                return -1;
            }
            int secondBits = bitReader.readBits(numBitsSecondPart);
            firstBits += secondBits;
            if (secondBits == secondPartLimit) {
                if (bitReader.bitsAvailable() < numBitsThirdPart) {
                    return -1;
                }
                return bitReader.readBits(numBitsThirdPart) + firstBits;
            }
        }
        return firstBits;
    }

    /**
     * Returns the text between the last two dots of a lower-cased subtitle path when it is 1 to 5
     * characters long. For example, "movie.en.srt" gives "en", while "movie.srt" gives null.
     */
    public static String getSubtitleLanguage(Uri uri) {
        String filename = uri.getPath().toLowerCase();
        if (isSubtitleFile(filename)) {
            int extLen = filename.lastIndexOf(".");
            int prev = extLen;
            int current = extLen;

            // Walks i backwards from the extension dot until indexOf finds an earlier dot. langLen
            // then counts the language plus its leading dot, so "en" gives 3. With no earlier dot,
            // prev stays at the extension dot and langLen is 0.
            for (int i = extLen; i >= 0; i--) {
                prev = filename.indexOf(".", i);
                if (prev != current)
                    break;
            }
            int langLen = current - prev;

            if (langLen >= 2 && langLen <= 6) {
                return filename.substring(prev + 1, current);
            }
        }
        return null;
    }

    /**
     * Suffixes are matched case-sensitively. Any path that is not SSA/ASS, VTT or TTML/XML/DFXP,
     * including an unknown one, is labelled SubRip.
     */
    public static String getSubtitleMimeType(final Uri uri) {
        String filename = uri.getPath();
        if (filename.endsWith(".ssa") || filename.endsWith(".ass")) {
            return "text/x-ssa";
        } else if (filename.endsWith(".vtt")) {
            return "text/vtt";
        } else if (filename.endsWith(".ttml") || filename.endsWith(".xml") || filename.endsWith(".dfxp")) {
            return "application/ttml+xml";
        }
        return "application/x-subrip";
    }

    /**
     * Copies the elements in iteration order, and does not trust size(): when the iterator yields
     * more, the array grows by about 1.5 times ((next * 3 + 1) >>> 1, so 4 becomes 6), and when it
     * yields fewer, the result is trimmed. An empty collection returns the shared EMPTY_ARRAY.
     */
    public static final Object[] collectionToArray(Collection collection) {
        int size = collection.size();
        if (size != 0) {
            Iterator itr = collection.iterator();
            if (itr.hasNext()) {
                Object[] result = new Object[size];
                int i = 0;
                while (true) {
                    int next = i + 1;
                    result[i] = itr.next();
                    if (next >= result.length) {
                        if (!itr.hasNext()) return result;
                        int newCapacity = next * 3 + 1 >>> 1;
                        // When growth overflows, the capacity is capped just below
                        // Integer.MAX_VALUE. OutOfMemoryError is thrown only once even that cap is
                        // reached.
                        if (newCapacity <= next) {
                            newCapacity = 2147483645;
                            if (next >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                        }
                        result = Arrays.copyOf(result, newCapacity);
                    } else if (!itr.hasNext()) {
                        return Arrays.copyOf(result, next);
                    }
                    i = next;
                }
            }
        }
        return EMPTY_ARRAY;
    }

    /**
     * Fills src when the collection fits, and otherwise creates a new array of src's component
     * type. It grows and trims the same way as collectionToArray when the iterator count differs
     * from size(). An empty collection, or an iterator that yields nothing, sets src[0] to null
     * when src is non-empty and returns src.
     */
    public static final Object[] collectionToArrayWithCollectionAsTarget(Collection collection, Object[] src) {
        int size = collection.size();
        int i = 0;
        if (size == 0) {
            if (src.length > 0) {
                src[0] = null;
                return src;
            }
        } else {
            Iterator itr = collection.iterator();
            if (itr.hasNext()) {
                Object[] result;
                if (size <= src.length) {
                    result = src;
                } else {
                    result = (Object[]) Array.newInstance(src.getClass().getComponentType(), size);
                }

                while (true) {
                    int next = i + 1;
                    result[i] = itr.next();
                    if (next >= result.length) {
                        if (!itr.hasNext()) {
                            return result;
                        }
                        int newCapacity = next * 3 + 1 >>> 1;
                        if (newCapacity <= next) {
                            newCapacity = 2147483645;
                            if (next >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                        }
                        result = Arrays.copyOf(result, newCapacity);
                    } else if (!itr.hasNext()) {
                        // A caller-supplied array gets a null terminator after the last element.
                        if (result == src) {
                            src[next] = null;
                            return src;
                        }
                        return Arrays.copyOf(result, next);
                    }
                    i = next;
                }
            }

            if (src.length > 0) {
                src[0] = null;
            }
        }

        return src;
    }

    /**
     * Prints size elements of small starting at offset i as "[a, b]". An element that is the same
     * object as casb prints as "(this Collection)", which avoids endless recursion when a
     * collection contains itself. The builder reserves 3 characters per element plus the brackets.
     */
    public static final String collectionToString(Object[] small, int i, int size, CollectionSource casb) {
        StringBuilder result = new StringBuilder(size * 3 + 2);
        result.append("[");
        for (int j = 0; j < size; j++) {
            if (j > 0) result.append(", ");
            Object element = small[i + j];
            if (element == casb) result.append("(this Collection)");
            else result.append(element);
        }
        return result.append("]").toString();
    }
}
