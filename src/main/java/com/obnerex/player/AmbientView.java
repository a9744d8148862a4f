/*
 * Draws a soft ambient glow around a player's video, built from small captures of its video
 * surface. captureFrame copies a downscaled frame on the main thread (TextureView) or through
 * PixelCopy delivered on a background HandlerThread (SurfaceView). processFrame averages that
 * frame into a grid of linear-colour cells and fades them toward new values over time. It then
 * renders one of four modes, applies auto gain, an edge fade and saturation, and dithers the
 * result into a small bitmap posted back through mainHandler. onDraw stretches frameBitmap over
 * the view. renderState is shared between threads, and its reset flag is only touched under its
 * lock. The worker thread exists only between attach and detach.
 */
package com.obnerex.player;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import java.util.Arrays;

import unnamed.CopyListener;
import unnamed.DebugLog;
import unnamed.LayoutRunnable;
import unnamed.MathHelper;
import unnamed.PlayerView2;
import unnamed.ResultRunnable;
import unnamed.SwitchRunnable;
import unnamed.UpdateRunnable;
import unnamed.ViewPayload;
import unnamed.FrameState;

public class AmbientView extends View {
    /**
     * Indexed by payload.speed clamped to 0..2, so a higher speed means a shorter fade.
     */
    public static final long[] FADE_DURATIONS_MS = {1500L, 400, 80};
    /**
     * This table and both interval tables are indexed by qualityIndex, which stays within 0..2.
     */
    public static final int[] DOWNSCALE_FACTORS = {8, 12, 16};
    public static final int[] FRAME_INTERVALS_MS = {100, 150, 200};
    /**
     * Used for playback states 3 and 4. Despite the name, these intervals are shorter than those
     * in FRAME_INTERVALS_MS.
     */
    public static final int[] SLOW_FRAME_INTERVALS_MS = {40, 66, 100};

    public PlayerView2 playerView;
    /**
     * 0 turns the effect off: shouldCapture is false and onDraw draws nothing.
     */
    public int playbackState = 0;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Handler workHandler;
    public HandlerThread workerThread;
    public boolean playing;
    /**
     * Set when a capture is handed to the worker and cleared by fail or detach. While it is true,
     * scheduleCapture posts no LayoutRunnable.
     */
    public boolean capturing;
    public boolean visible = true;
    public boolean hasError;
    /**
     * Starts at 0, or at 1 on low-RAM devices. degrade raises it up to 2, which coarsens the
     * output bitmap and changes the frame interval.
     */
    public int qualityIndex;
    public int smoothness = 80;
    public int strength = 80;
    public int effectMode = 1;
    public long lastCaptureTime;
    public int frameIndex;
    /**
     * Reused capture target, reallocated only when the sample size computed in captureFrame
     * changes.
     */
    public Bitmap sourceBitmap;
    public Bitmap backBuffer;
    /**
     * The bitmap onDraw paints. It is nulled on a state change or failure so that no stale glow is
     * drawn.
     */
    public Bitmap frameBitmap;
    /**
     * Shared by the main and worker threads. Its reset flag is always read or written inside
     * synchronized (renderState).
     */
    public final FrameState renderState = new FrameState();
    public long lastTime;
    /**
     * Bitmap filtering smooths the small output bitmap when onDraw stretches it across the whole
     * view.
     */
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final RectF videoBounds = new RectF();
    public final RectF drawBounds = new RectF();

    /**
     * Removed before every repost in scheduleCapture, so no more than one copy is pending on
     * mainHandler from there.
     */
    public final UpdateRunnable updateTask = new UpdateRunnable(this, (byte) (2));

