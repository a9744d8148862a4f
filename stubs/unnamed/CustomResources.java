// Stand-in for appcompat's TintResources under the name the code uses: resources wrapped around a
// context's own, which a context already using them needs no second wrapping for.
package unnamed;

import android.content.res.Resources;

/** Resources reading the same assets, metrics and configuration as base. */
public class CustomResources extends Resources {
    public CustomResources(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
    }
}
