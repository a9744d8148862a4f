// Stand-in for media3's binding of a SurfaceView to a player (the main-thread step that hands the
// view's surface to the player's component listener), used under this renamed name.
package unnamed;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** Gives a SurfaceView's surface to a player, now and whenever the view makes a new one. */
public final class SurfaceBinder {

    /** Sends view's surface to listener's player, and follows the surface's changes. */
    public void bind(SurfaceView view, SurfaceListener listener) {
        SurfaceHolder holder = view.getHolder();
        Surface surface = holder.getSurface();
        listener.player.setVideoSurface(surface != null && surface.isValid() ? surface : null);
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder h) {
                listener.player.setVideoSurface(h.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder h) {
                listener.player.setVideoSurface(null);
            }
        });
    }
}