    public AmbientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A low-RAM device starts one level coarser, for example a downscale of 12 and intervals
        // of 150 or 66 ms.
        if (am != null && am.isLowRamDevice()) {
            qualityIndex = 1;
        }
    }

    // True when the video leaves a margin of more than 2dp inside this view.
    public final boolean isVideoOffsetFromView() {
        // Maps the surface's rectangle through its transform matrix and then offsets it by the
        // surface's and its parent's positions. The resulting videoBounds is also what
        // captureFrame scales into the payload, so a capture uses the bounds from the last draw.
        // Example: density 3 gives a 6 px threshold, so a full-width video whose top is at 300 px
        // returns true.
        if (playerView != null) {
            View surfaceView = playerView.getVideoSurfaceView();
            View view = surfaceView == null ? null : (View) surfaceView.getParent();
            if (view != null && surfaceView.getWidth() > 0 && surfaceView.getHeight() > 0) {
                videoBounds.set(0, 0, surfaceView.getWidth(), surfaceView.getHeight());
                Matrix matrix = surfaceView.getMatrix();
                matrix.mapRect(videoBounds);
                videoBounds.offset(surfaceView.getLeft() + view.getLeft(), surfaceView.getTop() + view.getTop());
                float density = getResources().getDisplayMetrics().density;
                float offsetThreshold = 2f * density;
                return videoBounds.left > offsetThreshold || videoBounds.top > offsetThreshold
                        || videoBounds.right < getWidth() - offsetThreshold || videoBounds.bottom < getHeight() - offsetThreshold;
            }
        }
        return false;
    }

    public final void scheduleCapture() {
        // Clearing the error here means any later schedule retries capturing after a fail.
        hasError = false;
        mainHandler.removeCallbacks(updateTask);
        if (shouldCapture()) {
            mainHandler.post(updateTask);
        } else if (!playing && playbackState != 0 && playerView != null && !capturing) {
            mainHandler.post(new LayoutRunnable(this, (byte) (2)));
        }
    }

    /**
     * Only a change of state resets the smoothing history and drops the current bitmap. New
     * smoothness, strength or mode values just go into the next payload. Every call reschedules.
     */
    public final void setConfig(int state, int smoothness, int strength, int effectMode) {
        this.smoothness = smoothness;
        this.strength = strength;
        this.effectMode = effectMode;
        boolean stateChanged = state != playbackState;
        playbackState = state;
        if (stateChanged) {
            synchronized (renderState) {
                renderState.reset = true;
            }
            frameBitmap = null;
            invalidate();
        }
        scheduleCapture();
    }

    public final void fail(String reason) {
        capturing = false;
        // hasError keeps shouldCapture false until the next scheduleCapture clears it.
        hasError = true;
        frameBitmap = null;
        invalidate();
        DebugLog.log("ambient: ".concat(reason));
    }

    public final void degrade(String reason) {
        // 2 is the last index of the quality tables, so no level beyond it is possible.
        if (qualityIndex == 2) return;
        qualityIndex++;
        // Clears the timing statistics held in renderState so that they are measured again at the
        // new level.
        renderState.averageMillis = -1f;
        renderState.sampleCount = 0;
        // The reset makes the next processFrame reallocate nothing but jump straight to the new
        // frame, without fading from the old one.
        synchronized (renderState) {
            renderState.reset = true;
        }
        DebugLog.log("ambient: level " + qualityIndex + ", " + reason);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh background-priority thread is made on each attach. workHandler is non-null only
        // while attached, and both shouldCapture and captureFrame check it.
        workerThread = new HandlerThread("ambient", Process.THREAD_PRIORITY_BACKGROUND);
        workerThread.start();
        workHandler = new Handler(workerThread.getLooper());
        scheduleCapture();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // INVISIBLE and GONE both count as hidden and stop scheduling.
        visible = visibility == View.VISIBLE;
        scheduleCapture();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mainHandler.removeCallbacks(updateTask);
        // quitSafely still runs messages that are already due. Nulling workHandler right after
        // keeps any new capture from being posted.
        workerThread.quitSafely();
        workerThread = null;
        workHandler = null;
        // Cleared so that, after reattaching, scheduleCapture is not blocked by a capture that
        // will never finish.
        capturing = false;
    }

    public final boolean shouldCapture() {
        return playbackState != 0 && playing && !hasError && visible && playerView != null && workHandler != null;
    }

    public final int getFrameInterval() {
        // Example: at qualityIndex 1, state 3 gives 66 ms and state 1 gives 150 ms.
        if (playbackState != 3 && playbackState != 4) {
            return FRAME_INTERVALS_MS[qualityIndex];
        }
        return SLOW_FRAME_INTERVALS_MS[qualityIndex];
    }

    public final void captureFrame() {
        // playerView must be non-null here, because it is used before any check.
        View surfaceView = playerView.getVideoSurfaceView();
        if (workHandler == null || surfaceView == null || surfaceView.getWidth() <= 0 || getWidth() <= 0) {
            return;
        }
        // The sample is a quarter of the surface width, capped at 240, with the surface's aspect
        // kept and a height of at least 1. Example: a 1920x1080 surface gives 240x135, and a
        // 400x300 surface gives 100x75.
        int sampleWidth = Math.min(240, surfaceView.getWidth() / 4);
        int sampleHeight = Math.max(1, Math.round(sampleWidth * (float) surfaceView.getHeight() / surfaceView.getWidth()));
        if (sourceBitmap == null || sourceBitmap.getWidth() != sampleWidth || sourceBitmap.getHeight() != sampleHeight) {
            sourceBitmap = Bitmap.createBitmap(sampleWidth, sampleHeight, Bitmap.Config.ARGB_8888);
        }

        int downscale = DOWNSCALE_FACTORS[qualityIndex];
        // The output is the view width divided by the downscale factor, clamped to 8..240, with
        // the view's aspect kept and a height of at least 8. Example: a 1080x2400 view at quality
        // 0 gives 135x300, and at quality 2 gives 67x149.
        int displayWidth = Math.min(240, Math.max(8, getWidth() / downscale));
        int displayHeight = Math.max(8, Math.round(displayWidth * (float) getHeight() / getWidth()));
        // These scales turn videoBounds from view pixels into output-pixel units, so every payload
        // edge matches the output grid.
        float scaleX = (float) displayWidth / getWidth();
        float scaleY = (float) displayHeight / getHeight();
        ViewPayload payload = new ViewPayload(playbackState, smoothness, strength, effectMode,
                displayWidth, displayHeight,
                videoBounds.left * scaleX, videoBounds.top * scaleY,
                videoBounds.right * scaleX, videoBounds.bottom * scaleY);

        if (backBuffer == null || backBuffer.getWidth() != displayWidth || backBuffer.getHeight() != displayHeight) {
            backBuffer = Bitmap.createBitmap(displayWidth, displayHeight, Bitmap.Config.ARGB_8888);
        }
        final Bitmap displayBuffer = backBuffer;

        // A TextureView copies synchronously into sourceBitmap, and only then is the work posted.
        // A SurfaceView needs API 24+ and a valid surface, and PixelCopy delivers its callback on
        // workHandler. Any other case fails.
        if (surfaceView instanceof TextureView textureView) {
            if (textureView.getBitmap(sourceBitmap) == null) {
                fail("getBitmap failed");
                return;
            }
            capturing = true;
            workHandler.post(new SwitchRunnable(this, sourceBitmap, displayBuffer, payload, (byte) (0)));
        } else if (surfaceView instanceof SurfaceView sv
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && sv.getHolder().getSurface().isValid()) {
            capturing = true;
            PixelCopy.request(sv, sourceBitmap,
                    new CopyListener(this, sourceBitmap, displayBuffer, payload), workHandler);
        } else {
            fail("surface not valid");
        }
    }

    /**
     * Turns one captured bitmap into the glow image, writes it into display, and posts display
     * with the elapsed milliseconds to mainHandler.
     */
    public final void processFrame(Bitmap source, Bitmap display, ViewPayload payload) {
        long startTime = SystemClock.uptimeMillis();
        FrameState s = renderState;
        int width = source.getWidth();
        int height = source.getHeight();
        // The pixel array is reallocated only when the sample size changes.
        if (s.pixels.length != width * height) {
            s.pixels = new int[width * height];
        }
        source.getPixels(s.pixels, 0, width, 0, 0, width, height);
        // Mode 4 uses 2x2 cells, and every other mode uses 4x4. Both grid dimensions are at least
        // 2. Example: a 240x135 sample gives a 60x33 grid, or 120x67 in mode 4.
        int cellSize = payload.mode == 4 ? 2 : 4;
        int gridCols = Math.max(2, width / cellSize);
        int gridRows = Math.max(2, height / cellSize);
        // Any change in grid or output size reallocates every buffer and forces a reset. Otherwise
        // the arrays persist, which carries the smoothing and trail history across frames.
        if (gridCols != s.gridCols || gridRows != s.gridRows
                || payload.width != s.imageWidth || payload.height != s.imageHeight) {
            int imageWidth = payload.width;
            int imageHeight = payload.height;
            s.gridCols = gridCols;
            s.gridRows = gridRows;
            s.cellRed = new float[gridCols * gridRows];
            s.cellGreen = new float[gridCols * gridRows];
            s.cellBlue = new float[gridCols * gridRows];
            s.smoothRed = new float[gridCols * gridRows];
            s.smoothGreen = new float[gridCols * gridRows];
            s.smoothBlue = new float[gridCols * gridRows];
            s.imageWidth = imageWidth;
            s.imageHeight = imageHeight;
            s.outRed = new float[imageWidth * imageHeight];
            s.outGreen = new float[imageWidth * imageHeight];
            s.outBlue = new float[imageWidth * imageHeight];
            s.tempRed = new float[imageWidth * imageHeight];
            s.tempGreen = new float[imageWidth * imageHeight];
            s.tempBlue = new float[imageWidth * imageHeight];
            s.trailRed = new float[imageWidth * imageHeight];
            s.trailGreen = new float[imageWidth * imageHeight];
            s.trailBlue = new float[imageWidth * imageHeight];
            s.outPixels = new int[imageWidth * imageHeight];
            s.reset = true;
        }
        // Average each cell of the captured frame in linear color.
        float cellArea = 1f / (cellSize * cellSize);
        // Each cell sums TO_LINEAR lookups over its pixels, then multiplies by 1/(cellSize²),
        // which is 1/16 for 4x4 cells.
        for (int row = 0; row < s.gridRows; row++) {
            for (int col = 0; col < s.gridCols; col++) {
                float cellRed = 0;
                float cellGreen = 0;
                float cellBlue = 0;
                for (int y = 0; y < cellSize; y++) {
                    // This is the flat index of the cell's first pixel in row y of the sample,
                    // with a stride of width.
                    int sampleIndex = (row * cellSize + y) * width + col * cellSize;
                    for (int x = 0; x < cellSize; x++) {
                        int sourceColor = s.pixels[sampleIndex++];
                        cellRed += FrameState.TO_LINEAR[sourceColor >> 16 & 0xff];
                        cellGreen += FrameState.TO_LINEAR[sourceColor >> 8 & 0xff];
                        cellBlue += FrameState.TO_LINEAR[sourceColor & 0xff];
                    }
                }
                int cellIndex = row * s.gridCols + col;
                s.cellRed[cellIndex] = cellRed * cellArea;
                s.cellGreen[cellIndex] = cellGreen * cellArea;
                s.cellBlue[cellIndex] = cellBlue * cellArea;
            }
        }
        // Fade towards the new frame over time; a reset jumps straight to it.
        long currentTime = SystemClock.uptimeMillis();
        // Example: a speed of 1 selects a 400 ms fade.
        long fadeDuration = FADE_DURATIONS_MS[Math.max(0, Math.min(2, payload.speed))];
        boolean reset;
        // Reading and clearing the flag under the lock means a reset requested from the main
        // thread is seen by this frame or the next, never lost.
        synchronized (s) {
            reset = s.reset;
            s.reset = false;
        }
        // The blend is 1 - exp(-dt/fade). Example: dt = 100 ms gives about 0.22 with a 400 ms
        // fade, 0.71 with 80 ms, and 0.06 with 1500 ms. A reset uses 1.
        float blend = reset ? 1f : (float) (1 - Math.exp(-(currentTime - s.lastFrameTime) / (double) fadeDuration));
        s.lastFrameTime = currentTime;
        // The trail buffers are only used by mode 3. A reset blanks them so that no old frame
        // lingers.
        if (reset) {
            Arrays.fill(s.trailRed, 0f);
            Arrays.fill(s.trailGreen, 0f);
            Arrays.fill(s.trailBlue, 0f);
        }
        for (int i = 0, cellCount = s.gridCols * s.gridRows; i < cellCount; i++) {
            s.smoothRed[i] = MathHelper.lerp(s.cellRed[i], s.smoothRed[i], blend, s.smoothRed[i]);
            s.smoothGreen[i] = MathHelper.lerp(s.cellGreen[i], s.smoothGreen[i], blend, s.smoothGreen[i]);
            s.smoothBlue[i] = MathHelper.lerp(s.cellBlue[i], s.smoothBlue[i], blend, s.smoothBlue[i]);
        }
        // Auto gain from the luma level reached by the brightest 5% of cells.
        int[] lumaHistogram = s.histogram;
        // There are 64 bins. Luma uses the BT.709 weights, and values at 1.0 are clamped into bin
        // 63.
        Arrays.fill(lumaHistogram, 0);
        int totalCells = s.gridCols * s.gridRows;
        for (int i = 0; i < totalCells; i++) {
            float luma = 0.2126f * s.smoothRed[i] + 0.7152f * s.smoothGreen[i] + 0.0722f * s.smoothBlue[i];
            lumaHistogram[Math.min(63, (int) (luma * 64))]++;
        }
        int cumulative = 0;
        int highLumaBin = 63;
        // Walks down from the top bin until the cells counted reach a twentieth of all cells.
        // Example: 60x33 = 1980 cells needs 99. With fewer than 20 cells the threshold is 0 and
        // the walk stops at bin 63.
        for (; highLumaBin > 0; highLumaBin--) {
            cumulative += lumaHistogram[highLumaBin];
            if (cumulative >= totalCells / 20) break;
        }
        float midLuma = (highLumaBin + 1) / 64f;
        // The gain is 0.6 divided by the upper edge of that bin, clamped to 1..2.5. Example: bin
        // 31 gives 0.5 and a gain of 1.2, bin 63 gives 1, and bin 9 gives 0.156, which clamps to
        // 2.5.
        float autoGain = Math.max(1f, Math.min(2.5f, 0.6f / midLuma));
        // The default blur radius, used by mode 1. Example: a width of 135 gives 11.
        int blurRadius = Math.max(1, s.imageWidth / 12);
        // Modes 2 and 4 override these defaults. Mode 4 keeps the 1.3 saturation.
        float strengthMultiplier = 1f;
        float saturation = 1.3f;
        // Any other mode leaves the out arrays as the previous frame left them, or zero after a
        // reallocation.
        switch (payload.mode) {
            case 2:
                // Cover the whole view with a scaled copy of the picture.
                float renderScale = Math.max(s.imageWidth / (float) s.gridCols, s.imageHeight / (float) s.gridRows);
                for (int y = 0; y < s.imageHeight; y++) {
                    for (int x = 0; x < s.imageWidth; x++) {
                        s.sample(s.gridCols / 2f + (x - s.imageWidth / 2f) / renderScale,
                                s.gridRows / 2f + (y - s.imageHeight / 2f) / renderScale,
                                s.outRed, s.outGreen, s.outBlue, y * s.imageWidth + x);
                    }
                }
                // Mode 2 uses a wider blur (a tenth of the width), a 0.45 strength and a 1.15
                // saturation.
                int blurRadius2 = Math.max(1, s.imageWidth / 10);
                s.blur(s.outRed, s.outGreen, s.outBlue, blurRadius2, 3);
                strengthMultiplier = 0.45f;
                saturation = 1.15f;
                break;
            case 1:
                s.prepare(payload);
                s.blur(s.outRed, s.outGreen, s.outBlue, blurRadius, 3);
                break;
            case 4:
                // Mirror the picture into the wider margins, or reflect it below the video.
                float left = payload.left, top = payload.top;
                float right = payload.right, bottom = payload.bottom;
                float leftWidth = Math.max(1f, right - left);
                float leftHeight = bottom - top;
                // These map an output pixel inside the video rectangle onto grid coordinates from
                // 0 to the last cell.
                float sourceScaleX = (s.gridCols - 1) / Math.max(1f, leftWidth);
                float sourceScaleY = (s.gridRows - 1) / Math.max(1f, leftHeight);
                // Mirroring to the sides is chosen when the total side margin exceeds the total
                // top-plus-bottom margin. Example: a 135x300 image with the video spanning the
                // full width from y 112 to 188 has no side margin, so it reflects below.
                boolean horizontalMirror = s.imageWidth - right + left > s.imageHeight - bottom + top;
                for (int y = 0; y < s.imageHeight; y++) {
                    for (int x = 0; x < s.imageWidth; x++) {
                        int index = y * s.imageWidth + x;
                        float sourceX = x + 0.5f, sourceY = y + 0.5f;
                        boolean outsideRegion;
                        if (horizontalMirror && (sourceX < left || sourceX > right)) {
                            // Each point is reflected about the nearest vertical video edge. It is
                            // sampled only if the reflection lands inside the video's span, so
                            // margins wider than the video turn black.
                            sourceX = sourceX < left ? 2f * left - sourceX : 2f * right - sourceX;
                            outsideRegion = sourceX >= left && sourceX <= right;
                        } else if (!horizontalMirror && sourceY > bottom) {
                            // The distance below the video is stretched by 1/0.6. Example: with
                            // bottom at 188, y 200.5 reads from 167.2. Pixels above the video and
                            // reflections past its top stay black.
                            sourceY = bottom - (sourceY - bottom) / 0.6f;
                            outsideRegion = sourceY >= top;
                        } else {
                            outsideRegion = false;
                        }
                        if (outsideRegion) {
                            s.sample((sourceX - left) * sourceScaleX, (sourceY - top) * sourceScaleY, s.outRed, s.outGreen, s.outBlue, index);
                        } else {
                            s.outBlue[index] = 0;
                            s.outGreen[index] = 0;
                            s.outRed[index] = 0;
                        }
                    }
                }
                // A small blur of a eightieth of the width, at least 1, with half strength.
                int sidePaneBlurRadius = Math.max(1, s.imageWidth / 80);
                s.blur(s.outRed, s.outGreen, s.outBlue, sidePaneBlurRadius, 2);
                strengthMultiplier = 0.5f;
                break;
            case 3:
                // Zoom the previous output outwards and feed the picture's edges back in.
                float scale = 1f + (1 << payload.speed) * 0.005f;
                float x0 = (payload.left + payload.right) / 2f;
                float y0 = (payload.top + payload.bottom) / 2f;
                for (int y = 0; y < s.imageHeight; y++) {
                    for (int x = 0; x < s.imageWidth; x++) {
                        int index = y * s.imageWidth + x;
                        // Each output pixel reads the trail at a point pulled toward the video
                        // centre, so earlier content drifts outward each frame.
                        float sourceX = x0 + (x - x0) / scale, sourceY = y0 + (y - y0) / scale;
                        int cellX = (int) sourceX, cellY = (int) sourceY;
                        // Bilinear reads need cellX+1 and cellY+1, so the last row and column, and
                        // anything outside, read as black.
                        if (cellX < 0 || cellY < 0 || cellX >= s.imageWidth - 1 || cellY >= s.imageHeight - 1) {
                            s.tempBlue[index] = s.tempGreen[index] = s.tempRed[index] = 0;
                            continue;
                        }
                        float fx = sourceX - cellX, fy = sourceY - cellY;
                        // The four bilinear weights always sum to 1.
                        float topLeft = (1 - fx) * (1 - fy), topRight = fx * (1 - fy), bottomLeft = (1 - fx) * fy, bottomRight = fx * fy;
                        int upperIndex = cellY * s.imageWidth + cellX;
                        // Each step scales by 0.9 and subtracts 0.002, clamped at 0, so the trail
                        // fades fully to black.
                        s.tempRed[index] = Math.max(0f, 0.9f * (topLeft * s.trailRed[upperIndex] + topRight * s.trailRed[upperIndex + 1]
                                + bottomLeft * s.trailRed[upperIndex + s.imageWidth] + bottomRight * s.trailRed[upperIndex + s.imageWidth + 1]) - 0.002f);
                        s.tempGreen[index] = Math.max(0f, 0.9f * (topLeft * s.trailGreen[upperIndex] + topRight * s.trailGreen[upperIndex + 1]
                                + bottomLeft * s.trailGreen[upperIndex + s.imageWidth] + bottomRight * s.trailGreen[upperIndex + s.imageWidth + 1]) - 0.002f);
                        s.tempBlue[index] = Math.max(0f, 0.9f * (topLeft * s.trailBlue[upperIndex] + topRight * s.trailBlue[upperIndex + 1]
                                + bottomLeft * s.trailBlue[upperIndex + s.imageWidth] + bottomRight * s.trailBlue[upperIndex + s.imageWidth + 1]) - 0.002f);
                    }
                }
                // The results go to the temp arrays first, because the loop still reads
                // neighbouring trail values.
                System.arraycopy(s.tempRed, 0, s.trailRed, 0, s.trailRed.length);
                System.arraycopy(s.tempGreen, 0, s.trailGreen, 0, s.trailGreen.length);
                System.arraycopy(s.tempBlue, 0, s.trailBlue, 0, s.trailBlue.length);
                s.prepare(payload);
                // distance is the largest signed distance past an edge of the video rectangle and
                // is negative inside it. The video and a band of this radius around it feed the
                // fresh picture into the trail. Example: a width of 135 gives a radius of 3.375.
                float centralRadius = Math.max(2f, s.imageWidth / 40f);
                for (int y = 0; y < s.imageHeight; y++) {
                    for (int x = 0; x < s.imageWidth; x++) {
                        int index = y * s.imageWidth + x;
                        float distance = Math.max(Math.max(payload.left - x, x - payload.right),
                                Math.max(payload.top - y, y - payload.bottom));
                        if (distance < centralRadius) {
                            s.trailRed[index] = MathHelper.lerp(s.outRed[index], s.trailRed[index], 0.4f, s.trailRed[index]);
                            s.trailGreen[index] = MathHelper.lerp(s.outGreen[index], s.trailGreen[index], 0.4f, s.trailGreen[index]);
                            s.trailBlue[index] = MathHelper.lerp(s.outBlue[index], s.trailBlue[index], 0.4f, s.trailBlue[index]);
                        }
                    }
                }
                // The trail gets a light blur before it becomes the output, which is then blurred
                // again by a sixtieth of the width.
                s.blur(s.trailRed, s.trailGreen, s.trailBlue, 1, 1);
                System.arraycopy(s.trailRed, 0, s.outRed, 0, s.outRed.length);
                System.arraycopy(s.trailGreen, 0, s.outGreen, 0, s.outGreen.length);
                System.arraycopy(s.trailBlue, 0, s.outBlue, 0, s.outBlue.length);
                int innerBlurRadius = Math.max(1, s.imageWidth / 60);
                s.blur(s.outRed, s.outGreen, s.outBlue, innerBlurRadius, 2);
                break;
        }
        // Example: an auto gain of 1.2 in mode 1 at intensity 80 gives 0.96.
        float gain = autoGain * strengthMultiplier * payload.intensity / 100f;
        // The spread percentage, clamped to 0.1..1, is the fraction of the margin over which the
        // glow fades out.
        float focusRadius = Math.max(0.1f, Math.min(1f, payload.spread / 100f));
        // Fade out with the distance from the video, then dither down to 8 bits per channel.
        for (int y = 0; y < s.imageHeight; y++) {
            float centerDistance;
            float pixelY = y + 0.5f;
            if (pixelY < payload.top) {
                // The vertical distance past the video edge is normalised so that the view edge is
                // 1. Rows within the video's span are 0. Example: with top at 100, y 50.5 gives
                // 0.495.
                centerDistance = (payload.top - pixelY) / Math.max(1f, payload.top);
            } else if (pixelY > payload.bottom) {
                centerDistance = (pixelY - payload.bottom) / Math.max(1f, s.imageHeight - payload.bottom);
            } else {
                centerDistance = 0f;
            }
            for (int x = 0; x < s.imageWidth; x++) {
                int index = y * s.imageWidth + x;
                float centerOffset;
                float pixelX = x + 0.5f;
                if (pixelX < payload.left) {
                    centerOffset = (payload.left - pixelX) / Math.max(1f, payload.left);
                } else if (pixelX > payload.right) {
                    centerOffset = (pixelX - payload.right) / Math.max(1f, s.imageWidth - payload.right);
                } else {
                    centerOffset = 0f;
                }
                // The larger normalised distance is divided by the spread and capped at 1, then
                // inverted through smoothstep. Example: 0.5 with a spread of 0.8 gives 0.625 and a
                // focus of about 0.32.
                float focus = Math.max(centerOffset, centerDistance);
                focus = Math.min(1f, focus / focusRadius);
                focus = 1f - (3f - 2f * focus) * (focus * focus);
                // Picks the entry for this pixel's place in a repeating 4x4 tile, using the low
                // two bits of x and y.
                int ditherOffset = FrameState.DITHER_MATRIX[(y & 3) * 4 + (x & 3)];
                float red = s.outRed[index];
                float green = s.outGreen[index];
                float blue = s.outBlue[index];
                float luma = 0.2126f * red + 0.7152f * green + 0.0722f * blue;
                // Saturation pushes each channel away from luma, then the focus fade and the gain
                // scale it.
                int redValue = FrameState.quantize(ditherOffset, (luma + (red - luma) * saturation) * (focus * gain));
                int greenValue = FrameState.quantize(ditherOffset, (luma + (green - luma) * saturation) * (focus * gain));
                int blueValue = FrameState.quantize(ditherOffset, (luma + (blue - luma) * saturation) * (focus * gain));
                // Alpha is always fully opaque.
                s.outPixels[index] = 0xff000000 | (redValue << 16) | (greenValue << 8) | blueValue;
            }
        }
        display.setPixels(s.outPixels, 0, s.imageWidth, 0, 0, s.imageWidth, s.imageHeight);
        long elapsed = SystemClock.uptimeMillis() - startTime;
        mainHandler.post(new ResultRunnable(this, payload, display, elapsed));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Drawing also refreshes videoBounds, which the next captureFrame scales into its payload.
        if (playbackState != 0 && frameBitmap != null && isVideoOffsetFromView()) {
            drawBounds.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(frameBitmap, null, drawBounds, paint);
        }
    }

    public void setPlaying(boolean playing) {
        // Every change reschedules, which starts capturing or posts the paused-state
        // LayoutRunnable.
        this.playing = playing;
        scheduleCapture();
    }
}
