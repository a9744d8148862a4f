// Stand-in for appcompat's SupportMenuInflater under the name the code uses: inflates menu
// resources into any Menu, a MenuModel included.
package unnamed;

import android.content.Context;
import android.view.MenuInflater;

public class CompatMenuInflater extends MenuInflater {
    public CompatMenuInflater(Context context) {
        super(context);
    }
}
