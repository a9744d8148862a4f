/*
 * Static helpers shared across the app, plus a UTF-8 recognizer supplied through the
 * EncodingRecognizer methods. The color helpers scale, blend and resolve theme colors. Favorites
 * are stored as tab-separated lines in shared preferences and cached as a set of URI strings,
 * which saving clears. App locales live in a small XML file, with reads and writes serialized by
 * appLocalesLock. Other helpers walk media box headers and list share names from a remote server,
 * and every logging method formats through formatLogMessage while holding logLock.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hierynomus.smbj.auth.AuthenticationContext;
import com.justplus.player.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class AppHelper implements EncodingRecognizer {
    /**
     * Shared by setViewAlpha and getViewAlpha: once either catches NoSuchMethodError this turns
     * false for the whole process, and every later call goes straight to the View methods.
     */
    public static boolean alphaSupported = true;
    public static Field alphaField;
    public static boolean fieldLookupDone;

    public void setViewAlpha(View view, float alpha) {
        if (alphaSupported) {
            try {
                ViewAlphaCompat.setAlpha(view, alpha);
                return;
            } catch (NoSuchMethodError e) {
                alphaSupported = false;
            }
        }
        view.setAlpha(alpha);
    }

    public float getViewAlpha(View view) {
        if (alphaSupported) {
            try {
                return ViewAlphaCompat.getAlpha(view);
            } catch (NoSuchMethodError e) {
                alphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    /**
     * Checks a code against a fixed list; two of the codes count only from SDK 31 and one only
     * from SDK 33, so the answer depends on the running device.
     */
    public static boolean needsSoftwareLayer(int i) { return i == 8 || i == 7 || (Build.VERSION.SDK_INT >= 31 && (i == 26 || i == 27)) || (Build.VERSION.SDK_INT >= 33 && i == 30); }

    /**
     * Scales the color's own alpha by alpha/255 in integer math, so 255 keeps it unchanged and 128
     * turns an alpha of 128 into 64 (16384 / 255, truncated).
     */
    public static int withAlpha(int color, int alpha) { return ColorUtils2.setAlpha(color, Color.alpha(color) * alpha / 255); }

    /**
     * Unlike isColorLight, this returns false for 0 before computing any luminance.
     */
    public static boolean isLightColor(int color) { return color != 0 && ColorUtils2.luminance(color) > 0.5; }

    /**
     * Sets color2's alpha to its alpha times factor, rounded, and then composites it over color1;
     * with factor 0.5 an opaque color2 gets alpha 128 (127.5 rounded up).
     */
    public static int blendColor(float factor, int color1, int color2) {
        return ColorUtils2.compositeColors(ColorUtils2.setAlpha(color2, Math.round(Color.alpha(color2) * factor)), color1);
    }

    public static int resolveColor(Context context, TypedValue value) {
        // A value that names a resource is looked up through the context; otherwise its data field
        // is taken as the color itself.
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    public static int resolveThemeColor(Context context, int attr, int fallback) {
        // A null value means the attribute did not resolve, so the fallback is returned instead.
        TypedValue value = Bytes.resolveAttribute(context.getTheme(), attr);
        Integer color = value != null ? resolveColor(context, value) : null;
        return color != null ? color : fallback;
    }

    /** The theme's color for attr, or fallback when it does not resolve. */
    public static int resolveColor(Context context, int attr, int fallback) {
        return resolveThemeColor(context, attr, fallback);
    }

    /** The color of a color resource. */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    /** Whether the color is light, so dark text reads on it. */
    public static boolean isColorLight(int color) {
        return ColorUtils2.luminance(color) > 0.5;
    }

    public static int resolveViewColor(View view, int attr) {
        return resolveColor(view.getContext(), Bytes.resolveViewAttribute(view, attr));
    }

    @Override public String getCharsetName() { return "UTF-8"; }

    @Override public DetectionResult createHolder(DetectorInput input) {
        // Runs the shared detector with the UTF-8 state table and model; a result of 0 means no
        // match and yields null rather than a holder.
        int result = UnicodeDetector.detect(input, ScanTables.UTF8_STATES, ScanModels.UTF8_MODEL, (byte) 32);
        return result == 0 ? null : new DetectionResult(input, this, result);
    }

    public static final NoOpUpdater pathConverter = new NoOpUpdater((byte) 14);
    public static final NoOpUpdater listConverter = new NoOpUpdater((byte) 13);
    public static final TagDispatcher byteArrayConverter = new TagDispatcher((byte) 13);

    /**
     * Returns the first index whose directory entry is greater than i, searching only the first
     * segments.length entries, which must be sorted ascending. An exact hit on i + 1 returns that
     * index; a miss encodes the insertion point p as -p - 1 and decodes it with ~. With entries 3,
     * 7, 10: i = 5 gives 1, i = 6 finds 7 and gives 1, and i = 7 gives 2.
     */
    public static final int binarySearchIndex(SegmentedBytes bytes, int i) {
        int[] iArr = bytes.directory;
        int i2 = i + 1;
        int length = bytes.segments.length - 1;
        int i3 = 0;
        while (true) {
            if (i3 > length) {
                i3 = -i3 - 1;
                break;
            }
            int i4 = (i3 + length) >>> 1;
            int i5 = iArr[i4];
            if (i5 < i2) {
                i3 = i4 + 1;
            } else if (i5 <= i2) {
                i3 = i4;
                break;
            } else {
                length = i4 - 1;
            }
        }
        return i3 >= 0 ? i3 : ~i3;
    }

    public static final void requirePositive(boolean isValid, Number value) { if (!isValid) throw new IllegalArgumentException("Step must be positive, was: " + value + "."); }

    public static final void checkToIndex(int toIndex, int size) { if (toIndex > size) throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ")."); }

    /**
     * Keeps the range's first and last values and takes its direction from the range: a range
     * whose step is zero or negative gets -step, so a descending range with step 2 becomes a step
     * of -2.
     */
    public static SteppedIntSpan progression(IntSpan range, int step) {
        // getClass() throws NullPointerException for a null range before anything else runs.
        range.getClass();
        requirePositive(step > 0, step);
        return new SteppedIntSpan(range.first, range.last, range.step <= 0 ? -step : step);
    }

    /**
     * At Integer.MIN_VALUE, endExclusive - 1 would wrap to Integer.MAX_VALUE, so the empty range
     * is returned instead; rangeUntil(0, 5) gives 0..4 with step 1.
     */
    public static IntSpan rangeUntil(int start, int endExclusive) { return endExclusive <= Integer.MIN_VALUE ? IntSpan.EMPTY : new IntSpan(start, endExclusive - 1, 1); }

    /**
     * Registers the saved-state handles provider at most once per registry, and only while the
     * lifecycle is INITIALIZED or CREATED; in any other state it logs a warning and returns
     * without registering.
     */
    public static final void ensureSavedStateProvider(SavedStateOwner owner) {
        LifecycleState b = owner.getLifecycle().state;
        if (!(b == LifecycleState.INITIALIZED || b == LifecycleState.CREATED)) {
            Logger2.warn("Failed requirement.");
            return;
        }
        StateRegistry registry = owner.getStateRegistry();
        registry.getClass();
        // Scans the registered providers for the fixed key; a match means registration has already
        // happened.
        Iterator iterator = ((ProviderMap) registry.providers).iterator();
        StateProvider provider = null;
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            entry.getClass();
            if (Objects2.areEqual((String) entry.getKey(), "androidx.lifecycle.internal.SavedStateHandlesProvider")) {
                provider = (StateProvider) entry.getValue();
                break;
            }
        }
        if (provider == null) {
            // The owner must also be a ViewModelOwner, or this cast throws ClassCastException.
            HandlesProvider handlesProvider = new HandlesProvider(owner.getStateRegistry(), (ViewModelOwner) owner);
            owner.getStateRegistry().registerProvider("androidx.lifecycle.internal.SavedStateHandlesProvider", handlesProvider);
            owner.getLifecycle().addObserver(new TaggedObserver(handlesProvider, (byte) 4));
        }
    }

    /**
     * Maps a primitive class, including void, to its wrapper class; any other class comes back
     * unchanged.
     */
    public static final Class toWrapperClass(ClassRef classRef) {
        Class cls = classRef.javaClass;
        if (cls.isPrimitive()) {
            switch (cls.getName()) {
                case "boolean": return Boolean.class;
                case "byte": return Byte.class;
                case "char": return Character.class;
                case "double": return Double.class;
                case "float": return Float.class;
                case "int": return Integer.class;
                case "long": return Long.class;
                case "short": return Short.class;
                case "void": return Void.class;
            }
        }
        return cls;
    }

    /**
     * Throws only when both arguments are null; a non-null first argument wins even when second is
     * also set.
     */
    public static Object firstNonNull(Object first, Object second) {
        if (first != null) {
            return first;
        }
        if (second == null) {
            throw new NullPointerException("Both parameters are null");
        }
        return second;
    }

    /**
     * Serializes saveAppLocales and loadAppLocales, so a read never overlaps a write of the same
     * record file.
     */
    public static final Object appLocalesLock = new Object();

    /**
     * An empty tags string deletes the record file; otherwise the file is rewritten with one
     * locales element whose application_locales attribute holds tags. Failures to open or write
     * are logged and swallowed, and close errors are ignored. Only throwables that are not
     * Exceptions propagate, after the stream is closed.
     */
    public static void saveAppLocales(Context context, String tags) {
        synchronized (appLocalesLock) {
            if (!tags.equals("")) {
                FileOutputStream openFileOutput;
                try {
                    openFileOutput = context.openFileOutput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file", 0);
                } catch (FileNotFoundException e) {
                    Log.w("AppLocalesStorageHelper", "Storing App Locales : FileNotFoundException: Cannot open file androidx.appcompat.app.AppCompatDelegate.application_locales_record_file for writing ");
                    return;
                }
                XmlSerializer newSerializer = Xml.newSerializer();
                try {
                    try {
                        newSerializer.setOutput(openFileOutput, null);
                        newSerializer.startDocument("UTF-8", Boolean.TRUE);
                        newSerializer.startTag(null, "locales");
                        newSerializer.attribute(null, "application_locales", tags);
                        newSerializer.endTag(null, "locales");
                        newSerializer.endDocument();
                        if (openFileOutput != null) {
                            try {
                                openFileOutput.close();
                            } catch (IOException e) {
                            }
                        }
                        return;
                    } catch (Exception e2) {
                        Log.w("AppLocalesStorageHelper", "Storing App Locales : Failed to persist app-locales in storage ", e2);
                        if (openFileOutput != null) {
                            try {
                                openFileOutput.close();
                            } catch (IOException e3) {
                                return;
                            }
                        }
                        return;
                    }
                } catch (Throwable th) {
                    if (openFileOutput != null) {
                        try {
                            openFileOutput.close();
                        } catch (IOException ignored) {
                        }
                    }
                    throw th;
                }
            } else {
                context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
                return;
            }
        }
    }

    /**
     * Returns an empty string when the file is missing. Otherwise it reads events until the end of
     * the document or an end tag at or above the starting depth, and takes the application_locales
     * attribute from the first locales tag. A parse or read error is logged, and when no locales
     * were found the file is deleted so an empty or unreadable record is not read again.
     */
    public static String loadAppLocales(Context context) {
        FileInputStream openFileInput;
        String locales = "";
        synchronized (appLocalesLock) {
            try {
                openFileInput = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            } catch (FileNotFoundException e) {
                return locales;
            }
            try {
                try {
                    XmlPullParser newPullParser = Xml.newPullParser();
                    newPullParser.setInput(openFileInput, "UTF-8");
                    int depth = newPullParser.getDepth();
                    while (true) {
                        int next = newPullParser.next();
                        // In XmlPullParser, event 1 is END_DOCUMENT and 3 is END_TAG; event 4 is
                        // TEXT, which has no name to compare.
                        if (!(next == 1 || (next == 3 && newPullParser.getDepth() <= depth))) {
                            if (next != 3 && next != 4 && newPullParser.getName().equals("locales")) {
                                locales = newPullParser.getAttributeValue(null, "application_locales");
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (openFileInput != null) {
                        try {
                            openFileInput.close();
                        } catch (IOException ignored) {
                        }
                    }
                } catch (XmlPullParserException | IOException e2) {
                    Log.w("AppLocalesStorageHelper", "Reading app Locales : Unable to parse through file :androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
                    if (openFileInput != null) {
                        try {
                            openFileInput.close();
                        } catch (IOException e) {
                        }
                    }
                }
                if (locales.isEmpty()) {
                    context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
                }
            } catch (Throwable th) {
                if (openFileInput != null) {
                    try {
                        openFileInput.close();
                    } catch (IOException e) {
                    }
                }
                throw th;
            }
        }
        return locales;
    }

    /**
     * Walks box headers from the input. The first box must have the expected type, at least 8
     * payload bytes and the expected brand in its first 4 bytes. With z false the method returns
     * true right after that check; with z true it skips the rest of that box and every later box
     * until one of the second expected type appears. Returns false at end of input or when a size
     * is smaller than its header.
     */
    public static boolean seekToMoov(ExtractorInput input, boolean z) {
        ByteParser buffer = new ByteParser(16);
        long boxSize;
        int boxType;
        int headerSize;
        long headerLength;
        int payloadSize;
        boolean firstBox = true;
        while (true) {
            buffer.reserve(8);
            if (!input.peekFullyOrEnd(buffer.data, 0, 8, true)) {
                return false;
            }
            // Each header starts with a 32-bit unsigned size followed by a 4-byte type.
            boxSize = buffer.readUnsignedInt();
            boxType = buffer.readInt();
            headerSize = 8;
            // A size of 1 means the real size is a 64-bit value in the next 8 bytes, which makes
            // the header 16 bytes; an extended size of 24, for example, leaves a payload of 8.
            if (boxSize == 1) {
                if (!input.peekFullyOrEnd(buffer.data, 8, 8, true)) {
                    return false;
                }
                // Raises the limit to 16 so readLong can read bytes 8 to 15 after the first 8 have
                // been consumed.
                buffer.setLimit(16);
                boxSize = buffer.readLong();
                headerSize = 16;
            }
            headerLength = headerSize;
            // This also rejects a size of 0, since every header is at least 8 bytes.
            if (boxSize < headerLength) {
                return false;
            }
            payloadSize = (int) (boxSize - headerLength);
            if (firstBox) {
                // first box must be 'ftyp' with a 'heic' major brand
                if (boxType != 1718909296 || payloadSize < 8) {
                    return false;
                }
                buffer.reserve(4);
                input.peekFully(0, buffer.data, 4);
                if (buffer.readInt() != 1751476579) {
                    return false;
                } else if (z) {
                    input.skipFully(payloadSize - 4);
                    firstBox = false;
                    continue;
                }
            } else if (boxType != 1836086884) {
                // skip boxes until 'moov'
                if (payloadSize != 0) {
                    input.skipFully(payloadSize);
                }
                continue;
            }
            return true;
        }
    }

    /**
     * Builds favoriteUris from the stored favorites on first use, then answers from that set by
     * comparing URI strings; saveFavorites clears the set, so the next call rebuilds it.
     */
    public static boolean isFavorite(Context context, Uri uri) {
        if (favoriteUris == null) {
            favoriteUris = new HashSet();
            Iterator it = loadFavorites(context).iterator();
            while (it.hasNext()) {
                favoriteUris.add(((FavoriteItem) it.next()).uri.toString());
            }
        }
        return favoriteUris.contains(uri.toString());
    }

    /**
     * Stores each favorite as one line of tab-separated fields (title, uri, 1 or 0 for video,
     * folderPath, size, lastModified), with lines joined by newlines. apply() writes to disk in
     * the background, but loadFavorites sees the new value at once through the same preferences.
     */
    public static void saveFavorites(Context context, ArrayList<FavoriteItem> favorites) {
        favoriteUris = null;
        StringBuilder sb = new StringBuilder();
        for (FavoriteItem f : favorites) {
            if (sb.length() > 0)
                sb.append('\n');

            sb.append(f.title).append('\t')
            .append(f.uri).append('\t')
            .append(f.isVideo ? '1' : '0').append('\t')
            .append(f.folderPath).append('\t')
            .append(f.size).append('\t')

            .append(f.lastModified);
        }
        context.getApplicationContext()
        .getSharedPreferences("favorites", Context.MODE_PRIVATE)
        .edit()
        .putString("list", sb.toString())
        .apply();
    }

    /**
     * Reverses saveFavorites. An empty preference splits into one empty line, which has fewer than
     * 3 fields and is skipped, so the result is an empty list. Lines with 3 to 5 fields get an
     * empty folderPath and 0 for each missing number.
     */
    public static ArrayList<FavoriteItem> loadFavorites(Context context) {
        ArrayList<FavoriteItem> result = new ArrayList<>();

        String raw = context.getApplicationContext()
        .getSharedPreferences("favorites", Context.MODE_PRIVATE)
        .getString("list", "");

        for (String line : raw.split("\n")) {
            // A limit of -1 keeps trailing empty fields, so an empty last field still counts
            // toward the field count.
            String[] parts = line.split("\t", -1);

            if (parts.length < 3)
                continue;

            String title      = parts[0];
            Uri    uri        = Uri.parse(parts[1]);
            boolean video     = "1".equals(parts[2]);
            String folderPath = parts.length > 3 ? parts[3] : "";

            long size     = parts.length > 4 ? parseLong(parts[4]) : 0;
            long lastMod  = parts.length > 5 ? parseLong(parts[5]) : 0;

            result.add(new FavoriteItem(title, uri, video, folderPath, size, lastMod));
        }
        return result;
    }

    /**
     * An unparsable number becomes 0 instead of failing the whole list.
     */
    private static long parseLong(String s) {
        try { return Long.parseLong(s); } catch (NumberFormatException e) { return 0; }
    }

    public static void removeFavorite(
    ArrayList<FavoriteItem> list, Uri uri) {

        // Walks backwards so that removing an element does not shift the ones still to be checked;
        // every match is removed, not just the first.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).uri.equals(uri))
                list.remove(i);
        }
    }

    public static HashSet<String> favoriteUris;

    public static void showUrlPasteDialog(Activity activity, LinkCallback callback) {
        LinearLayout container = DialogUtils.createPaddedLayout(DialogUtils.createThemedContext(activity));
        EditText editText = DialogUtils.addTextField(container, activity.getString(R.string.field_url), "https://");
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        Uri clipUri = null;
        // A missing clipboard service is treated like an empty clipboard.
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService("clipboard");
        ClipData primaryClip = clipboardManager != null ? clipboardManager.getPrimaryClip() : null;
        if (primaryClip != null && primaryClip.getItemCount() != 0) {
            CharSequence itemText = primaryClip.getItemAt(0).coerceToText(activity);
            if (itemText != null) {
                Uri parsed = Uri.parse(itemText.toString().trim());
                if (LayoutUtils.isValidLink(parsed)) {
                    clipUri = parsed;
                }
            }
        }

        if (clipUri != null) {
            editText.setText(clipUri.toString());
            editText.setSelection(editText.getText().length());
        }

        DialogUtils.showViewDialog(
			activity, activity.getString(R.string.empty_state_link), container, activity.getString(android.R.string.ok),
			new ActionRunnable2(editText, activity, callback, (byte) 24));
    }

    /**
     * The unchecked cast to T lets a checked exception leave a method that does not declare it.
     * The method always throws; its RuntimeException return type only lets callers write throw
     * sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

	/**
	 * Every log method formats and writes while holding logLock, so only one thread at a time
	 * builds and emits an entry.
	 */
	public static void logInfo(String tag, String message) {
		synchronized (logLock) {
			Log.i(tag, formatLogMessage(message, null));
		}
	}

	public static void logDebug(String tag, String message) {
		synchronized (logLock) {
			Log.d(tag, formatLogMessage(message, null));
		}
	}

	public static void logWarn(String tag, String message) {
		synchronized (logLock) {
			Log.w(tag, formatLogMessage(message, null));
		}
	}

	public static void logError(String tag, String message) {
		synchronized (logLock) {
			Log.e(tag, formatLogMessage(message, null));
		}
	}

	public static void logWarnThrowable(String tag, String message, Throwable throwable) {
		synchronized (logLock) {
			Log.w(tag, formatLogMessage(message, throwable));
		}
	}

	public static void logErrorThrowable(String tag, String message, Throwable throwable) {
		synchronized (logLock) {
			Log.e(tag, formatLogMessage(message, throwable));
		}
	}

	public static final Object logLock = new Object();

	/**
	 * Looks through the throwable's cause chain, and if any cause is an UnknownHostException, a
	 * one-line note replaces the stack trace. Otherwise the full trace is trimmed and its tabs
	 * become four spaces. The text is appended on new lines indented by two spaces, so a message x
	 * with such a cause becomes x, a newline, two spaces, the note and a final newline. With no
	 * throwable, the message is returned unchanged.
	 */
	public static String formatLogMessage(String message, Throwable throwable) {
		String stackTrace = null;
		if (throwable != null) {
			// Taking logLock again from inside a logging method does not block, because Java
			// monitors are reentrant.
			synchronized (logLock) {
				Throwable cur = throwable;
				while (cur != null) {
					if (cur instanceof UnknownHostException) {
						stackTrace = "UnknownHostException (no network)";
						break;
					}
					cur = cur.getCause();
				}
				if (stackTrace == null) {
					stackTrace = Log.getStackTraceString(throwable)
						.trim().replace("\t", "    ");
				}
			}
		}
		if (!TextUtils.isEmpty(stackTrace)) {
			message += "\n  " + stackTrace.replace("\n", "\n  ") + '\n';
		}
		return message;
	}

    /**
     * Connects to server and returns the names of the shares that pass the type filter below.
     * IOExceptions pass through unchanged and other exceptions are wrapped in IOException.
     * sneakyThrow then lets either reach the caller, even though the method declares no checked
     * exception.
     */
    public static ArrayList<String> parseRemoteList(
    int port,
    String server,
    String username,
    String password) {

        try {
            SmbSettings.Builder chain = SmbSettings.newBuilder();

            chain.withTimeout(10L);
            chain.withSoTimeout(15L);
            ((SmbSettings) chain.config).getClass();
            SmbSettings settings = chain.build();

            // A port of 0 or less selects a fixed default. The resources close in reverse order,
            // the client before the connector, whether the listing succeeds or throws.
            try (SmbConnector connector = new SmbConnector(settings);
            Client client = SmbConnections.connect(
				connector,
				server, port <= 0 ? 0x01BD : port)) {

                // An empty username logs in anonymously with an empty name and password; otherwise
                // the given credentials are used.
                Context2 session = client.authenticate(
					username.isEmpty()
					? new AuthenticationContext("", new char[0], null)
					: new AuthenticationContext(username, password.toCharArray(), null));

                MultiTypeDelegate d = new MultiTypeDelegate(
					RpcTransportFactory.SERVER_SERVICE.createTransport(session), (byte) 16);

                ArrayList<String> names = new ArrayList<>();

                // The entries come from a remote call over a server-service transport opened on
                // the authenticated session. An entry is kept only when its type has the low four
                // bits and the top bit clear and its name is non-empty.
                for (ShareEntry info : (ArrayList<ShareEntry>) d.enumerateShares()) {
                    int type = info.type;
                    // disk shares only, no special (hidden/admin) shares
                    if ((type & 0xF) == 0 &&
                        (type & 0x80000000) == 0 &&
                        info.name != null &&
                        !info.name.isEmpty()) {

                        names.add(info.name);
                    }
                }
                return names;

            } catch (IOException e) {
                throw e;

            } catch (Exception e) {
                throw new IOException(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
}
