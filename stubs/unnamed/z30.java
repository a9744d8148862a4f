// Stand-in for media3 HLS's playlist loaders by URI, renamed z30 in the code: o maps each playlist
// URI to the loader (y30) that loads it, whichever pathway the URI belongs to.
package unnamed;

import android.net.Uri;

import java.util.HashMap;

public class z30 {
    public final HashMap<Uri, y30> o = new HashMap<>();
}
