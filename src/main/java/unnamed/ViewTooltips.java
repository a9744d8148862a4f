/*
 * Static helper that sets the given view's tooltip text through View.setTooltipText.
 */
package unnamed;

import android.view.View;

public abstract class ViewTooltips {

  public static void setTooltip(View view, CharSequence tooltipText) {
    view.setTooltipText(tooltipText);
  }
}
