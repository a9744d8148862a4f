// Stand-in for Material Components' TextInputLayout (com.google.android.material.textfield): wraps
// an EditText with its hint as a label above it and a placeholder shown inside the empty field. In
// clear-text end icon mode a clear button at the end empties the field while it holds text.
package com.google.android.material.textfield;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    public static final int END_ICON_NONE = 0;
    public static final int END_ICON_CLEAR_TEXT = 2;
    /** The states the outline colors are resolved for: disabled, then every other state. */
    public static final int[][] O0 = {{-android.R.attr.state_enabled}, {}};

    /** The wrapped field, null until one is added. */
    public EditText p;
    private final TextView hintView;
    private final FrameLayout inputFrame;
    private final ImageButton endIcon;
    private int endIconMode = END_ICON_NONE;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        hintView = new TextView(context);
        hintView.setTextSize(12);
        hintView.setVisibility(GONE);
        super.addView(hintView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inputFrame = new FrameLayout(context);
        super.addView(inputFrame, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        endIcon = new ImageButton(context);
        endIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        endIcon.setBackground(null);
        endIcon.setContentDescription(context.getString(android.R.string.cancel));
        endIcon.setVisibility(GONE);
        endIcon.setOnClickListener(v -> {
            if (p != null) {
                p.getText().clear();
            }
        });
        inputFrame.addView(endIcon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /** An EditText goes into the input frame, before the end icon. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText && p == null) {
            p = (EditText) child;
            inputFrame.addView(child, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            p.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateEndIcon();
                }
            });
            updateEndIcon();
        } else {
            super.addView(child, index, params);
        }
    }

    public EditText getEditText() {
        return p;
    }

    public void setHint(CharSequence hint) {
        hintView.setText(hint);
        hintView.setVisibility(hint == null || hint.length() == 0 ? GONE : VISIBLE);
    }

    public CharSequence getHint() {
        return hintView.getVisibility() == VISIBLE ? hintView.getText() : null;
    }

    public void setHintTextColor(ColorStateList color) {
        hintView.setTextColor(color);
    }

    /** Text shown inside the field while it is empty. */
    public void setPlaceholderText(CharSequence text) {
        if (p != null) {
            p.setHint(text);
        }
    }

    public void setEndIconMode(int mode) {
        endIconMode = mode;
        updateEndIcon();
    }

    private void updateEndIcon() {
        boolean show = endIconMode == END_ICON_CLEAR_TEXT && p != null && p.length() > 0;
        endIcon.setVisibility(show ? VISIBLE : GONE);
        if (p != null && endIconMode == END_ICON_CLEAR_TEXT) {
            // Text runs under the icon otherwise; the padding leaves room for it.
            int end = Math.round(48 * getResources().getDisplayMetrics().density);
            p.setPaddingRelative(p.getPaddingStart(), p.getPaddingTop(), end, p.getPaddingBottom());
        }
    }
}
