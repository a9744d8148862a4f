// Stand-in for the profile installer's DiagnosticsCallback (androidx.profileinstaller), used under
// this renamed name.
package unnamed;

/** Told the results and diagnostics of a profile install. */
public interface Notifier {
    void setActionContext(int code, Object data);

    void logDiagnostic();
}
