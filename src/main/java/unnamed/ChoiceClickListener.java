package unnamed;

import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A row of a choice dialog: checks this row only, closes the dialog through the dismiss action
 * stored in the array (when it is there yet) and reports the row's index.
 */
public final class ChoiceClickListener implements View.OnClickListener {
    public final LinearLayout list;
    public final Runnable[] dismiss;
    public final ChoiceCallback callback;
    public final int index;

    public ChoiceClickListener(LinearLayout list, Runnable[] dismiss, ChoiceCallback callback, int index) {
        this.list = list;
        this.dismiss = dismiss;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof Checkable) ((Checkable) child).setChecked(i == index);
        }
        if (dismiss[0] != null) dismiss[0].run();
        if (callback != null) callback.onItemClick(index);
    }
}
