// Stand-in for AndroidX PreferenceCategory (androidx.preference.PreferenceCategory): a titled
// header whose preferences are listed right after it.
package androidx.preference;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class PreferenceCategory extends PreferenceGroup {
    public PreferenceCategory(Context context) {
        super(context);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        float density = parent.getContext().getResources().getDisplayMetrics().density;
        TextView title = new TextView(parent.getContext());
        title.setId(android.R.id.title);
        title.setTextSize(14);
        bold(title);
        int pad = Math.round(16 * density);
        title.setPadding(pad, Math.round(24 * density), pad, Math.round(8 * density));
        return title;
    }

    @Override
    public void onBindView(View view) {
        ((TextView) view).setText(getTitle());
    }
}
