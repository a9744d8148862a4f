package unnamed;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnerex.player.PlayerActivity;

/**
 * Runs when the create-room dialog shows: a public room needs a password, so while the public
 * switch is on and the password is empty the hint shows and OK is disabled.
 */
public final class CreateRoomShowListener implements DialogInterface.OnShowListener {
    public final PlayerActivity activity;
    public final CheckableView publicSwitch;
    public final EditText passwordField;
    public final TextView hint;
    public final PromptDialog dialog;

    public CreateRoomShowListener(PlayerActivity activity, CheckableView publicSwitch, EditText passwordField, TextView hint, PromptDialog dialog) {
        this.activity = activity;
        this.publicSwitch = publicSwitch;
        this.passwordField = passwordField;
        this.hint = hint;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface shown) {
        this.publicSwitch.setOnCheckedChangeListener((button, checked) -> update());
        this.passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                update();
            }
        });
        update();
    }

    /** Shows the hint and disables OK while the room is public without a password. */
    private void update() {
        boolean missing = this.publicSwitch.isChecked() && this.passwordField.getText().toString().isEmpty();
        this.hint.setVisibility(missing ? View.VISIBLE : View.GONE);
        View ok = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (ok != null) {
            ok.setEnabled(!missing);
        }
    }
}
