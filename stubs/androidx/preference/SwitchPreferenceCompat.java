// Stand-in for AndroidX SwitchPreferenceCompat (androidx.preference.SwitchPreferenceCompat): an
// on/off setting stored as a boolean, shown with a switch at the end of its row; a click flips it
// when the change listener agrees.
package androidx.preference;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

public class SwitchPreferenceCompat extends Preference {
    private boolean checked;
    private boolean checkedSet;
    private CharSequence summaryOn;
    private CharSequence summaryOff;

    public SwitchPreferenceCompat(Context context) {
        super(context);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        boolean changed = this.checked != checked;
        if (changed || !checkedSet) {
            this.checked = checked;
            checkedSet = true;
            persistBoolean(checked);
            if (changed) {
                notifyChanged();
            }
        }
    }

    public void setSummaryOn(CharSequence summary) {
        summaryOn = summary;
        notifyChanged();
    }

    public void setSummaryOff(CharSequence summary) {
        summaryOff = summary;
        notifyChanged();
    }

    @Override
    public CharSequence getSummary() {
        CharSequence s = checked ? summaryOn : summaryOff;
        return s != null ? s : super.getSummary();
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        boolean fallback = defaultValue instanceof Boolean && (Boolean) defaultValue;
        setChecked(getPersistedBoolean(fallback));
    }

    @Override
    protected void onClick() {
        boolean newValue = !checked;
        if (callChangeListener(newValue)) {
            setChecked(newValue);
        }
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        View row = super.onCreateView(parent);
        Switch toggle = new Switch(parent.getContext());
        toggle.setId(android.R.id.checkbox);
        toggle.setClickable(false);
        toggle.setFocusable(false);
        ((ViewGroup) row.findViewById(android.R.id.widget_frame)).addView(toggle);
        return row;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        CompoundButton toggle = view.findViewById(android.R.id.checkbox);
        if (toggle != null) {
            toggle.setChecked(checked);
            toggle.setEnabled(isEnabled());
        }
    }
}
