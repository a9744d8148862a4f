// Stand-in for media3's VideoSize (androidx.media3.common.VideoSize), which the code passes under
// this renamed name.
package unnamed;

/** The size of the video, in pixels, and the width-to-height ratio of a pixel. */
public final class VideoSizeInfo {
    public final int width;
    public final int height;
    public final float pixelWidthHeightRatio;

    public VideoSizeInfo(int width, int height, float pixelWidthHeightRatio) {
        this.width = width;
        this.height = height;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }
}
