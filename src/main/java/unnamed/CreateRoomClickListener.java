package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.obnerex.player.PlayerActivity;

import org.json.JSONObject;

/**
 * The OK button of the create-room dialog: keeps the password and the public flag for next time and
 * opens the watch-together room roomCode with the name typed, playing what roomState describes.
 */
public final class CreateRoomClickListener implements DialogInterface.OnClickListener {
    public final PlayerActivity activity;
    public final CheckableView publicSwitch;
    public final String roomCode;
    public final EditText nameField;
    public final EditText passwordField;
    public final JSONObject roomState;

    public CreateRoomClickListener(PlayerActivity activity, CheckableView publicSwitch, String roomCode, EditText nameField, EditText passwordField, JSONObject roomState) {
        this.activity = activity;
        this.publicSwitch = publicSwitch;
        this.roomCode = roomCode;
        this.nameField = nameField;
        this.passwordField = passwordField;
        this.roomState = roomState;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlayerSettings settings = this.activity.settings;
        String password = this.passwordField.getText().toString();
        boolean isPublic = this.publicSwitch.isChecked();
        settings.togetherPassword = password;
        settings.togetherPublic = isPublic;
        settings.prefs.edit().putString("togetherPassword", password).putBoolean("togetherPublic", isPublic).apply();
        this.activity.hostTogether(this.roomCode, this.nameField.getText().toString().trim(), password, isPublic, this.roomState);
    }
}
