// Stand-in for androidx.fragment's Fragment. The app uses no AndroidX fragments; Glide's
// with(Fragment) overload names this type, so javac needs it to pick Glide.with(Context).
package androidx.fragment.app;

public class Fragment {
}
