// Stand-in for com.bumptech.glide.manager.LifecycleListener, under the name the code uses: told
// when the screen whose images it loads starts, stops and is destroyed.
package unnamed;

public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}
