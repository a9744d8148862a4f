// Stand-in for media3's CameraMotionListener (androidx.media3.exoplayer.video.spherical.
// CameraMotionListener), which the code implements under this renamed name.
package unnamed;

/** Told about the camera motion track of 360 degree video. */
public interface CameraMotionListener {
    /** rotation is the camera's orientation as an angle-axis vector at timeUs. */
    void onCameraMotion(long timeUs, float[] rotation);

    void onCameraMotionReset();
}
