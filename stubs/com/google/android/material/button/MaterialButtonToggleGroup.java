// Stand-in for Material Components' MaterialButtonToggleGroup (com.google.android.material.button):
// a horizontal LinearLayout of checkable MaterialButtons that keeps at most one checked in single
// selection mode, keeps one checked when a selection is required, and reports every change.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import unnamed.ToggleCheckListener;

public class MaterialButtonToggleGroup extends LinearLayout {
    private final ArrayList<ToggleCheckListener> listeners = new ArrayList<>();
    private boolean singleSelection;
    private boolean selectionRequired;
    private boolean clearing;

    public MaterialButtonToggleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setSingleSelection(boolean single) {
        singleSelection = single;
    }

    public void setSelectionRequired(boolean required) {
        selectionRequired = required;
    }

    public void addOnButtonCheckedListener(ToggleCheckListener listener) {
        listeners.add(listener);
    }

    /** Adds a listener (short name for addOnButtonCheckedListener). */
    public void l(ToggleCheckListener listener) {
        addOnButtonCheckedListener(listener);
    }

    /** Checks or unchecks the button with this id. */
    public void m(int id, boolean checked) {
        View child = findViewById(id);
        if (child instanceof MaterialButton) {
            ((MaterialButton) child).setChecked(checked);
        }
    }

    /** Unchecks every button, even when a selection is required. */
    public void n() {
        clearing = true;
        try {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof MaterialButton) {
                    ((MaterialButton) child).setChecked(false);
                }
            }
        } finally {
            clearing = false;
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof MaterialButton) {
            MaterialButton button = (MaterialButton) child;
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setCheckable(true);
            button.setOnCheckedChangeListener(this::onButtonCheckedChanged);
        }
        super.addView(child, index, params);
    }

    private void onButtonCheckedChanged(MaterialButton button, boolean checked) {
        if (!checked && selectionRequired && !clearing && checkedCount() == 0) {
            // The last checked button cannot be unchecked; it is checked again without a report.
            button.F = true;
            button.refreshDrawableState();
            return;
        }
        if (checked && singleSelection) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != button && child instanceof MaterialButton && ((MaterialButton) child).isChecked()) {
                    ((MaterialButton) child).setChecked(false);
                }
            }
        }
        for (ToggleCheckListener listener : new ArrayList<>(listeners)) {
            listener.onButtonChecked(this, button.getId(), checked);
        }
    }

    private int checkedCount() {
        int n = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MaterialButton && ((MaterialButton) child).isChecked()) {
                n++;
            }
        }
        return n;
    }
}
