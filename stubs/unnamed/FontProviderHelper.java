// Stand-in for androidx.emoji2's DefaultEmojiCompatConfig (finds the system emoji font provider),
// used under this renamed name.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

/** Looks up the emoji font provider installed with the system. */
public final class FontProviderHelper {
    /** The intent action an emoji font provider answers. */
    public static final String ACTION_LOAD_EMOJI_FONT = "androidx.content.action.LOAD_EMOJI_FONT";

    private FontProviderHelper() {
    }

    /** Returns the configuration for the first system emoji font provider, or null when none is installed. */
    public static FontRequestResult findFontProvider(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> providers = packageManager.queryIntentContentProviders(new Intent(ACTION_LOAD_EMOJI_FONT), 0);
        for (ResolveInfo resolveInfo : providers) {
            ProviderInfo providerInfo = resolveInfo.providerInfo;
            if (providerInfo != null && providerInfo.applicationInfo != null
                    && (providerInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new FontRequestResult(new EmojiFontLoader(context, providerInfo.authority, providerInfo.packageName));
            }
        }
        return null;
    }
}
