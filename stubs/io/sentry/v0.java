// Stand-in for sentry's IScope under the code's renamed name io.sentry.v0: keeps what the code
// sets on it (fingerprint, level, tags, transaction); nothing is sent.
package io.sentry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The data attached to the next report. */
public class v0 {
    public final List<String> fingerprint = new ArrayList<>();
    public final HashMap<String, String> tags = new HashMap<>();
    public s4 level;
    public g1 transaction;

    /** Sets the fingerprint. */
    public void i(List<String> fingerprint) {
        this.fingerprint.clear();
        this.fingerprint.addAll(fingerprint);
    }

    /** Sets the level. */
    public void l(s4 level) {
        this.level = level;
    }

    /** Sets a tag. */
    public void g(String key, String value) {
        tags.put(key, value);
    }

    /** Binds a transaction. */
    public void z(g1 transaction) {
        this.transaction = transaction;
    }

    /** Clears the bound transaction. */
    public void r() {
        this.transaction = null;
    }
}
