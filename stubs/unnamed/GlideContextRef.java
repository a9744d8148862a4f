// Stand-in for glide's GlideContext as MediaUtils.buildGlideRegistry reads it under this renamed
// type (com.bumptech.glide.a.n): the application context with the enabled glide experiments.
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

/** The context glide loads with, and its experiments. */
public final class GlideContextRef extends ContextWrapper {
    public final Experiments experiments;

    public GlideContextRef(Context base, Experiments experiments) {
        super(base);
        this.experiments = experiments;
    }

    /** glide's GlideExperiments: the enabled experiments by class. */
    public static final class Experiments {
        public final Map<Class<?>, Object> entries = new HashMap<>();
    }
}
