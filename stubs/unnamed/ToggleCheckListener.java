// Stand-in for Material's MaterialButtonToggleGroup.OnButtonCheckedListener under the name the code
// uses: told the id of each button of the group whose checked state changed.
package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;

public interface ToggleCheckListener {
    void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked);
}
