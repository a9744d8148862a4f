/*
 * Lays out a ConstraintGridLayout 300 wide and 215 high that holds three fixed-size boxes, split
 * by hand into two ConstraintChain rows (a and b, then c), and checks the positions solved by
 * root.layout().
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import org.junit.Test;

/** A flow of two wrapped rows, wired by ConstraintChain and placed by the solver. */
public class ConstraintGridLayoutTest {
    private static LayoutWidget box(WidgetContainer root, int width, int height) {
        LayoutWidget w = new LayoutWidget();
        w.setWidth(width);
        w.setHeight(height);
        root.add(w);
        return w;
    }

    @Test
    public void rowsPackToTheEndAndSpreadDown() {
        WidgetContainer root = new WidgetContainer();
        ConstraintGridLayout flow = new ConstraintGridLayout();
        root.add(flow);
        flow.setWidth(300);
        flow.setHeight(215);
        flow.horizontalGap = 10;
        flow.verticalGap = 5;
        flow.firstHorizontalStyle = -1;
        flow.lastHorizontalStyle = -1;
        flow.horizontalStyle = 2;
        flow.horizontalBias = 1f;
        flow.layoutStyle = 1;
        LayoutWidget a = box(root, 100, 40);
        LayoutWidget b = box(root, 80, 60);
        LayoutWidget c = box(root, 120, 30);
        flow.gridCells = new LayoutWidget[] {a, b, c};
        flow.cellCount = 3;
        // The second chain hangs from the bottom of the first chain's first widget, so the rows
        // stack.
        ConstraintChain first = new ConstraintChain(flow, 0, flow.left, flow.top, flow.right, flow.bottom, 300);
        first.addWidget(a);
        first.addWidget(b);
        ConstraintChain second = new ConstraintChain(flow, 0, flow.left, first.firstWidget.bottom, flow.right, flow.bottom, 300);
        // firstIndex 2 points the second chain at c's slot in gridCells.
        second.firstIndex = 2;
        second.addWidget(c);
        flow.chains = new ArrayList<>(java.util.List.of(first, second));

        root.layout();

        // Row one: 100 + 10 + 80 packed against the right edge of 300.
        assertEquals(110, a.getX());
        // b starts at 110 + 100 + 10 = 220 and ends exactly at 300.
        assertEquals(220, b.getX());
        // c is alone in its row and packed right as well: 300 - 120 = 180.
        assertEquals(180, c.getX());
        // The tallest of each row (b, c) spread down 215: (215 - 60 - 5 - 30) / 3 = 40 around them.
        assertEquals(40, b.getY());
        // a shares the row top of b, the row's tallest box.
        assertEquals(40, a.getY());
        // c starts below b's bottom (40 + 60 = 100), then the gap of 5, then the spread space of
        // 40: 145.
        assertEquals(145, c.getY());
    }
}
