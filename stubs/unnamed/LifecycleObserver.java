// Stand-in for the lifecycle callbacks of Glide's ActivityFragmentLifecycle (its
// com.bumptech.glide.manager.Lifecycle owner side), under the name the code uses: what a screen
// calls on start, stop and destroy.
package unnamed;

public interface LifecycleObserver {
    void onStart();

    void onStop();

    void onDestroy();
}
