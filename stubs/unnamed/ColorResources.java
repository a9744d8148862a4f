// Stand-in for androidx.core's ContextCompat.getColor, under the name the code uses.
package unnamed;

import android.content.Context;

public final class ColorResources {
    private ColorResources() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
