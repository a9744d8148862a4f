/*
 * Wraps one untyped delegate, and each method casts it to the type it needs: MediaCodec for
 * queueing buffers and setting parameters, SwipeDismissBehavior for onSwipe, and Store for
 * createViewModel. The constructor used therefore decides which methods can work, and the others
 * throw ClassCastException (or NullPointerException with the no-argument constructor).
 * resolveSymlink does not touch the delegate. It rewrites an SMB path that stopped on a symbolic
 * link and hands the rewritten path to the given next step.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.hierynomus.smbj.paths.PathResolveException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class CodecAdapter implements CodecDelegate, Behavior {
    public Object delegate;

    /**
     * Owner and the shared Defaults are checked for null through getClass before the Store is
     * built; only createViewModel uses this delegate.
     */
    public CodecAdapter(Owner owner, Factory factory) {
        owner.getClass();
        Defaults defaults = Defaults.INSTANCE;
        defaults.getClass();
        Store store = new Store(owner, factory, defaults);
        this.delegate = store;
    }

    public CodecAdapter(Object obj) {
        this.delegate = obj;
    }

    /**
     * Leaves the delegate null, so every method that uses the delegate throws
     * NullPointerException.
     */
    public CodecAdapter() {
    }

    @Override
    public void queueInputBuffer2(int index, int size, int flags, long presentationTimeUs) {
        ((MediaCodec) this.delegate).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public void queueSecureInputBuffer2(int index, Buffer2 buffer2, long presentationTimeUs, int flags) {
        ((MediaCodec) this.delegate).queueSecureInputBuffer(index, 0, buffer2.cryptoInfo, presentationTimeUs, flags);
    }

    @Override
    public boolean onSwipe(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.delegate;
        // When r rejects the view, it is left untouched and the swipe reports false.
        if (!swipeDismissBehavior.r(view)) {
            return false;
        }
        boolean rtl = view.getLayoutDirection() == 1;
        byte direction = swipeDismissBehavior.e;
        // Layout direction 1 is right-to-left. With width 300, direction 0 in RTL or direction 1
        // in LTR gives -300 (slide left); every other case gives +300.
        int width = (direction == 0 && rtl) || (direction == 1 && !rtl) ? -view.getWidth() : view.getWidth();
        WeakHashMap weakHashMap = Caches.viewMap;
        view.offsetLeftAndRight(width);
        // The view is moved a full width away and made fully transparent before the listener, if
        // any, is told of the dismissal.
        view.setAlpha(0.0f);
        Listener listener = swipeDismissBehavior.b;
        if (listener != null) {
            listener.onDismiss(view);
        }
        return true;
    }

    @Override
    public void setParameters2(Bundle bundle) {
        ((MediaCodec) this.delegate).setParameters(bundle);
    }

    /**
     * Release, flush, shutdown and start do nothing whatever the delegate is.
     */
    @Override
    public void release() {
    }

    /**
     * Key is the default-key prefix plus a class name. Primitive arrays use the looked-up
     * component name plus "Array", other arrays use "kotlin.Array", and other classes use the
     * looked-up name or else the canonical name. Anonymous and local classes get no name and reach
     * the failure branch.
     */
    public ViewModel createViewModel(Class cls) {
        ClassRef classRef = Classes.toRef(cls);
        String name = null;
        Store store = (Store) this.delegate;
        Map map = ClassRef.classNames;
        Class javaClass = classRef.javaClass;
        if (javaClass.isAnonymousClass() || javaClass.isLocalClass()) {
            name = null;
        } else if (javaClass.isArray()) {
            Class<?> componentType = javaClass.getComponentType();
            if (componentType.isPrimitive()) {
                name = Names.lookup(componentType.getName());
                if (name != null) {
                    name = name.concat("Array");
                }
            }
            if (name == null) {
                name = "kotlin.Array";
            }
        } else {
            name = Names.lookup(javaClass.getName());
            if (name == null) {
                name = javaClass.getCanonicalName();
            }
        }
        if (name != null) {
            return store.get(classRef, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
        }
        Logger2.fail("Local and anonymous classes can not be ViewModels");
        return null;
    }

    @Override
    public void flush() {
    }

    public Object resolveSymlink(Context2 context2, FileEntry fileEntry, PathName pathName, Next next) {
        try {
            byte[] pathBytes;
            int i;
            // Stands in for the path bytes when pathName.path is null.
            byte[] fallbackBytes = Bytes.DEFAULT;
            ErrorInfo errorInfo = (ErrorInfo) fileEntry.getInfo();
            // only the status for a path that stopped on a symbolic link (0x8000002D) is followed
            if (errorInfo.status != 2147483693L) {
                return next.resolve(pathName);
            }
            // Takes the first SymlinkAttribute found; without one the resolve fails with the
            // original status.
            Attributes attributes = fileEntry.attributes;
            SymlinkAttribute symlinkAttribute = null;
            if (attributes != null) {
                Iterator<Attribute> it = attributes.items.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Attribute attribute = it.next();
                    if (attribute instanceof SymlinkAttribute) {
                        symlinkAttribute = (SymlinkAttribute) attribute;
                        break;
                    }
                }
            }
            if (symlinkAttribute == null) {
                throw new PathResolveException(((ErrorInfo) fileEntry.getInfo()).status,
                        "Create failed for " + pathName + ": missing symlink data");
            }
            String path = pathName.path;
            // Counts bytes, in Charsets.PATH, at the end of the path that were not yet parsed when
            // the link was hit, so it must lie between 0 and the encoded path length.
            int unparsedLength = symlinkAttribute.unparsedLength;
            if (path == null) {
                pathBytes = fallbackBytes;
            } else {
                pathBytes = path.getBytes(Charsets.PATH);
            }
            if (unparsedLength < 0 || unparsedLength > pathBytes.length) {
                throw new PathResolveException(((ErrorInfo) fileEntry.getInfo()).status,
                        "Create failed for " + pathName + ": invalid symlink data");
            }
            // Decodes just those trailing bytes; they are appended after the link target in both
            // branches.
            String unparsed = new String(pathBytes, pathBytes.length - unparsedLength, unparsedLength, Charsets.PATH);
            String target = symlinkAttribute.target;
            String resolved;
            if (symlinkAttribute.absolute) {
                // Absolute target replaces the whole parsed part.
                resolved = target + unparsed;
            } else {
                if (path != null) {
                    fallbackBytes = path.getBytes(Charsets.PATH);
                }
                // Relative target keeps the directory of the parsed part. For a parsed part
                // "dir\sub\link" the prefix is "dir\sub\", and target and unparsed follow it.
                String parsed = new String(fallbackBytes, 0, fallbackBytes.length - unparsedLength, Charsets.PATH);
                StringBuilder sb = new StringBuilder();
                int lastSeparator = parsed.lastIndexOf("\\");
                if (lastSeparator != -1) {
                    sb.append(parsed, 0, lastSeparator);
                    sb.append("\\");
                }
                resolved = LayoutFactory.buildString(sb, target, unparsed);
            }
            ArrayList arrayList = new ArrayList();
            int start = 0;
            while (true) {
                // Character 92 is the backslash. Splitting keeps empty parts, so "a\\b" gives "a",
                // "", "b".
                int separator = resolved.indexOf(92, start);
                if (separator == -1) {
                    break;
                }
                arrayList.add(resolved.substring(start, separator));
                start = separator + 1;
            }
            arrayList.add(resolved.substring(start));
            // drop "." parts and let ".." remove the part before it
            int index = 0;
            while (index < arrayList.size()) {
                String part = (String) arrayList.get(index);
                if (".".equals(part)) {
                    arrayList.remove(index);
                    continue;
                }
                if ("..".equals(part)) {
                    // Example: [a, b, .., c] removes ".." at index 2, steps back to 1 and removes
                    // "b", giving [a, c]. A leading ".." only removes itself.
                    if (index > 0) {
                        arrayList.remove(index);
                        index--;
                    }
                    arrayList.remove(index);
                    continue;
                }
                index++;
            }
            StringBuilder sb2 = new StringBuilder();
            // Rejoins the remaining parts with single backslashes; an empty list gives an empty
            // path.
            for (i = 0; i < arrayList.size(); i++) {
                if (i > 0) {
                    sb2.append('\\');
                }
                sb2.append((String) arrayList.get(i));
            }
            String normalized = sb2.toString();
            // Host and share are kept; only the path is replaced.
            return next.resolve(new PathName(pathName.host, pathName.share, normalized));
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown unchanged rather than wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void start() {
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
