// Stand-in for the state of a Material switch preference row (its texts for on and off, its value
// and the preference that is told of changes), used under this renamed name.
package unnamed;

/** A switch row's texts, value and change holder. */
public class SwitchState {
    public CharSequence checkedText;
    public CharSequence uncheckedText;
    public boolean checked;
    public Object callbackHolder;

    public SwitchState(CharSequence checkedText, CharSequence uncheckedText, boolean checked, Object callbackHolder) {
        this.checkedText = checkedText;
        this.uncheckedText = uncheckedText;
        this.checked = checked;
        this.callbackHolder = callbackHolder;
    }
}
