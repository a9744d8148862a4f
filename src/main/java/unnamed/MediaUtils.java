/*
 * Static helpers for a media player, gathered in one abstract class that holds no instance state
 * of its own. Parallel key, label and icon tables back the sort and field pickers, and theme
 * lookups turn attributes into interpolators and spring specs. A bit reader over byte arrays uses
 * a one-element int array as its moving cursor and feeds the Exp-Golomb decoding that
 * stripEmulationPrevention relies on to rewrite H.264 SPS frame timing. Other parts query an SNTP
 * server for a clock offset, keep a 1-based heap of watchdog timeouts, fill an image-loading
 * registry, encode sorted byte strings as a trie, and swap Event and Waiter fields under each
 * event's monitor.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;

import com.justplus.player.R;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class MediaUtils
{
    public static boolean initialized;
    public static long lastSyncTime;
    /**
     * Keys for the sort options. Index i here matches sortLabelIds[i], sortIconIds[i] and the row
     * sortOrderLabelIds[i], so all four arrays must keep the same order and the same length of
     * four.
     */
    public static final String [] sortKeys
            = new String [] {"name", "duration", "date", "size"};
    public static final int [] sortLabelIds
            = new int [] {R.string.browse_sort_name, R.string.browse_sort_duration,
                R.string.browse_sort_date, R.string.browse_sort_size};
    public static final int [] sortIconIds
            = new int [] {R.drawable.ic_title_24dp, R.drawable.ic_schedule_24dp,
                R.drawable.ic_event_24dp, R.drawable.ic_storage_24dp};
    /**
     * Each row holds the ascending label at index 0 and the descending label at index 1.
     */
    public static final int [][] sortOrderLabelIds = new int [][] {
            {R.string.browse_sort_ascending, R.string.browse_sort_descending},
            {R.string.browse_sort_duration_ascending, R.string.browse_sort_duration_descending},
            {R.string.browse_sort_date_ascending, R.string.browse_sort_date_descending},
            {R.string.browse_sort_size_ascending, R.string.browse_sort_size_descending}
    };
    /**
     * Keys for the displayable fields, parallel by index with fieldLabelIds and fieldIconIds; each
     * of the three arrays has nine entries. indexOfString turns a key into that shared index.
     */
    public static final String [] fieldKeys = new String [] {"duration", "total", "thumbnail",
            "progress", "path", "size", "date", "resolution", "extension"};
    public static final int [] fieldLabelIds
            = new int [] {R.string.browse_field_duration, R.string.browse_field_total,
                R.string.browse_field_thumbnail, R.string.browse_field_progress,
                R.string.browse_field_path, R.string.browse_field_size, R.string.browse_field_date,
                R.string.browse_field_resolution, R.string.browse_field_extension};
    public static final int [] fieldIconIds
            = new int [] {R.drawable.ic_schedule_24dp, R.drawable.ic_playlist_24dp,
                R.drawable.ic_image_24dp, R.drawable.ic_play_arrow_24dp,
                R.drawable.ic_folder_open_24dp, R.drawable.ic_storage_24dp,
                R.drawable.ic_event_24dp, R.drawable.ic_aspect_ratio_24dp,
                R.drawable.ic_description_24dp};
    /**
     * The four-byte 0,0,0,1 form of the Annex B start code; the scanners below look only for its
     * three-byte 0,0,1 tail.
     */
    public static final byte [] annexBStartCode = {0, 0, 0, 1};
    public static final Object lock = new Object ();
    /**
     * awaitLock and fetchNtpTime enter this monitor and leave it at once, so those calls block
     * only while some other thread holds it.
     */
    public static final Object monitorLock = new Object ();

    /**
     * Looks up each key of ss in map and chains the Accumulators it finds. Without an ou, a null
     * ss gives null, a single key returns the mapped object itself (null when absent) without
     * wrapping it, several keys build a fresh Accumulator, and an empty ss yields null. With an
     * ou, the keys are chained into it and ou itself is returned, unchanged when ss is null or
     * empty. Example: ou null and ss {"a","b"} give a new Accumulator chaining map.get("a") and
     * then map.get("b").
     */
    public static Accumulator appendMapped (Accumulator ou, String [] ss,
                                     Map map)
    {if (ou == null)
     {if (ss == null)
      {return null;}
      else if (ss.length == 1)
      {return (Accumulator) map.get (ss [0]);}
      else if (ss.length > 1)
      {ou = new Accumulator ();
       for (String s: ss) {ou.chain ((Accumulator) map.get (s));}
       return ou;}}
     else
     {if (ss != null && ss.length == 1)
     {ou.chain ((Accumulator) map.get (ss [0]));}
      else if (ss != null && ss.length > 1)
      {for (String s: ss) {ou.chain ((Accumulator) map.get (s));}}}
     return ou;}

    /**
     * Resolves a motion-easing theme attribute into an interpolator. An attribute that can't be
     * resolved returns defaultInterpolator. A string value is either a cubic-bezier(...) or
     * path(...) expression parsed here, or is otherwise loaded as an interpolator resource. Any
     * value that isn't a string logs an error and returns null. Example: "cubic-bezier(0.2,0,0,1)"
     * loses its 13-character prefix and its closing parenthesis, splits into four numbers and
     * yields PathInterpolator(0.2, 0, 0, 1).
     */
    public static TimeInterpolator resolveMotionEasing (Context context, int attrResId,
                                          TimeInterpolator defaultInterpolator)
    {var value = new TypedValue ();
     if (!context.getTheme ().resolveAttribute (attrResId, value, true))
     {return defaultInterpolator;}
     if (value.type == TypedValue.TYPE_STRING)
     {String v = String.valueOf (value.string);
      // A string in neither expression form is loaded through value.resourceId, so an attribute
      // that points at an interpolator resource takes this path.
      if (!isFunctionCall (v, "cubic-bezier")
              && !isFunctionCall (v, "path"))
      {return AnimationUtils.loadInterpolator (context, value.resourceId);}
      if (isFunctionCall (v, "cubic-bezier"))
      {String [] xs = v.substring (13, v.length () - 1).split (",");
       // Each of the four parts must parse as a float in [0, 1]. parseControlPoint throws
       // otherwise, and a NumberFormatException from a part that isn't a number passes straight
       // through.
       if (xs.length == 4)
      {var a = parseControlPoint (xs, 0);
       var b = parseControlPoint (xs, 1);
       var c = parseControlPoint (xs, 2);
       var d = parseControlPoint (xs, 3);
       return new PathInterpolator (a, b, c, d);}
      // A count other than four goes to failWithCount together with the message; null follows only
      // if that call returns.
      EmptyMarker.failWithCount (xs.length,
              "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ");
      return null;}
      if (isFunctionCall (v, "path"))
      {v = v.substring (5, v.length () - 1);
       var path = new Path ();
       var xs = FontFileCache.parsePathData (v);
       // A RuntimeException while the parsed data is applied is logged with the data string and
       // becomes a null result instead of propagating.
       try
      {FontFileCache.applyPath (xs, path);}
       catch (RuntimeException e)
      {Log.error ("Error in parsing " + v,
              e);
       return null;}
       return new PathInterpolator (path);}
      Logger2.error ("Invalid motion easing type: " + v);
      return null;}
     Logger2.error ("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
     return null;}

    /**
     * Reads stiffness and damping from the spring style named by the motionSpringFastSpatial theme
     * attribute, falling back to the standard fast spatial spring style when the theme doesn't set
     * it. Float.MIN_VALUE is the default used to detect a missing attribute, so a style lacking
     * either value throws IllegalArgumentException. The finally block recycles the TypedArray on
     * both paths.
     */
    public static SpringSpec resolveSpringSpec (Context context)
    {var value = ResolveAttr.resolve (context.getTheme (),
            R.attr.motionSpringFastSpatial);
     TypedArray array;
     var ts = MotionSpringAttrs.SPRING_ATTRS;
     if (value == null)
     {array = context.obtainStyledAttributes
             (null, ts, 0,
                     R.style.Motion_Material3_Spring_Standard_Fast_Spatial);}
     else
     {array = context.obtainStyledAttributes
             (value.resourceId, ts);}
     var spec = new SpringSpec ();
     try
     {int g = 1;
      // Index 1 of SPRING_ATTRS is read as stiffness and index 0 as damping, so these indexes must
      // match that array's order.
      float stiffness = array.getFloat (g, Float.MIN_VALUE);
      if (stiffness == Float.MIN_VALUE)
      {throw new IllegalArgumentException
              ("A MaterialSpring style must have stiffness value.");}
      g = 0;
      var y = array.getFloat (g, Float.MIN_VALUE);
      if (y == Float.MIN_VALUE)
      {throw new IllegalArgumentException
              ("A MaterialSpring style must have a damping value.");}
      spec.setStiffness (stiffness);
      spec.setDamping (y);}
     finally {array.recycle ();}
     return spec;}

    /**
     * Maps the unsigned Exp-Golomb value k to a signed one: odd k gives (k + 1) / 2 and even k
     * gives -(k / 2). Example: 0, 1, 2, 3 and 4 become 0, 1, -1, 2 and -2. The shared cursor in vs
     * advances past the code.
     */
    public static int readSignedExpGolomb
            (byte [] ls, int [] vs)
    {int x = readUnsignedExpGolomb (ls, vs);
     return (x & 1) == 1 ? (x + 1) / 2 : -(x / 2);}

    /**
     * Sums the elevation of every View ancestor into the background's parentAbsoluteElevation, and
     * calls updateZ only when that sum changed. Nothing happens when the elevation overlay is
     * absent or disabled. Example: parents at 2f and 4f give 6f, and a second call on the same
     * tree does no work.
     */
    public static void updateElevation (View view, SheetBackground background)
    {var overlay = background.state.elevationOverlay;
     if (overlay == null || !overlay.enabled) {return;}
     ViewParent parent = view.getParent ();
     var y = 0f;
     while (parent instanceof View)
     {y += ((View) parent).getElevation ();
      parent = parent.getParent ();}
     var state = background.state;
     if (state.parentAbsoluteElevation != y)
     {state.parentAbsoluteElevation = y;
      background.updateZ ();}}

    /**
     * Returns the index of the first 0,0,1 byte triple at or after i, or limit when none begins
     * before limit - 2. The bound l + 2 < limit keeps all three reads below limit, and absolute
     * get leaves the buffer's position untouched. Example: bytes 7,0,0,1 with i = 0 give 1.
     */
    public static int findNalStart
            (ByteBuffer buffer, int i, int limit)
    {int l = i;
     for (l = i; l + 2 < limit; l++)
     if (buffer.get (l) == 0
             && buffer.get (l + 1) == 0
             && buffer.get (l + 2) == 1)
     {return l;}
     return limit;}

    /**
     * XORs every segment the cursor visits with the key bs, repeating the key cyclically. keyIndex
     * carries across segments, so a 5-byte key continues at its third byte when the previous
     * segment covered two bytes. The getClass calls throw NullPointerException early on a null
     * argument. A zero-length key fails with ArithmeticException as soon as a segment has bytes.
     */
    public static void xorStream (BufferCursor source, byte [] bs)
    {source.getClass ();
     bs.getClass ();
     int keyIndex = 0;
     final int keyLength = bs.length;
     long offset;
     do
     {var bytes = source.data;
      var start = source.start;
      var end = source.end;
      if (bytes != null)
      {for (int i = start; i < end; i++)
       {int j = keyIndex % keyLength;
         bytes [i] = (byte) ((int) bytes [i] ^ (int) bs [j]);
         keyIndex = j + 1;}}
      // Stops with a warning once the cursor's offset reaches the size of the underlying buffer.
      // Otherwise it seeks to the byte after the current segment, with offset -1 meaning start
      // from 0, and loops until seek returns -1.
      long position = source.offset;
      var sink = source.buffer;
      sink.getClass ();
      if (position == sink.size)
      {Logger2.warn ("no more bytes");
       return;}
      offset = source.offset;}
      while (source.seek (offset == -1L ? 0L : offset + (long) (source.end - source.start)) != -1L);}

    /**
     * Decodes one unsigned Exp-Golomb code. It counts zero bits up to the first 1, which the loop
     * consumes, then reads that many more bits and adds 2^i - 1. Example: bits 0 0 1 0 1 give i =
     * 2 and suffix 01 = 1, so the result is 3 + 1 = 4. More than 31 leading zeros throws
     * IndexOutOfBoundsException; stripEmulationPrevention catches that, along with reads past the
     * end of the array.
     */
    public static int readUnsignedExpGolomb
            (final byte [] ls, final int [] is)
    {int i = 0;
     while (readBits (ls, is, 1) == 0L)
    {if (++i > 31)
     {throw new IndexOutOfBoundsException ("not an Exp-Golomb code");}}
     return (1 << i) - 1 + (int) readBits (ls, is, i);}

    /**
     * Writes the low 32 bits of value into data, most significant first, starting at bitOffset. It
     * sets or clears one bit at a time and leaves all other bits as they were. Bits inside a byte
     * count from its top bit, so bitOffset 3 touches mask 0x10 of data[0]. data must hold at least
     * bitOffset + 32 bits.
     */
    public static void writeBits
            (final int bitOffset, final long value, final byte [] data)
    {int i = bitOffset;
     for (int j = 31; j >= 0; j--)
     {int mask = 1 << 7 - (i & 7);
       data [i >> 3] = (byte) ((value >> j & 1L) == 1L
               ? (int) data [i >> 3] | mask : (int) data [i >> 3] & (mask ^ -1));
       i++;}}

    /**
     * Writes s to fos in charset. A string under 16384 characters is encoded in one getBytes call.
     * A longer one goes through a CharsetEncoder that replaces malformed or unmappable input, in
     * chunks of up to 8192 characters, and each chunk's bytes are written before the next chunk is
     * copied in.
     */
    public static final void writeStringTo
            (FileOutputStream fos, String s, Charset charset)
    throws IOException
    {if (s.length() < 16384)
    {// Common case: short strings. Encode into a temporary byte[] for speed.
       final byte[] bytes = s.getBytes(charset); bytes.getClass();
       fos.write(bytes);
       return;}
    // Less common: long strings. Use CharsetEncoder to iterate through chunks.
    CharsetEncoder encoder = charset.newEncoder();
    CodingErrorAction action = CodingErrorAction.REPLACE;
    CharsetEncoder encoder1 = encoder.onMalformedInput(action).onUnmappableCharacter(action);
    // One reusable 8192-character window. The byte buffer below is 8192 times the rounded-up
    // maxBytesPerChar, so a full window always fits; with UTF-8, whose encoder reports 3.0, that
    // is 24576 bytes.
    CharBuffer charBuffer = CharBuffer.allocate(8192);
    encoder1.getClass();
    // assume worst case
    ByteBuffer byteBuffer = ByteBuffer.allocate(8192 *
      (int) (float) Math.ceil(encoder1.maxBytesPerChar()));
    byteBuffer.getClass();
    // number of characters carried over at the front of the buffer
    int carried = 0;
    int copyEnd;
    for (int copyStart = 0; copyStart < s.length(); copyStart = copyEnd)
    {int count = Math.min(8192 - carried, s.length() - copyStart);
    copyEnd = copyStart + count;
    char[] array = charBuffer.array(); array.getClass();
    s.getChars
       (copyStart, copyEnd, array, carried);
    charBuffer.limit(count + carried);
    // At most one character is expected to stay behind; the check after the write resets this to 0
    // when the encoder consumed the whole window.
    carried = 1;
    // The last chunk must be consumed completely (underflow).
    boolean lastChunk =
       copyEnd == s.length();
    // endOfInput is true only for the final chunk, so an earlier chunk may leave a trailing high
    // surrogate unconsumed until its partner arrives. Any result other than underflow logs a
    // warning and stops writing the rest.
    if (!encoder1.encode(charBuffer, byteBuffer, lastChunk).isUnderflow())
    {Logger2.warn ("Check failed.");
    break;}

    fos.write(byteBuffer.array(), 0, byteBuffer.position());

    // A character left unencoded is moved to the front of the buffer
    // so that it is sent again with the next chunk.
    if (charBuffer.position() != charBuffer.limit())
    {charBuffer.put(0, charBuffer.get());}
    else
    {carried = 0;}
    // Both buffers are cleared for reuse; clear doesn't erase the carried character already placed
    // at index 0.
    charBuffer.clear();
    byteBuffer.clear();}}

    /**
     * Returns the next timeout that has run out from the 1-based heap, whose slot 1 holds the
     * head, or waits. With an empty heap it waits up to AWAIT_MILLIS, then returns the HEAD
     * sentinel only if the heap is still empty and at least IDLE_NANOS have passed, and null
     * otherwise. A head that isn't due yet is waited on for its remaining time, and null is
     * returned. A null result means nothing was ready and the caller should call again.
     */
    public static WatchdogNode takeNextWatchdogNode ()
    throws InterruptedException
    {var queue = WatchdogNode.QUEUE;
    var node = ((WatchdogNode []) queue.nodes) [1];
    if (node == null)
    {long start = System.nanoTime ();
    WatchdogNode.CONDITION.await (WatchdogNode.AWAIT_MILLIS, TimeUnit.MILLISECONDS);
    return (((WatchdogNode []) queue.nodes) [1] == null
            && System.nanoTime () - start >= WatchdogNode.IDLE_NANOS)
            ? WatchdogNode.HEAD : null;}

    var waitNanos = node.deadlineNanos - System.nanoTime ();

    // The head of the queue hasn't timed out yet. Await that.
    if (waitNanos > 0)
    {WatchdogNode.CONDITION.await (waitNanos, TimeUnit.NANOSECONDS); return null;}

    // The head of the queue has timed out. Remove it.
    queue.remove (node);
    // A head that has run out is removed from the heap before it is returned, and is marked with
    // state 2.
    node.state = 2;

    return node;}

    /**
     * Reads bitCount bits at the cursor is[0], most significant first, then advances the cursor so
     * that successive calls walk the array. A bitCount above 64 would shift the earlier bits out
     * of the result.
     */
    public static long readBits (final byte [] ls, final int [] is, final int bitCount)
    {long bit = readBitsAt (is [0], ls, bitCount);
    is [0] += bitCount;
    return bit;}

    /**
     * Appends a trie node to trieBytes for strings[fromIndex, toIndex) at depth byteStringOffset,
     * recursing for its children. indexes[i] is the value stored for strings[i]. The range must be
     * non-empty, sorted so that strings sharing a byte at this depth sit together, and made of
     * strings at least byteStringOffset long. Otherwise an error is logged and nothing is written.
     */
    public static void buildTrie (long rootBase,
                                   ByteSink trieBytes, int byteStringOffset, ArrayList<KeyEntry> strings,
                                   int fromIndex, int toIndex,
                                   ArrayList<Number> indexes)
    {if (fromIndex >= toIndex) {Logger2.error ("Failed requirement.");
    return;}
     for (int i = fromIndex; i < toIndex; ++i)
    {if (strings.get (i).length () < byteStringOffset)
    {Logger2.error ("Failed requirement.");
    return;}}
     // A string that ends exactly at this depth is the range's prefix. Its index is stored as
     // prefixIndex, which is -1 otherwise, and the remaining strings start at first.
     KeyEntry from = strings.get (fromIndex);
     KeyEntry to = strings.get (toIndex - 1);
     int prefixIndex;
     int first;
     if (byteStringOffset == from.length ())
    {prefixIndex = indexes.get (fromIndex).intValue ();
    first = fromIndex + 1;
    from = strings.get (first);}
     else
    {prefixIndex = -1;
    first = fromIndex;}
     // Different first and last bytes at this depth make a select node: the choice count,
     // prefixIndex, one byte per distinct value, then one entry per choice. Example: "ab", "ac"
     // and "b" at depth 0 give count 2, bytes a and b, a child for the "a" pair and a leaf index
     // for "b".
     if (from.byteAt (byteStringOffset) != to.byteAt (byteStringOffset))
    {int selectChoiceCount = 1;
    for (int i = first + 1; i < toIndex; ++i)
    {if (strings.get (i - 1).byteAt (byteStringOffset) != strings.get (i).byteAt (byteStringOffset))
    {++selectChoiceCount;}}
     // Base for the child offsets: rootBase, plus the entries already in trieBytes (size / 4), two
     // header entries and two entries per choice. Each child's offset also adds whatever the
     // earlier children put into childBytes.
     long selectBytesSize = 2 + (trieBytes.size / 4) + rootBase + 2 * selectChoiceCount;
     trieBytes.writeByte (selectChoiceCount);
     trieBytes.writeByte (prefixIndex);
     for (int i = first; i < toIndex; ++i)
    {byte b = strings.get (i).byteAt (byteStringOffset);
    if (i == first || b != strings.get (i - 1).byteAt (byteStringOffset))
    {trieBytes.writeByte (b & 0xff);}}
     ByteSink childBytes = new ByteSink ();
     for (int i = first; i < toIndex;)
    {byte byteA = strings.get (i).byteAt (byteStringOffset);
    int rangeEnd;
    for (rangeEnd = i + 1; rangeEnd < toIndex; ++rangeEnd)
    {byte byteB = strings.get (rangeEnd).byteAt (byteStringOffset);
    if (byteA != byteB)
    {break;}}
     // A run of one string that ends right after this byte becomes a leaf holding its index. Any
     // other run gets a negated offset to a child node, built in childBytes at the next depth.
     if (i + 1 == rangeEnd && byteStringOffset + 1 == strings.get (i).length ())
    {trieBytes.writeByte (indexes.get (i).intValue ());}
     else
    {trieBytes.writeByte ((int) (selectBytesSize + (childBytes.size / 4)) * -1);
    buildTrie (selectBytesSize, childBytes, byteStringOffset + 1,
            strings, i, rangeEnd, indexes);}
     i = rangeEnd;}
     // The children follow their parent's entries, in the order their bytes were listed.
     trieBytes.writeAll (childBytes);}
    else
    {int i = byteStringOffset;
     for (int j = Math.min (from.length (), to.length ()); i < j; ++i)
    {if (from.byteAt (i) != to.byteAt (i))
    {break;}}
     int expectedCount = i - byteStringOffset;
     int scanByteCount = expectedCount + 1;
     long scanBytesOffset = 2 + (trieBytes.size / 4) + rootBase + scanByteCount;
     trieBytes.writeByte (-expectedCount);
     trieBytes.writeByte (prefixIndex);
     for (i = byteStringOffset; i < byteStringOffset + expectedCount; ++i)
    {trieBytes.writeByte (from.byteAt (i) & 0xff);}
     // A lone string must end right after the common run, which gives a leaf index. Otherwise a
     // warning is logged and no entry follows.
     if (first + 1 == toIndex)
    {if (byteStringOffset + expectedCount != strings.get (first).length ())
    {Logger2.warn ("Check failed."); return;}
     trieBytes.writeByte (indexes.get (first).intValue ());}
     else
    {ByteSink childBytes = new ByteSink ();
     trieBytes.writeByte ((int) (scanBytesOffset + (childBytes.size / 4)) * -1);
     buildTrie (scanBytesOffset, childBytes, byteStringOffset + expectedCount,
             strings, first, toIndex, indexes);
     trieBytes.writeAll (childBytes);}}}

    /**
     * Closes closeable and never throws: any Throwable from close is handed to Closer.suppress
     * together with cause.
     */
    public static final void closeQuietly (Closeable closeable, Throwable cause)
    {try {closeable.close ();}
     catch (Throwable suppressed)
    {Closer.suppress (cause, suppressed);}}

    /**
     * Fills a new GlideRegistry using the pools and the application context taken from glide. It
     * adds header parsers, decoders grouped under the "Animation", "Bitmap", "BitmapDrawable" and
     * "legacy_append" names, encoders, model loaders, rewinders and transcoders. The registry is
     * returned only when list is empty.
     */
    public static GlideRegistry buildGlideRegistry
            (com.bumptech.glide.a glide, ArrayList list)
    {var pool = glide.l;
     var bitmapPool = glide.o;
     var context = glide.n;
     Context appContext = context.getApplicationContext ();
     var options = context.experiments;
     var registry = new GlideRegistry ();
     var defaultParser = new RequestListenerHolder ();
     var parserRegistry = registry.headerParsers;
     // The parser list is changed while holding parserRegistry's monitor.
     synchronized (parserRegistry)
     {parserRegistry.parsers.add (defaultParser);}
     // API 27 and later get an extra header parser, registered before the byte-parser setup below.
     if (Build.VERSION.SDK_INT >= 27)
     {registry.registerHeaderParser (new ImageHeaderParserImpl ());}
     Resources resources = appContext.getResources ();
     var parsers = registry.getHeaderParsers ();
     var byteGifDecoder = new ByteParserFactory
             (appContext, parsers, pool, bitmapPool);
     Object videoOption = com.bumptech.glide.load.resource.bitmap.b.d;
     var parcelBitmapDecoder = new com.bumptech.glide.load.resource.bitmap.b
             (pool, new BitmapDecodeKey ((byte) 3));
     Object downsampleOption = DownsamplerHolder.OPTION;
     var downsampler = new DownsamplerHolder
             (registry.getHeaderParsers (), resources.getDisplayMetrics (),
                     pool, bitmapPool);
     Decoder byteBufferBitmapDecoder;
     Decoder streamBitmapDecoder;
     // On API 28 and later, with a Names entry in the experiments map, stream and buffer bitmaps
     // use SourceDecoderA; otherwise both go through the downsampler-based decoders.
     if (Build.VERSION.SDK_INT >= 28
             && ((Map) options.entries).containsKey (Names.class))
     {streamBitmapDecoder = new SourceDecoderA ((byte) 1);
      byteBufferBitmapDecoder = new SourceDecoderA ((byte) 0);}
     else
     {byteBufferBitmapDecoder = new ResourceDecoderB (downsampler, (byte) 0);
      streamBitmapDecoder = new ResourceDecoderC
              (downsampler, bitmapPool, (byte) 2);}
     // Animated drawables from streams and buffers get these decoders only on API 28 and later.
     if (Build.VERSION.SDK_INT >= 28)
     {registry.appendDecoder ("Animation", InputStream.class,
             Drawable.class,
             new DecodePathDecoder (new DecodePath (parsers, bitmapPool), (byte) 1));
      registry.appendDecoder ("Animation", ByteBuffer.class,
              Drawable.class,
              new DecodePathDecoder (new DecodePath (parsers, bitmapPool), (byte) 0));}
     var contentLoaderB = new ContentLoaderB (appContext);
     var drawableByteEncoder = new BitmapEncoderB (bitmapPool);
     Object encoderOption = EncoderHolder.OPTION;
     Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
     var encoderHolderB = new EncoderHolder ((byte) 13);
     var gifEncoderHolderB = new EncoderHolderB ((byte) 17);
     ContentResolver contentResolver = appContext.getContentResolver ();
     registry.appendEncoder
             (ByteBuffer.class, new CornerTreatment ((byte) 17));
     registry.appendEncoder
             (InputStream.class,
                     new OnlyStreamLoader (bitmapPool, (byte) 28));
     registry.appendDecoder
             ("Bitmap", ByteBuffer.class,
                     Bitmap.class, byteBufferBitmapDecoder);
     registry.appendDecoder
             ("Bitmap", InputStream.class,
                     Bitmap.class, streamBitmapDecoder);
     // When Build.FINGERPRINT is "robolectric", the downsampler-based ParcelFileDescriptor bitmap
     // decoder and the second FileLoaderFactory rewinder are skipped.
     String fingerprint = Build.FINGERPRINT;
     if (!"robolectric".equals (fingerprint))
     {registry.appendDecoder
             ("Bitmap", ParcelFileDescriptor.class,
                     Bitmap.class, new ResourceDecoderB (downsampler, (byte) 1));}
     registry.appendDecoder
             ("Bitmap", AssetFileDescriptor.class,
                     Bitmap.class, new com.bumptech.glide.load.resource.bitmap.b
                     (pool, new BitmapDecodeKeyB ()));
     registry.appendDecoder
             ("Bitmap", ParcelFileDescriptor.class,
                     Bitmap.class, parcelBitmapDecoder);
     // The same identity factory is registered as the loader from Bitmap, GifFrameHolder, File,
     // Uri and Drawable to the same type.
     var unitFactory = CornerTreatment.IDENTITY;
     registry.appendModelLoader
             (Bitmap.class, Bitmap.class, unitFactory);
     registry.appendDecoder
            ("Bitmap", Bitmap.class,
                     Bitmap.class, new UnitDecoder ((byte) 1));
     registry.appendResourceEncoder
             (Bitmap.class, drawableByteEncoder);
     registry.appendDecoder
             ("BitmapDrawable", ByteBuffer.class,
                     BitmapDrawable.class, new ResourceDecoderC
                     (resources, byteBufferBitmapDecoder));
     registry.appendDecoder
             ("BitmapDrawable", InputStream.class,
                     BitmapDrawable.class, new ResourceDecoderC
                     (resources, streamBitmapDecoder));
     registry.appendDecoder
             ("BitmapDrawable", ParcelFileDescriptor.class,
                     BitmapDrawable.class, new ResourceDecoderC
                     (resources, parcelBitmapDecoder));
     registry.appendResourceEncoder
             (BitmapDrawable.class,
                     new DialogHolder (pool, drawableByteEncoder, (byte) 12));
     registry.appendDecoder
             ("Animation", InputStream.class,
                     GifDrawableHolder.class,
                     new StreamGifDecoder (parsers, byteGifDecoder, bitmapPool));
     registry.appendDecoder
             ("Animation", ByteBuffer.class,
                     GifDrawableHolder.class, byteGifDecoder);
     registry.appendResourceEncoder
             (GifDrawableHolder.class, new Loader ((byte) 18));
     registry.appendModelLoader
             (GifFrameHolder.class, GifFrameHolder.class, unitFactory);
     registry.appendDecoder
             ("Bitmap", GifFrameHolder.class,
                     Bitmap.class, new ResourceDecoderB (pool, (byte) 2));
     registry.appendDecoder
             ("legacy_append", Uri.class, Drawable.class,
                     contentLoaderB);
     registry.appendDecoder
             ("legacy_append", Uri.class, Bitmap.class,
                     new ResourceDecoderC (contentLoaderB, pool, (byte) 1));
     registry.registerRewinder (new FileLoaderFactory ((byte) 0));
     registry.appendModelLoader (File.class, ByteBuffer.class,
             new EncoderHolder ((byte) 17));
     registry.appendModelLoader (File.class, InputStream.class,
             new FileLoaderWrapper
             (new Loader ((byte) 13)));
     registry.appendDecoder ("legacy_append", File.class,
             File.class, new UnitDecoder ((byte) 0));
     registry.appendModelLoader (File.class, ParcelFileDescriptor.class,
             new FileLoaderWrapper
             (new EncoderHolderB ((byte) 12)));
     registry.appendModelLoader (File.class, File.class, unitFactory);
     registry.registerRewinder (new FileDescriptorFactory (bitmapPool));
     if (!"robolectric".equals (fingerprint))
     {registry.registerRewinder (new FileLoaderFactory ((byte) 2));}
     var pickPartLoader = new ResourceLoaderHolder (appContext, (byte) 2);
     var pickPageLoader = new ResourceLoaderHolder
             (appContext, (byte) 0);
     var bitmapVerifier = new ResourceLoaderHolder (appContext, (byte) 1);
     registry.appendModelLoader (Integer.TYPE, InputStream.class,
             pickPartLoader);
     registry.appendModelLoader (Integer.class, InputStream.class,
             pickPartLoader);
     registry.appendModelLoader (Integer.TYPE, AssetFileDescriptor.class,
             pickPageLoader);
     registry.appendModelLoader (Integer.class, AssetFileDescriptor.class,
             pickPageLoader);
     registry.appendModelLoader (Integer.TYPE, Drawable.class,
             bitmapVerifier);
     registry.appendModelLoader (Integer.class, Drawable.class,
             bitmapVerifier);
     registry.appendModelLoader (Uri.class, InputStream.class,
             new ResourceLoaderHolder (appContext, (byte) 9));
     registry.appendModelLoader (Uri.class, AssetFileDescriptor.class,
             new ResourceLoaderHolder (appContext, (byte) 8));
     var resourceUriLoader = new ResourceUriLoader (resources, (byte) 4);
     var resourceFdLoader = new ResourceUriLoader (resources, (byte) 2);
     var resourceStreamLoader = new ResourceUriLoader (resources, (byte) 3);
     registry.appendModelLoader (Integer.class, Uri.class,
             resourceUriLoader);
     registry.appendModelLoader(Integer.TYPE, Uri.class,
             resourceUriLoader);
     registry.appendModelLoader(Integer.class, AssetFileDescriptor.class,
             resourceFdLoader);
     registry.appendModelLoader(Integer.TYPE, AssetFileDescriptor.class,
             resourceFdLoader);
     registry.appendModelLoader(Integer.class, InputStream.class,
             resourceStreamLoader);
     registry.appendModelLoader(Integer.TYPE, InputStream.class,
             resourceStreamLoader);
     registry.appendModelLoader(String.class, InputStream.class, new DataUrlLoader((byte) 21));
     registry.appendModelLoader(Uri.class, InputStream.class, new DataUrlLoader((byte) 21));
     registry.appendModelLoader(String.class, InputStream.class, new NoOpUpdater((byte) 23));
     registry.appendModelLoader(String.class, ParcelFileDescriptor.class,
             new TagDispatcher((byte) 22));
     registry.appendModelLoader(String.class, AssetFileDescriptor.class,
             new NoOpUpdater((byte) 22));
     AssetManager assets = appContext.getAssets();
     registry.appendModelLoader(Uri.class, InputStream.class,
             new AssetStreamLoader(assets, (byte) 1));
     AssetManager fdAssets = appContext.getAssets();
     registry.appendModelLoader(Uri.class, AssetFileDescriptor.class,
             new AssetStreamLoader(fdAssets, (byte) 0));
     registry.appendModelLoader(Uri.class, InputStream.class,
             new ResourceLoaderHolder(appContext, (byte) 6));
     registry.appendModelLoader(Uri.class, InputStream.class,
             new ResourceLoaderHolder(appContext, (byte) 7));
     // Loaders built with a requested data type are added only from API 29.
     if (Build.VERSION.SDK_INT >= 29)
     {registry.appendModelLoader(Uri.class, InputStream.class,
             new QualifiedUriLoader(appContext, InputStream.class));
      registry.appendModelLoader(Uri.class, ParcelFileDescriptor.class,
              new QualifiedUriLoader(appContext, ParcelFileDescriptor.class));}
     registry.appendModelLoader(Uri.class, InputStream.class,
             new ContentUriLoader(contentResolver, (byte) 4));
     registry.appendModelLoader(Uri.class, ParcelFileDescriptor.class,
             new ContentUriLoader(contentResolver, (byte) 3));
     registry.appendModelLoader(Uri.class, AssetFileDescriptor.class,
             new ContentUriLoader(contentResolver, (byte) 2));
     registry.appendModelLoader(Uri.class, InputStream.class,
             new BitmapDecodeKeyB());
     registry.appendModelLoader
             (URL.class, InputStream.class,
                     new BitmapDecodeKey ((byte) 0));
     registry.appendModelLoader
             (Uri.class, File.class,
                     new ResourceLoaderHolder (appContext, (byte) 5));
     registry.appendModelLoader
             (GlideUrlHolder.class, InputStream.class,
                     new GlideContextOptions ((byte) 9));
     registry.appendModelLoader(byte[].class, ByteBuffer.class,
             new EncoderHolder((byte) 15));
     registry.appendModelLoader(byte[].class, InputStream.class,
             new EncoderHolder((byte) 16));
     registry.appendModelLoader(Uri.class, Uri.class, unitFactory);
     registry.appendModelLoader(Drawable.class, Drawable.class,
             unitFactory);
     registry.appendDecoder("legacy_append", Drawable.class,
             Drawable.class, new UnitDecoder((byte) 2));
     // Transcoders turn bitmaps into BitmapDrawable and bytes, and drawables and GIF drawables
     // into bytes, sharing the encoder holders built above.
     registry.registerTranscoder(Bitmap.class,
             BitmapDrawable.class,
             new ResourceUriLoader(resources, (byte) 0));
     registry.registerTranscoder(Bitmap.class, byte[].class,
             encoderHolderB);
     registry.registerTranscoder
             (Drawable.class, byte[].class,
                     new MediaStoreEncoder (pool, encoderHolderB, gifEncoderHolderB, (byte) 10));
     registry.registerTranscoder
             (GifDrawableHolder.class, byte[].class,
                     gifEncoderHolderB);
     var byteBufferDrawableDecoder = new com.bumptech.glide.load.resource.bitmap.b
             (pool, new BitmapDecodeKey ((byte) 2));
     registry.appendDecoder
             ("legacy_append", ByteBuffer.class,
                     Bitmap.class, byteBufferDrawableDecoder);
     registry.appendDecoder
             ("legacy_append", ByteBuffer.class,
                     BitmapDrawable.class, new ResourceDecoderC
                     (resources, byteBufferDrawableDecoder));
     // An empty list returns the finished registry; any element leads to EmptyMarker.fail instead.
     Iterator iterator = list.iterator ();
     if (!iterator.hasNext ())
     {return registry;}
     iterator.next ().getClass ();
     EmptyMarker.fail ();
     return null;}

    /**
     * Picks a loader by policy code: 1 gives FallbackLoader, while 0 and every other value give
     * EdgeTreatment.
     */
    public static BitmapLoader createPolicy (int policyType)
    {return switch (policyType)
             {case 0 -> new EdgeTreatment ();
              case 1 -> new FallbackLoader ();
              default -> new EdgeTreatment ();};}

    /**
     * Parses element x of xs as a float and requires it to lie within [0, 1], throwing
     * IllegalArgumentException with the value otherwise.
     */
    public static float parseControlPoint
            (String [] xs, int x)
    {var v = Float.parseFloat (xs [x]);
     if (v < 0 || v > 1)
     {throw new IllegalArgumentException
             ("Motion easing control point value must be between 0 and 1; instead got: " + v);}
     return v;}

    /**
     * Enters monitorLock and leaves it at once, which only waits until no other thread holds it.
     */
    public static void awaitLock ()
    {synchronized (monitorLock)
     {
     }}

    /**
     * Returns the significand of a finite double as a long. A normal value gets the implicit
     * leading 1 as bit 52. A value whose exponent reads -1023, meaning zero or a subnormal, has
     * its stored bits shifted left one place instead. Example: 1.0 gives 0x10000000000000, and 0.0
     * gives 0. NaN and infinity fail the argument check.
     */
    public static long doubleMantissaBits (final double value)
    {Checks.checkArgument ("not a normal value", isNormalDouble (value));
     long bits = Double.doubleToRawLongBits (value);
     long mantissa = bits & 0xfffffffffffffL;
     if (Math.getExponent (value) == -1023)
    {return mantissa << 1;}
     return mantissa | 0x10000000000000L;}

    /**
     * Returns the first index whose element equals x, or -1. A null element in xs throws
     * NullPointerException when it is reached.
     */
    public static int indexOfString (String x, String [] xs)
    {for (int i = 0; i < xs.length; ++i)
    {if (xs [i].equals (x))
    {return i;}}
     return -1;}

    /**
     * Schedules timeout on the watchdog heap. The first call creates the HEAD sentinel and starts
     * a daemon thread. The deadline is the earlier of start plus timeoutNanos and the node's own
     * deadline, or whichever of the two is set; a node with neither throws AssertionError.
     * Example: a 5 s timeout with a deadline 2 s away gives start + 2 s.
     */
    public static void pushWatchdogNode (WatchdogNode timeout)
    {if (WatchdogNode.HEAD == null)
    {
        WatchdogNode.HEAD = new WatchdogNode ();
     Thread watchdogThread = new WatchdogThread ("Okio Watchdog");
     watchdogThread.setDaemon (true);
     watchdogThread.start ();}

     var startNanos = System.nanoTime ();
     var timeoutNanos = timeout.timeoutNanos;
     var hasDeadline = timeout.hasDeadline;

     if (timeoutNanos != 0 && hasDeadline)
    {timeout.deadlineNanos = startNanos
     + Math.min (timeoutNanos, timeout.deadlineNanoTime () - startNanos);}
    else if (timeoutNanos != 0)
    {timeout.deadlineNanos = startNanos + timeoutNanos;}
    else if (hasDeadline)
    {timeout.deadlineNanos = timeout.deadlineNanoTime ();}
    else
    {throw new AssertionError ();}

    var queue = WatchdogNode.QUEUE;
    // The heap is 1-based, so the new node goes into slot size + 1 and slot 0 stays unused; an
    // array of length n holds n - 1 nodes.
    int index = queue.size + 1;
    queue.size = index;
    var nodes = (WatchdogNode []) queue.nodes;
    // Doubles the array once the new slot equals its length. Example: size 7 in an array of 8
    // makes index 8, so a 16-slot array replaces it.
    if (index == nodes.length)
    {// Grow the heap array.
     var grown = new WatchdogNode [index * 2];
     ArraysCompat.copyInto (0, 0, 14, nodes, grown);
     queue.nodes = grown;}
    queue.siftUp (index, timeout);
     // The watchdog is signalled only when the new node became the head, so that it can recompute
     // its wait around the new head.
     if (timeout.heapIndex == 1)
    {// The node became the head of the queue; wake the watchdog.
    WatchdogNode.CONDITION.signal ();}}

    /**
     * True for every finite value, including zero and subnormals, since Math.getExponent returns
     * 1024 only for NaN and infinity.
     */
    public static boolean isNormalDouble (double value)
    {return Math.getExponent (value) <= 1023;}

    /**
     * True when v has the form s(...). Example: "path(M0,0)" with s = "path".
     */
    public static boolean isFunctionCall (String v, String s)
    {return v.startsWith (s + "(") && v.endsWith (")");}

    /**
     * Wraps callback together with the shared CornerTreatment.DEFAULT handler.
     */
    public static CallbackWrapper newCallbackWrapper (BodyObserver callback)
    {var handler = CornerTreatment.DEFAULT;
     var wrapper = new CallbackWrapperImpl ();
     wrapper.callback = callback;
     wrapper.handler = handler;
     return wrapper;}

    /**
     * Queries an SNTP server and returns server time minus elapsedRealtime in milliseconds, so
     * adding SystemClock.elapsedRealtime() later gives the current server time. Each resolved
     * address is tried in turn with a one-second receive timeout, and the first reply returns.
     * Timeouts gather into one SocketTimeoutException, and that or any other Throwable, including
     * a failed name lookup, is rethrown unchecked.
     */
    public static long fetchNtpTime ()
    {try (var socket = new DatagramSocket ())
     {
         synchronized (monitorLock) {
         }
      socket.setSoTimeout (1_000);
      awaitLock ();

      var addresses = InetAddress.getAllByName ("time.android.com");
      SocketTimeoutException thrown = null;
      int timeouts = 0;
      // send a Simple Network Time Protocol (SNTP) request to each address in turn
      for (int index = 0; index < addresses.length; index++)
    {byte[] buffer = new byte[48];
     var packet = new DatagramPacket (buffer, 48, addresses [index], 123);

     // version 3, client mode
     buffer [0] = 0x1B;
     // Wall time and the monotonic tick count are read together, so the reply time can be derived
     // from ticks and isn't affected by wall-clock changes during the exchange.
     long requestTime = System.currentTimeMillis ();
     long requestTicks = SystemClock.elapsedRealtime ();
     // A zero wall time leaves the transmit timestamp as all zeros.
     if (requestTime == 0) {Arrays.fill (buffer, 40, 48, (byte) 0);}
     else
    {// write requestTime to buffer in 64-bit NTP format
     long seconds = requestTime / 1000;
     // seconds since 01.01.1900
     long ntpSeconds = seconds + 2208988800L;
     buffer [40] = (byte) (ntpSeconds >> 24);
     buffer [41] = (byte) (ntpSeconds >> 16);
     buffer [42] = (byte) (ntpSeconds >> 8);
     buffer [43] = (byte) ntpSeconds;
     // Scales the milliseconds within the second to a 32-bit binary fraction. Example: 500 ms
     // gives 0x80000000; its top three bytes go into 44 to 46, while byte 47 gets a random value.
     long fraction = (requestTime - seconds * 1000) * 0x100000000L / 1000;
     buffer [44] = (byte) (fraction >> 24);
     buffer [45] = (byte) (fraction >> 16);
     buffer [46] = (byte) (fraction >> 8);
     buffer [47] = (byte) (Math.random () * 255.0);}

     socket.send (packet);

     // read response
     var response = new DatagramPacket (buffer, 48);
     // A timeout keeps the first exception and adds later ones to it as suppressed. The loop moves
     // on to the next address until an eleventh timeout stops it, after which the gathered
     // exception is thrown.
     try
    {socket.receive (response);}
     catch (SocketTimeoutException e)
    {if (thrown == null)
    {thrown = e;}
     else
    {thrown.addSuppressed (e);}
     // move on to the next address, giving up after more than 10 timeouts
     if (timeouts++ < 10)
    {continue;}
     break;}
     long responseTicks = SystemClock.elapsedRealtime ();
     // Reply time on the wall clock: the request's wall time plus the ticks elapsed since the
     // request.
     long responseTime = responseTicks - requestTicks + requestTime;

     byte header = buffer [0];
     byte mode = (byte) (header & 0x7);
     int stratum = buffer [1] & 0xff;
     // The reply echoes the request's transmit timestamp as originate at offset 24, with the
     // server's receive and transmit times at 32 and 40. The offset below is ((receive -
     // originate) + (transmit - response)) / 2. Example: originate 1000, receive 1600, transmit
     // 1610 and response 1020 give (600 + 590) / 2 = 595 ms.
     long originateTime   = readNtpTimestamp (buffer, 24);
     long receiveTime = readNtpTimestamp (buffer, 32);
     long transmitTime  = readNtpTimestamp (buffer, 40);

     // Leap indicator 3 (unsynchronized), a mode other than server (4) or broadcast (5), a stratum
     // of 0 or above 15, or a zero transmit time only logs a warning; the computed time is still
     // returned.
     if ((byte) (header >> 6 & 0x3) != 0x3)
     {if (mode != 0x4 && mode != 0x5)
     {EmptyMarker.warn (SampleSupport.prefixed (mode, "SNTP: Untrusted mode: "));}
      else if (stratum != 0 && stratum <= 15)
     {if (transmitTime == 0)
     {EmptyMarker.warn ("SNTP: Zero transmitTime");}}
      else
     {EmptyMarker.warn (SampleSupport.prefixed (stratum, "SNTP: Untrusted stratum: "));}}
     else
     {EmptyMarker.warn ("SNTP: Unsynchronized server");}

     // clock offset in milliseconds
     long clockOffset = (transmitTime - responseTime + (receiveTime - originateTime)) / 2;

     // server time relative to elapsedRealtime
     return responseTime + clockOffset - responseTicks;}
      // Reached when the loop ends without a reply; thrown holds the gathered timeouts.
      throw thrown;}
     catch (Throwable x)
     {throw rethrowUnchecked (x);}}

    /**
     * Finds H.264 SPS NAL units in the first size bytes of an Annex B stream and rewrites their
     * VUI timing when it has a zero tick or implies more than 300 fps. The rewrite sets
     * num_units_in_tick to 1 and time_scale to 50, which gives 25 fps. Returns null when no SPS
     * changed. Otherwise it returns a new array with each fixed SPS spliced in and all other bytes
     * copied as they were.
     */
    public static byte [] stripEmulationPrevention
            (byte [] input, int size)
    {var index = 0;
     // find the first start code (0x00 0x00 0x01)
     while (true)
    {if (index + 2 >= size)
    {index = size;
    break;}
     if (input [index] == 0
            && input [index + 1] == 0
            && input [index + 2] == 1)
    {break;}
     index++;}
     // output is created only at the first changed SPS; nalStart marks the first input byte not
     // yet copied into it.
     ByteArrayOutputStream output = null;
     var nalStart = 0;
     int nextNalMarkerIndex;
     for (; index < size; index = nextNalMarkerIndex)
    {var nalUnitStartIndex = index + 3;
     // Skip to the next NAL marker
     nextNalMarkerIndex = nalUnitStartIndex;
     while (true)
    {if (nextNalMarkerIndex + 2 >= size)
    {nextNalMarkerIndex = size;
    break;}
     if (input [nextNalMarkerIndex] == 0
             && input [nextNalMarkerIndex + 1] == 0
             && input [nextNalMarkerIndex + 2] == 1)
    {break;}
     nextNalMarkerIndex++;}
     // trailing zero bytes are not part of the NAL unit
     int nalEnd;
     // Trailing zero bytes, such as the leading zero of a following four-byte start code, are
     // excluded from the unit.
     for (nalEnd = nextNalMarkerIndex; nalEnd > nalUnitStartIndex && input [nalEnd - 1] == 0; nalEnd--) {}
     if (nalEnd > nalUnitStartIndex)
    {var chosenNalType = input [nalUnitStartIndex]
      & 0x1F;
     // check if NAL type is SPS
     if (chosenNalType == 0x07)
    {var nalLength = nalEnd - nalUnitStartIndex;
     byte [] fixedSps;
     // Units shorter than four bytes are left alone.
     if (nalLength >= 4 && chosenNalType == 0x07)
    {// remove emulation prevention bytes; the data starts after the NAL header byte
     int ebspIndex = nalUnitStartIndex + 1;
     var rbspOutput = new ByteArrayOutputStream (nalEnd - ebspIndex);
     // Removes emulation prevention: a 0x03 that follows two zero bytes is dropped, and the zero
     // count restarts. Example: 00 00 03 01 becomes 00 00 01.
     int consecutiveZeros = 0;
     for (; ebspIndex < nalEnd; ebspIndex++)
    {int value = input [ebspIndex] & 0xFF;
     if (consecutiveZeros < 2 || value != 0x03)
    {rbspOutput.write (value);
     if (value == 0)
    {consecutiveZeros++;
     continue;}}
     consecutiveZeros = 0;}
     var rbsp = rbspOutput.toByteArray ();
     int [] position = {0};
     // bit position of the VUI timing info, or -1
     int timingPosition;
     try
    {int profileIdc = (int) readBits (rbsp, position, 8);
     readBits (rbsp, position, 16);
     readUnsignedExpGolomb (rbsp, position);
     // These profile_idc values carry the chroma format, bit depth and scaling matrix fields that
     // the other profiles omit.
     if (profileIdc == 100 || profileIdc == 110 || profileIdc == 122 || profileIdc == 244
             || profileIdc == 44 || profileIdc == 83 || profileIdc == 86 || profileIdc == 118
             || profileIdc == 128 || profileIdc == 138 || profileIdc == 139 || profileIdc == 134
             || profileIdc == 135)
    {int chromaFormatIdc = readUnsignedExpGolomb (rbsp, position);
     // chroma_format_idc 3 adds separate_colour_plane_flag and raises the scaling list count below
     // from 8 to 12.
     if (chromaFormatIdc == 3)
    {readBits (rbsp, position, 1);}
     // Bit depths for luma and chroma, then qpprime_y_zero_transform_bypass_flag.
     readUnsignedExpGolomb (rbsp, position);
     readUnsignedExpGolomb (rbsp, position);
     readBits (rbsp, position, 1);
     // scaling matrices
     if (readBits (rbsp, position, 1) == 1L)
    {for (int matrix = 0; matrix < (chromaFormatIdc != 3 ? 8 : 12); matrix++)
    {if (readBits (rbsp, position, 1) == 1L)
    {int listSize = matrix < 6 ? 16 : 64;
     // Each present list is walked only to advance the cursor. The first six lists have 16 entries
     // and the rest have 64, and delta values stop being read once nextScale becomes 0.
     int nextScale = 8;
     int lastScale = 8;
     for (int entry = 0; entry < listSize; entry++)
    {if (nextScale != 0)
    {nextScale = (readSignedExpGolomb (rbsp, position) + lastScale + 256) % 256;}
     if (nextScale != 0)
    {lastScale = nextScale;}}}}}}
     // log2_max_frame_num_minus4, then pic_order_cnt_type, which decides which fields follow.
     readUnsignedExpGolomb (rbsp, position);
     int picOrderCntType = readUnsignedExpGolomb (rbsp, position);
     if (picOrderCntType == 0)
    {readUnsignedExpGolomb (rbsp, position);}
     else if (picOrderCntType == 1)
    {readBits (rbsp, position, 1);
     // Type 1 carries delta_pic_order_always_zero_flag, two signed offsets, and a count of further
     // signed offsets, one per frame in the cycle.
     readSignedExpGolomb (rbsp, position);
     readSignedExpGolomb (rbsp, position);
     int cycleLength = readUnsignedExpGolomb (rbsp, position);
     for (int cycle = 0; cycle < cycleLength; cycle++)
    {readSignedExpGolomb (rbsp, position);}}
     // max_num_ref_frames, gaps_in_frame_num_allowed_flag, width and height in macroblock units,
     // and frame_mbs_only_flag; when that flag is 0 it is followed by
     // mb_adaptive_frame_field_flag.
     readUnsignedExpGolomb (rbsp, position);
     readBits (rbsp, position, 1);
     readUnsignedExpGolomb (rbsp, position);
     readUnsignedExpGolomb (rbsp, position);
     if (readBits (rbsp, position, 1) == 0L)
    {readBits (rbsp, position, 1);}
     // direct_8x8_inference_flag; the frame cropping flag then adds four offsets.
     readBits (rbsp, position, 1);
     // frame cropping
     if (readBits (rbsp, position, 1) == 1L)
    {readUnsignedExpGolomb (rbsp, position);
     readUnsignedExpGolomb (rbsp, position);
     readUnsignedExpGolomb (rbsp, position);
     readUnsignedExpGolomb (rbsp, position);}
     // VUI parameters
     if (readBits (rbsp, position, 1) != 0L)
    {if (readBits (rbsp, position, 1) == 1L && readBits (rbsp, position, 8) == 255L)
    {readBits (rbsp, position, 32);}
     // Aspect ratio info was skipped just above, where idc 255 brings an explicit 32-bit sample
     // aspect ratio. Next come overscan info, the video signal type with an optional 24-bit colour
     // description, and chroma location.
     if (readBits (rbsp, position, 1) == 1L)
    {readBits (rbsp, position, 1);}
     if (readBits (rbsp, position, 1) == 1L)
    {readBits (rbsp, position, 4);
     if (readBits (rbsp, position, 1) == 1L)
    {readBits (rbsp, position, 24);}}
     if (readBits (rbsp, position, 1) == 1L)
    {readUnsignedExpGolomb (rbsp, position);
     readUnsignedExpGolomb (rbsp, position);}
     // timing_info_present_flag: when it is set, the cursor sits on num_units_in_tick, followed by
     // time_scale.
     if (readBits (rbsp, position, 1) == 1L)
    {timingPosition = position [0];}
     else
    {timingPosition = -1;}}
     else
    {timingPosition = -1;}}
     catch (IndexOutOfBoundsException e)
    {timingPosition = -1;}
     // A read past the data anywhere in the walk leaves timingPosition at -1, so that SPS is kept
     // as it is. Both 32-bit fields must also fit inside the RBSP.
     if (timingPosition >= 0 && timingPosition + 64 <= rbsp.length * 8)
    {long unitsInTick = readBitsAt (timingPosition, rbsp, 32);
     int timeScalePosition = timingPosition + 32;
     long timeScale = readBitsAt (timeScalePosition, rbsp, 32);
     // replace a zero tick or a frame rate above 300 fps with 25 fps
     if (unitsInTick == 0L || timeScale > unitsInTick * 600L)
    {writeBits (timingPosition, 1L, rbsp);
     writeBits (timeScalePosition, 50L, rbsp);
     byte nalHeader = input [nalUnitStartIndex];
     // The rebuilt unit is the original header byte followed by the RBSP with emulation prevention
     // restored.
     var nalOutput = new ByteArrayOutputStream (rbsp.length + 4);
     nalOutput.write (nalHeader);
     // re-insert emulation prevention bytes
     int zeros = 0;
     for (byte b : rbsp)
    {int value = b & 0xff;
     // After two zeros, any byte up to 3 gets a 0x03 in front of it. Example: 00 00 01 is written
     // as 00 00 03 01.
     if (zeros >= 2 && value <= 3)
    {nalOutput.write (3);
     zeros = 0;}
     nalOutput.write (value);
     if (value == 0)
    {zeros++;}
     else
    {zeros = 0;}}
     fixedSps = nalOutput.toByteArray ();}
     else
    {fixedSps = null;}}
     else
    {fixedSps = null;}}
     else
    {fixedSps = null;}
     if (fixedSps != null)
    {if (output == null)
    {output = new ByteArrayOutputStream (size + 4);}
     // write data until the sps data starts
     output.write (input, nalStart, nalUnitStartIndex - nalStart);
     output.write (fixedSps, 0, fixedSps.length);
     nalStart = nalEnd;}}}}
     if (output == null)
    {// no SPS was changed
    return null;}
     // Appends the bytes remaining after the last fixed SPS.
     output.write (input, nalStart, size - nalStart);
    return output.toByteArray ();}

    /**
     * Reads four bytes at offset as a big-endian unsigned 32-bit value; masking each byte with
     * 0xff stops sign extension. Example: 80 00 00 01 gives 2147483649.
     */
    public static long readUnsignedInt32 (byte [] buffer, int offset)
    {long a = 0xffL & buffer [offset];
     long b = 0xffL & buffer [offset + 1];
     long c = 0xffL & buffer [offset + 2];
     long d = 0xffL & buffer [offset + 3];
     return (a << 24) + (b << 16) + (c << 8) + d;}

    /**
     * Read {@code numBits} bits starting from {@code bitPosition} and return the bits read as
     * a {@code long}.
     */
    public static long readBitsAt
            (int bitPosition, final byte [] data, final int numBits)
    {long result = 0;
     // Walks the bits most significant first without moving any cursor, so callers own the
     // position. A numBits above 64 would push the earlier bits out.
     for (int i = 0; i < numBits; ++i)
    {long mask = 1 << 7 - (bitPosition & 7);
    // The byte widens with sign extension, but the mask keeps only the chosen bit, so the sign
    // doesn't leak into the result.
    long value = (int) data [bitPosition >> 3] & mask;
    result = (result << 1) | (value != 0 ? 1 : 0);
     ++bitPosition;}
     return result;}

    /**
     * Converts a 64-bit NTP timestamp (seconds since 1900, then a 32-bit fraction) into Unix
     * milliseconds. An all-zero field stays 0 rather than becoming a negative, pre-1970 time.
     * Example: fraction 0x80000000 adds 500 ms.
     */
    public static long readNtpTimestamp (byte [] buffer, int offset)
    {var seconds = readUnsignedInt32 (buffer, offset);
     var fraction = readUnsignedInt32 (buffer, offset + 4);
     if (seconds == 0 && fraction == 0)
    {return 0;}
     // Moves from the 1900 epoch to the 1970 epoch by subtracting 2208988800 seconds, then scales
     // to milliseconds.
     seconds = (seconds - 2208988800L) * 1000;
     var msec = fraction * 1000 / 0x100000000L;
     return seconds + msec;}

    /**
     * Emulates compare-and-set on event.state under the event's monitor. The swap happens only
     * when the current state is the same object as expect, and the result tells whether it
     * happened.
     */
    public boolean compareAndSetState
            (Event event, State expect, State update)
    {synchronized (event)
     {if (event.state != expect) {return false;}
      event.state = update;
      return true;}}

    /**
     * The same identity-based swap, for event.value.
     */
    public boolean compareAndSetObject
            (Event event, Object expect, Object update)
    {synchronized (event)
     {if (event.value != expect)
     {return false;}
      event.value = update; return true;}}

    /**
     * The same identity-based swap, for the head of the waiter list.
     */
    public boolean compareAndSetWaiter
            (Event event, Waiter cmp, Waiter val)
    {synchronized (event)
     {if (event.waiters != cmp)
     {return false;}
      event.waiters = val;
      return true;}}

    /**
     * Returns the current state and leaves TOMBSTONE in its place; when the state already is
     * TOMBSTONE, the field isn't written.
     */
    public State getAndClearState (Event event)
    {synchronized (event)
     {var value = event.state;
      if (value != State.TOMBSTONE) {event.state = State.TOMBSTONE;}
      return value;}}

    /**
     * Returns the head of the waiter list and leaves Waiter.TOMBSTONE in its place, again skipping
     * the write when it is already set.
     */
    public Waiter getAndClearWaiter (Event event)
    {synchronized (event)
     {var value = event.waiters;
      if (value != Waiter.TOMBSTONE) {event.waiters = Waiter.TOMBSTONE;}
      return value;}}

    /**
     * A plain write of the link, made without holding any monitor.
     */
    public void setNext (Waiter waiter, Waiter next)
    {waiter.next = next;}

    /**
     * A plain write of the thread, made without holding any monitor.
     */
    public void setThread (Waiter waiter, Thread thread)
    {waiter.thread = thread;}

    // Rethrows any throwable without declaring it.
    @SuppressWarnings ("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked (Throwable thrown) throws T
    {throw (T) thrown;}
}
