// Stand-in for Material's BaseSlider (com.google.android.material.slider.BaseSlider) as the source
// its change listeners are handed, under the name the code uses; ProgressSlider is such a control.
package unnamed;

/** A control showing one value that the viewer can change. */
public interface ValueControl {
}
