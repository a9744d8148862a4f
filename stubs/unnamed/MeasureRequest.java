// Stand-in for androidx.constraintlayout.core.widgets.analyzer.BasicMeasure.Measure, under the name
// the code uses: what a WidgetMeasurer is asked (behaviour and size per axis) and what it answers.
package unnamed;

public final class MeasureRequest {
    public int horizontalBehaviour;
    public int verticalBehaviour;
    public int horizontalSize;
    public int verticalSize;
    public int measuredWidth;
    public int measuredHeight;
    public int measuredBaseline;
    public boolean measuredHasBaseline;
}
