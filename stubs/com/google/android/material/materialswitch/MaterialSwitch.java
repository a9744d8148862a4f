// Stand-in for Material Components' MaterialSwitch (com.google.android.material.materialswitch):
// the Material styled on/off switch, a SwitchView.
package com.google.android.material.materialswitch;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.SwitchView;

public class MaterialSwitch extends SwitchView {
    public MaterialSwitch(Context context) {
        super(context);
    }

    public MaterialSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
