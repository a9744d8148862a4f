// Stand-in for androidx.activity's ActivityResultRegistry, used under this renamed name: the keys
// launchers are registered under, their request codes, and the launch itself (for a permission
// contract, the activity's permission request).
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Launches registered requests through its activity. */
public final class ResultRegistry {
    private final Activity activity;
    public final Map<String, Integer> keyToRequestCode = new HashMap<>();
    /** Keys launched and not yet answered. */
    public final List<String> launchedKeys = new ArrayList<>();
    private int nextRequestCode = 0x10000;

    public ResultRegistry(Activity activity) {
        this.activity = activity;
    }

    /** Registers key with a new request code, or keeps the one it has. */
    public LauncherRecord register(String key, ResultContract contract) {
        if (!keyToRequestCode.containsKey(key)) {
            keyToRequestCode.put(key, nextRequestCode++);
        }
        return new LauncherRecord(this, key, contract);
    }

    /** Starts the request: for a permission contract, asks the activity for the permissions in input. */
    public void onLaunch(int requestCode, ResultContract contract, Object input) {
        activity.requestPermissions((String[]) input, requestCode);
    }
}
