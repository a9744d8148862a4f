// Stand-in for the small holder classes the code reads a "context" field from (androidx.lifecycle's
// CreationExtras and mbassador's handler invocations, which keep their subscription context).
package unnamed;

/** Holds the context object it was made with. */
public class ContextHolder {
    public Object context;

    public ContextHolder() {
    }

    public ContextHolder(Object context) {
        this.context = context;
    }
}
