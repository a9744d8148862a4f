// Stand-in for media3-ui's SphericalGLSurfaceView (androidx.media3.exoplayer.video.spherical.
// SphericalGLSurfaceView), which the code uses under this renamed name. The 360 degree scene is
// not drawn here: the view keeps the surface the player draws to, and its listeners keep the
// last frame time and camera orientation the scene would be drawn with.
package unnamed;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/** A view showing 360 degree video. */
public final class VideoRenderer {
    /** Number of views that hold a surface. */
    public static int activeCount;

    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public volatile long lastFrameTimeUs = -9223372036854775807L;
    public final float[] cameraRotation = new float[3];

    private final VideoFrameListener frameListener = new VideoFrameListener() {
        @Override
        public void onVideoFrameRendered(long presentationTimeUs, long releaseTimeNs, FormatInfo format, MediaFormat mediaFormat) {
            lastFrameTimeUs = presentationTimeUs;
        }
    };

    private final CameraMotionListener cameraListener = new CameraMotionListener() {
        @Override
        public void onCameraMotion(long timeUs, float[] rotation) {
            System.arraycopy(rotation, 0, cameraRotation, 0, 3);
        }

        @Override
        public void onCameraMotionReset() {
            cameraRotation[0] = cameraRotation[1] = cameraRotation[2] = 0f;
        }
    };

    public VideoFrameListener getVideoFrameMetadataListener() {
        return frameListener;
    }

    public CameraMotionListener getCameraMotionListener() {
        return cameraListener;
    }
}
