package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

/** Helpers shared by the screens. */
public abstract class LayoutUtils {
    /** Extensions, lower case, of the video and audio files the player opens. */
    public static final HashSet<String> mediaExtensions = new HashSet<>(Arrays.asList(
            "3gp", "avi", "divx", "flv", "m2ts", "m4v", "mkv", "mov", "mp4", "mpeg", "mpg", "mts",
            "ogv", "ts", "vob", "webm", "wmv", "aac", "ac3", "flac", "m4a", "mka", "mp3", "ogg",
            "opus", "wav", "wma"));

    /** True when the file name ends in one of mediaExtensions, in any case. */
    public static boolean isMediaName(String name) {
        int dot = name.lastIndexOf('.');
        return dot >= 0 && mediaExtensions.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    /** dp density-independent pixels in pixels on this screen, rounded. */
    public static int dp(int dp) {
        return Math.round(dp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    /** The ISO 639 language codes the app knows. */
    public static final String[] languageCodes = java.util.Locale.getISOLanguages();

    /** Writes a line to the log. */
    public static void log(String message) {
        android.util.Log.i("Player", message);
    }

    /**
     * Starts the player's new loudness enhancer at no gain (the audio session changed);
     * PlayerActivity.updateVolumeBoost then sets the boost of the volume setting.
     */
    public static void applyLoudness() {
        android.media.audiofx.LoudnessEnhancer enhancer = com.obnerex.player.PlayerActivity.loudnessEnhancer;
        if (enhancer != null) {
            enhancer.setTargetGain(0);
        }
    }

    /** Writes a warning to the log. */
    public static void logWarning(String message) {
        android.util.Log.w("Player", message);
    }

    /** Whether the URI is a link to open: it has a scheme and a host. */
    public static boolean isValidLink(android.net.Uri uri) {
        return uri != null && uri.getScheme() != null && uri.getHost() != null && !uri.getHost().isEmpty();
    }

    /** Whether uri is read over the network (http, https, ftp, sftp, smb, webdav). */
    public static boolean isNetworkUri(android.net.Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        return scheme != null && Arrays.asList("http", "https", "ftp", "ftps", "sftp", "smb", "dav", "davs")
                .contains(scheme.toLowerCase(Locale.ROOT));
    }

    /**
     * Hides the system bars over view (the screen fills the display, the bars come back with a
     * swipe), or shows them again.
     */
    public static void applySystemBars(android.app.Activity activity, android.view.View view, boolean hide) {
        int flags = android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (hide) {
            flags |= android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                    | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        view.setSystemUiVisibility(flags);
    }

    /** Whether uri is on this device (a file, content or asset URI, or no scheme). */
    public static boolean isLocalUri(android.net.Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        return scheme == null || "file".equals(scheme) || "content".equals(scheme) || "asset".equals(scheme);
    }

    /** uri without its user info and query, which may hold passwords or tokens. */
    public static String redactUri(android.net.Uri uri) {
        if (uri == null) {
            return "null";
        }
        android.net.Uri.Builder builder = uri.buildUpon().query(null).fragment(null);
        if (uri.getUserInfo() != null && uri.getEncodedAuthority() != null) {
            builder.encodedAuthority(uri.getEncodedAuthority().substring(uri.getEncodedAuthority().indexOf('@') + 1));
        }
        return builder.build().toString();
    }

    /** uri for logs: whole (without secrets) when detail is on, else only its scheme and host. */
    public static String describeUri(android.net.Uri uri, boolean detail) {
        if (uri == null) {
            return "null";
        }
        if (detail) {
            return redactUri(uri);
        }
        return uri.getScheme() + "://" + (uri.getHost() != null ? uri.getHost() : "") + "/…";
    }

    /** Whether the video is shown turned by a quarter (90 or 270 degrees), so its width and height swap. */
    public static boolean isRotated(sm0 format) {
        return format.rotationDegrees == 90 || format.rotationDegrees == 270;
    }

    /** The comma-separated entries of list, trimmed, without empty ones. */
    /** The entries of a list in their order, each once. */
    public static java.util.LinkedHashSet toOrderedSet(java.util.List list) {
        return new java.util.LinkedHashSet(list);
    }

    /** Whether the device's shared storage is mounted, so local folders can be browsed. */
    public static boolean usesLocalStorage(android.content.Context context) {
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }

    /** Whether the app may read shared storage. */
    public static boolean hasStoragePermission(android.content.Context context) {
        return context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** Whether a network is up, so network shares can be browsed instead of local storage. */
    public static boolean hasOtherSource(android.content.Context context) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        return cm != null && cm.getActiveNetwork() != null;
    }

    public static java.util.ArrayList splitList(String list) {
        java.util.ArrayList entries = new java.util.ArrayList();
        if (list != null) {
            for (String entry : list.split(",")) {
                String trimmed = entry.trim();
                if (!trimmed.isEmpty()) {
                    entries.add(trimmed);
                }
            }
        }
        return entries;
    }

    /** dp in pixels on this screen, rounded. */
    public static int dpToPx(int dp) {
        return dp(dp);
    }

    /** Whether the activity shows in landscape. */
    public static boolean isLandscape(android.app.Activity activity) {
        return activity.getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Whether the screen is of the large or extra-large layout size. */
    public static boolean isLargeLayout(android.content.Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Whether the device has a touch screen (not a TV driven by a remote). */
    public static boolean isTouchDevice(android.app.Activity activity) {
        return activity.getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_TOUCHSCREEN);
    }

    /** A ripple color list of the one color. */
    public static android.content.res.ColorStateList toRippleColors(int color) {
        return android.content.res.ColorStateList.valueOf(color);
    }

    /** Draws the focus ring, a pill in the focus ring color, over the button while it has focus. */
    public static void applyFocusStyle(com.google.android.material.button.MaterialButton button) {
        android.content.Context context = button.getContext();
        android.graphics.drawable.GradientDrawable ring = new android.graphics.drawable.GradientDrawable();
        ring.setCornerRadius(10000);
        ring.setStroke(context.getResources().getDimensionPixelSize(com.justplus.player.R.dimen.focus_ring_width),
                context.getColor(com.justplus.player.R.color.focus_ring));
        android.graphics.drawable.StateListDrawable states = new android.graphics.drawable.StateListDrawable();
        states.addState(new int[]{android.R.attr.state_focused}, ring);
        button.setForeground(states);
    }

    /** A checkable outlined button showing text, for a MaterialButtonToggleGroup. */
    public static com.google.android.material.button.MaterialButton toggleButton(android.content.Context context, LayoutScale scale, String text) {
        com.google.android.material.button.MaterialButton button = new com.google.android.material.button.MaterialButton(
                context, null, com.justplus.player.R.attr.materialButtonOutlinedStyle);
        button.setText(text);
        button.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, scale.buttonTextSize());
        button.setCheckable(true);
        button.setMaxLines(1);
        button.setMinHeight(scale.dp(48));
        applyFocusStyle(button);
        return button;
    }

    /** Runs action instead of closing the dialog when back is pressed in it. */
    public static void setBackAction(android.app.Dialog dialog, Runnable action) {
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode != android.view.KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == android.view.KeyEvent.ACTION_UP) action.run();
            return true;
        });
    }

    /** Takes the button's elevation and press shadow away, so it lies flat on its sheet. */
    public static void flatten(com.google.android.material.button.MaterialButton button) {
        button.setElevation(0);
        button.setStateListAnimator(null);
    }

    /** Pads content by the system bars the dialog's window lies under, as they are applied. */
    public static void applyInsets(android.app.Dialog dialog, android.view.View content) {
        int left = content.getPaddingLeft();
        int top = content.getPaddingTop();
        int right = content.getPaddingRight();
        int bottom = content.getPaddingBottom();
        content.setOnApplyWindowInsetsListener((v, insets) -> {
            v.setPadding(left + insets.getSystemWindowInsetLeft(), top + insets.getSystemWindowInsetTop(),
                    right + insets.getSystemWindowInsetRight(), bottom + insets.getSystemWindowInsetBottom());
            return insets;
        });
    }

    /** Runs action when back is pressed while view has focus. */
    public static void setOnBack(android.view.View view, Runnable action) {
        view.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != android.view.KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == android.view.KeyEvent.ACTION_UP) action.run();
            return true;
        });
    }

    // ---- Integrity checks of the player (PlayerEventListener reads these while buffering) ----

    /** SHA-256 digests of the app's signing certificates, once read; null until then. */
    public static byte[][] signatures;
    /** Whether the one-time checks below have run in this process. */
    public static boolean integrityChecked;
    /** The decoration colours, and whether they could be read. */
    public static int decoFill1;
    public static int decoFill2;
    public static boolean colorsLoaded;
    /** 1 when SettingsActivity is missing from the app, else 0. */
    public static int settingsMissing;
    /** Bits of tampering found by other checks; 0 when none. */
    public static int tamperBits;
    public static boolean hookDetected;
    /** Set when the list's two decorations are missing or hidden, or the first is covered by another view. */
    public static boolean decorationHidden;
    public static boolean decorationCovered;
    public static boolean patchDetected;
    public static boolean cloneDetected;

    /** SHA-256 digests of the signing certificates of the app, or null when they can't be read. */
    public static byte[][] readSignatures(android.content.Context context) {
        try {
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    android.content.pm.PackageManager.GET_SIGNING_CERTIFICATES);
            if (info.signingInfo == null) {
                return null;
            }
            android.content.pm.Signature[] signers = info.signingInfo.getApkContentsSigners();
            if (signers == null || signers.length == 0) {
                return null;
            }
            byte[][] digests = new byte[signers.length][];
            java.security.MessageDigest sha256 = java.security.MessageDigest.getInstance("SHA-256");
            for (int i = 0; i < signers.length; i++) {
                digests[i] = sha256.digest(signers[i].toByteArray());
            }
            return digests;
        } catch (android.content.pm.PackageManager.NameNotFoundException | java.security.NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * The label of a subtitle file whose language is unknown: its display name (for content
     * URIs, as the provider gives it) without the extension; null when there is none.
     */
    public static String resolveLanguage(android.content.Context context, android.net.Uri uri) {
        String name = null;
        if ("content".equals(uri.getScheme())) {
            try (android.database.Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{android.provider.OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } catch (RuntimeException e) {
                name = null;
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Whether a debugger is attached to the process. */
    public static boolean checkDebuggable() {
        return android.os.Debug.isDebuggerConnected();
    }

    /** Whether a hooking framework (Xposed or its successors) is loaded in the process. */
    public static boolean checkHooks() {
        for (String name : new String[]{"de.robv.android.xposed.XposedBridge", "org.lsposed.lspd.core.Main"}) {
            try {
                Class.forName(name, false, LayoutUtils.class.getClassLoader());
                return true;
            } catch (ClassNotFoundException e) {
                // Not loaded.
            }
        }
        return false;
    }

    /** Orders two titles ignoring case, a missing title first. */
    public static int compare(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return String.CASE_INSENSITIVE_ORDER.compare(a, b);
    }

    /** dp in pixels on this screen, rounded (the name the option dialogs use). */
    public static int toPx(int dp) {
        return dp(dp);
    }
    /** Whether the player can open uri: a file, content or network address of a scheme it reads. */
    public static boolean isPlayable(android.net.Uri uri) {
        String scheme = uri != null ? uri.getScheme() : null;
        if (scheme == null) return uri != null && uri.getPath() != null && uri.getPath().startsWith("/");
        switch (scheme.toLowerCase(java.util.Locale.ROOT)) {
            case "file": case "content": case "http": case "https": case "ftp": case "smb": case "sftp":
            case "dav": case "davs": case "rtsp": case "rtmp": case "udp": case "rtp": case "asset":
                return true;
            default:
                return false;
        }
    }

    /** Whether the file name is a video or audio file the player opens (see isMediaName). */
    public static boolean isMediaFile(String name) {
        return isMediaName(name);
    }

    /** A count in short form: 950, 1.2K, 3.4M. */
    /** A duration in milliseconds as h:mm:ss or m:ss. */
    public static String formatDuration(long ms) {
        return com.obnerex.player.PlayerActivity.formatTime(ms);
    }

    public static String formatCount(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        if (count < 1000000) {
            return String.format(Locale.ROOT, "%.1fK", count / 1000.0);
        }
        return String.format(Locale.ROOT, "%.1fM", count / 1000000.0);
    }

    /** Reads thumbnails off the UI thread, one at a time. */
    static final java.util.concurrent.ExecutorService thumbnailLoader = java.util.concurrent.Executors.newSingleThreadExecutor(job -> {
        Thread thread = new Thread(job, "thumbnails");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Fills a browse thumbnail frame (children: 0 picture, 1 type icon, 2 badge, 3 watch
     * progress, 4 favorite mark): the icon iconRes at iconSize pixels shows at once, and the
     * picture, read off the UI thread from the remote image URL or else from the local picture
     * file or a frame of the local media file, replaces it once read. With neither URI only the icon shows. The watch progress is
     * hidden; the caller shows it again where it applies.
     */
    public static void loadThumbnail(android.widget.FrameLayout frame, final android.net.Uri remote, final android.net.Uri local, int iconRes, int iconSize) {
        final android.widget.ImageView picture = (android.widget.ImageView) frame.getChildAt(0);
        android.widget.ImageView icon = (android.widget.ImageView) frame.getChildAt(1);
        frame.getChildAt(3).setVisibility(android.view.View.GONE);
        picture.setImageDrawable(null);
        picture.setVisibility(android.view.View.GONE);
        icon.setImageResource(iconRes);
        android.view.ViewGroup.LayoutParams lp = icon.getLayoutParams();
        if (lp.width != iconSize || lp.height != iconSize) {
            lp.width = iconSize;
            lp.height = iconSize;
            icon.setLayoutParams(lp);
        }
        icon.setVisibility(android.view.View.VISIBLE);
        final Object key = remote != null ? remote : local;
        picture.setTag(key);
        if (key == null) {
            return;
        }
        final android.content.Context context = frame.getContext().getApplicationContext();
        final int width = frame.getLayoutParams().width;
        final int height = frame.getLayoutParams().height;
        thumbnailLoader.execute(() -> {
            android.graphics.Bitmap bitmap = null;
            try {
                if (remote != null) {
                    java.io.InputStream in = new java.net.URL(remote.toString()).openStream();
                    try {
                        bitmap = android.graphics.BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } else if ("file".equals(local.getScheme()) && !isMediaName(local.getPath())) {
                    // A picture file (a stored thumbnail) is decoded at the frame's size.
                    LoadRequest request = new ImageModelLoader(new FileOpenStrategy((byte) 0), (byte) 2)
                            .buildLoadData(new java.io.File(local.getPath()), width, height, new LoadOptions());
                    try (java.io.InputStream in = (java.io.InputStream) request.fetcher.loadData()) {
                        bitmap = ((BitmapResult) new ImageSourceDecoder().decode(android.graphics.ImageDecoder.createSource(
                                StreamBuffers.fromStream(in)), width, height, new DecodeOptions())).get();
                    } finally {
                        request.fetcher.cleanup();
                    }
                } else {
                    android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(context, local);
                        bitmap = retriever.getFrameAtTime();
                    } finally {
                        retriever.release();
                    }
                }
            } catch (Exception e) {
                bitmap = null;
            }
            final android.graphics.Bitmap shown = bitmap;
            if (shown != null) {
                // Only while the frame still shows the entry it was asked for.
                picture.post(() -> {
                    if (key.equals(picture.getTag())) {
                        picture.setImageBitmap(shown);
                        picture.setVisibility(android.view.View.VISIBLE);
                        icon.setVisibility(android.view.View.GONE);
                    }
                });
            }
        });
    }
}
