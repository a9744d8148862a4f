// Stand-in for androidx.fragment's FragmentActivity. The app's activities are platform activities;
// Glide's with(FragmentActivity) overload names this type, so javac needs it to pick
// Glide.with(Context).
package androidx.fragment.app;

public class FragmentActivity extends android.app.Activity {
}
