/*
 * On each scroll of the watched list, works out whether each scrollbar is needed and its thumb
 * center and length, stores them in the shared controller and sets its state.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollBarListener extends RecyclerScrollListener {

    public final ScrollbarController owner;

    public ScrollBarListener(ScrollbarController owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int horizontalOffset = recyclerView.computeHorizontalScrollOffset();
        int verticalOffset = recyclerView.computeVerticalScrollOffset();
        ScrollbarController controller = this.owner;
        int minRange = controller.minimumRange;
        int verticalRange = controller.recyclerView.computeVerticalScrollRange();
        int height = controller.viewHeight;
        // A bar is needed only when content is larger than the view and the view is at least the
        // minimum range.
        controller.needVerticalBar = verticalRange - height > 0 && height >= minRange;
        int horizontalRange = controller.recyclerView.computeHorizontalScrollRange();
        int width = controller.viewWidth;
        controller.needHorizontalBar = horizontalRange - width > 0 && width >= minRange;
        // With neither bar needed, the state drops to 0 and no thumb is updated.
        if (!controller.needVerticalBar && !controller.needHorizontalBar) {
            if (controller.state != 0) {
                controller.setState(0);
            }
            return;
        }
        if (controller.needVerticalBar) {
            float f = height;
            // Example: height 1000, range 4000 and offset 1000 give center (500 + 1000) * 1000 /
            // 4000 = 375 and length min(1000, 250) = 250.
            controller.verticalThumbCenter = (int) ((f / 2.0f + verticalOffset) * f / verticalRange);
            controller.verticalThumbLength = Math.min(height, height * height / verticalRange);
        }
        if (controller.needHorizontalBar) {
            float f = width;
            controller.horizontalThumbCenter = (int) ((f / 2.0f + horizontalOffset) * f / horizontalRange);
            controller.horizontalThumbLength = Math.min(width, width * width / horizontalRange);
        }
        byte state = controller.state;
        // Only states 0 and 1 are set to 1; any other state is left unchanged.
        if (state == 0 || state == 1) {
            controller.setState(1);
        }
    }
}
