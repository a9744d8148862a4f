// Stand-in for appcompat's SearchView (androidx.appcompat.widget.SearchView): a search icon and a
// query field inside a search plate, with a drop-down of suggestions kept as wide as the drop-down
// anchor by a layout listener on that anchor. Query changes and submits reach the listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.LayoutChangeListener;

public class SearchView extends LinearLayout {
    /** Told when the query text changes or is submitted; true means handled. */
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    /** The query field. */
    public final AutoCompleteTextView A;
    /** The search plate holding the query field. */
    public final LinearLayout C;
    /** The view the suggestions drop-down is sized and placed against. */
    public final View I;
    /** True when suggestion rows show an icon, which widens the drop-down. */
    public boolean c0;
    private OnQueryTextListener queryListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_menu_search);
        addView(icon);
        C = new LinearLayout(context);
        C.setPadding(Math.round(8 * density), 0, 0, 0);
        A = new AutoCompleteTextView(context);
        A.setSingleLine(true);
        A.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        A.setBackground(null);
        C.addView(A, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(C, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        I = C;
        A.setDropDownAnchor(View.generateViewId());
        I.setId(A.getDropDownAnchor());
        I.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 1));
        A.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (queryListener != null) {
                    queryListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        A.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                submit();
                return true;
            }
            return false;
        });
    }

    private void submit() {
        String query = getQuery().toString();
        if (query.trim().length() > 0 && (queryListener == null || !queryListener.onQueryTextSubmit(query))) {
            A.dismissDropDown();
        }
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryListener = listener;
    }

    public CharSequence getQuery() {
        return A.getText();
    }

    /** Sets the query text, and submits it when submit is true. */
    public void setQuery(CharSequence query, boolean submit) {
        A.setText(query);
        if (query != null) {
            A.setSelection(A.length());
        }
        if (submit && query != null && query.length() > 0) {
            submit();
        }
    }

    public void setQueryHint(CharSequence hint) {
        A.setHint(hint);
    }
}
