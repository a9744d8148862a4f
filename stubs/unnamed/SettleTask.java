// Stand-in for the sheet behaviors' StateSettlingTracker (Material) under the name the code uses:
// steps the drag helper's settle animation once per frame and, when it is done, records the target
// state.
package unnamed;

import android.view.View;

public class SettleTask implements Runnable {
    /** The SheetTarget whose view settles. */
    public final Object behavior;
    public final View view;
    public int targetState;
    /** True while a step is posted. */
    public boolean settling;

    public SettleTask(SheetTarget behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    /** Heads for state, posting the next step unless one is already posted. */
    public void settleTo(int state) {
        targetState = state;
        if (!settling) {
            view.postOnAnimation(this);
            settling = true;
        }
    }

    @Override
    public void run() {
        settling = false;
        SheetTarget sheet = (SheetTarget) behavior;
        DragHelper dragHelper = sheet.getDragHelper();
        if (dragHelper != null && dragHelper.continueSettling()) {
            settleTo(targetState);
        } else if (sheet.getState() == 2) {
            sheet.setStateInternal(targetState);
        }
    }
}
