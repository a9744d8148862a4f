// Stand-in for Material's Slider.OnChangeListener (BaseOnChangeListener.onValueChange) under the
// name the code uses.
package unnamed;

/** Told each time a control's value changes, and whether the viewer changed it. */
public interface ValueChangeListener {
    void onValueChanged(ValueControl source, float value, boolean fromUser);
}
