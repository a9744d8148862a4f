// Stand-in for Glide's entry point (com.bumptech.glide.Glide) under the shortened name the code
// calls it by: d(context) is Glide.with(context), and the request manager it hands back clears a
// view's or a target's load under the short names c and b. The real Glide does the work.
package com.bumptech.glide;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.request.target.Target;

/** Glide's entry point under its shortened name. */
public final class a {
    /** The bitmap pool (Glide's bitmapPool). */
    public com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool l;
    /** The byte array pool (Glide's arrayPool). */
    public unnamed.BufferPool o;
    /** The glide context (Glide's glideContext). */
    public unnamed.GlideContextRef n;

    private a() {
    }

    /** The request manager for context (Glide.with). */
    public static Requests d(Context context) {
        return new Requests(context);
    }

    /** A RequestManager under the short member names the code calls. */
    public static final class Requests {
        public final Context context;

        Requests(Context context) {
            this.context = context;
        }

        /**
         * Cancels the load into view and frees its resources (RequestManager.clear(View)); a view
         * Glide never loaded into (no request in its tag) has nothing to clear.
         */
        public void c(View view) {
            if (view.getTag() != null) {
                Glide.with(context).clear(view);
            }
        }

        /** Cancels the load into target and frees its resources (RequestManager.clear(Target)); nothing when it holds no request. */
        public void b(Target<?> target) {
            if (target.getRequest() != null) {
                Glide.with(context).clear(target);
            }
        }
    }
}
