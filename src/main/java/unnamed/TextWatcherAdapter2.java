/*
 * Gives empty bodies to both change callbacks, leaving subclasses to implement only
 * afterTextChanged.
 */
package unnamed;

import android.text.TextWatcher;

public abstract class TextWatcherAdapter2 implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
