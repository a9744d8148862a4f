// Stand-in for androidx.constraintlayout.core.widgets.analyzer.BasicMeasure.Measurer, under the
// name the code uses: measures the content of a widget (for ConstraintLayout, its view).
package unnamed;

public interface WidgetMeasurer {
    void measure(LayoutWidget widget, MeasureRequest request);
}
