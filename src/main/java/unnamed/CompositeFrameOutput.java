/*
 * Fans each video frame and camera motion callback out to up to two listeners of that kind. One is
 * a secondary listener taken from a renderer, and the other is a primary listener that is set
 * directly. handleMessage fills the slots: code 7 sets the primary video listener, 8 sets the
 * camera listener, and 10000 replaces both secondary slots from a renderer. Every callback
 * notifies the secondary listener first, then the primary one, and skips any slot that is null.
 */
package unnamed;

import android.media.MediaFormat;

public final class CompositeFrameOutput implements VideoFrameListener, CameraMotionListener, MessageTarget {
    public VideoFrameListener primaryVideoListener;
    public CameraMotionListener cameraMotionListener;
    public VideoFrameListener secondaryVideoListener;
    public CameraMotionListener secondaryCameraListener;

    @Override
    public final void onVideoFrameRendered(long presentationTimeUs, long releaseTimeNs, FormatInfo info, MediaFormat format) {
        // Each field is read once into a local, so the null check and the call use the same
        // reference even if handleMessage replaces the field in between.
        VideoFrameListener sec = secondaryVideoListener;
        if (sec != null) sec.onVideoFrameRendered(presentationTimeUs, releaseTimeNs, info, format);
        VideoFrameListener listener = primaryVideoListener;
        if (listener != null) listener.onVideoFrameRendered(presentationTimeUs, releaseTimeNs, info, format);
    }

    @Override
    public final void onCameraMotionReset() {
        CameraMotionListener sec = secondaryCameraListener;
        if (sec != null) sec.onCameraMotionReset();
        CameraMotionListener c = cameraMotionListener;
        if (c != null) c.onCameraMotionReset();
    }

    @Override
    public final void onCameraMotion(long timestamp, float[] array) {
        CameraMotionListener sec = secondaryCameraListener;
        if (sec != null) sec.onCameraMotion(timestamp, array);
        CameraMotionListener c = cameraMotionListener;
        if (c != null) c.onCameraMotion(timestamp, array);
    }

    @Override
    public final void handleMessage(int what, Object obj) {
        // A wrongly typed obj throws ClassCastException at the cast. Codes other than 7, 8 and
        // 10000 are ignored.
        switch (what) {
            case 7:
                primaryVideoListener = (VideoFrameListener) obj;
                break;
            case 8:
                cameraMotionListener = (CameraMotionListener) obj;
                break;
            case 10000:
                VideoRenderer renderer = (VideoRenderer) obj;
                // A null renderer clears both secondary slots. Otherwise both slots take the
                // renderer's listeners, and any that are null are then skipped by the callbacks.
                if (renderer == null) {
                    secondaryVideoListener = null;
                    secondaryCameraListener = null;
                } else {
                    secondaryVideoListener = renderer.getVideoFrameMetadataListener();
                    secondaryCameraListener = renderer.getCameraMotionListener();
                }
                break;
        }
    }
}
