/*
 * Runs one player action on a PlayerActivity, chosen by the byte given at construction, so the
 * same class can be posted for many different jobs. Each case works on some of the following: the
 * activity's fields and dialogs, the persisted PlayerSettings and their SharedPreferences, the
 * static PlayerActivity.player, or the watch-together session. Ids 0 to 28 have their own cases.
 * Any other id releases and rebuilds the player, just like id 10.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnerex.player.PlayerActivity;
import com.justplus.player.R;

import java.io.File;

import org.json.JSONObject;

public final class PlayerActionRunnable implements Runnable {
   /**
    * Chosen once at construction and read only in run. Ids outside 0 to 28 fall through to the
    * default rebuild.
    */
   public final byte actionId;
   public final PlayerActivity activity;

   public PlayerActionRunnable(PlayerActivity activity, byte actionId) {
      this.actionId = actionId;
      this.activity = activity;
   }

   @Override
   public final void run() {
      byte actionId = this.actionId;
      String shareText = null;
      Uri initialUri = null;
      PlayerActivity activity;
      switch(actionId) {
      // Cases 0 and 16 both drop the pending subtitle and reload the media. They differ only in
      // the flag passed to reloadMedia.
      case 0:
         activity = this.activity;
         activity.pendingSubtitle = null;
         activity.reloadMedia(false);
         return;
      case 1:
         activity = this.activity;
         activity.showPanel(DialogHelper.MAIN_PANEL);
         return;
      case 2: {
         activity = this.activity;
         PlayerSettings settings = activity.settings;
         // Persists the current picture setting as an encoded string. apply() writes in the
         // background, so this returns without waiting for the write.
         settings.prefs.edit().putString("picture", PlayerSettings.encodePicture(settings.picture)).apply();
         return;
      }
      case 3:
         activity = this.activity;
         // Any earlier discovery is released before a new search starts. Results go to a
         // PlayerCommand built with selector 3.
         ResourceUtils.release(activity.settings.togetherDiscovery);
         activity.showStatus(activity.getString(R.string.together_searching), null);
         // The relay setting is read fresh on each search, as no room may have read it yet.
         MediaSourceHolder.setRelay(activity.settings.prefs.getString("togetherRelay", ""));
         TogetherSession.discoverRooms(new PlayerCommand(activity, (byte)3));
         return;
      case 4: {
         activity = this.activity;
         LinearLayout layout = DialogUtils.createPaddedLayout(DialogUtils.createThemedContext(activity));
         TextView codeField = DialogUtils.addTextField(layout, activity.getString(R.string.together_code), "ABC234");
         // Plain text input in capitals, matching upper-case codes like the hint.
         codeField.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
         EditText passwordField = DialogUtils.addTextField(layout, activity.getString(R.string.together_password), null);
         // The DispatchTask receives both fields, so the code and password are read only when OK
         // is pressed.
         DialogUtils.showViewDialog(activity, activity.getString(R.string.together_join), layout, activity.getString(android.R.string.ok), new DispatchTask(activity, codeField, passwordField, (byte)1));
         return;
      }
      case 5:
         activity = this.activity;
         activity.showPanel(DialogHelper.MAIN_PANEL);
         return;
      case 6: {
         activity = this.activity;

         try {
            // Turns system auto-rotate on only if it is off, and records restoreAutoRotate on both
            // the activity and the settings. commit() writes the flag synchronously. If the
            // setting is missing or cannot be written, the exception is printed and the folder
            // picker still opens.
            if(Settings.System.getInt(activity.getContentResolver(), "accelerometer_rotation") == 0) {
               Settings.System.putInt(activity.getContentResolver(), "accelerometer_rotation", 1);
               activity.restoreAutoRotate = true;
               PlayerSettings settings = activity.settings;
               settings.restoreAutoRotate = true;
               SharedPreferences.Editor editor = settings.prefs.edit();
               editor.putBoolean("restoreAutoRotate", true);
               editor.commit();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         // On API 26 and higher, the picker starts in the primary storage's Movies directory, for
         // example the document id "primary:Movies". Older versions get no starting location.
         int sdk = Build.VERSION.SDK_INT;
         if(sdk >= 26) {
            initialUri = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:" + Environment.DIRECTORY_MOVIES);
         }

         Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
         intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
         if(sdk >= 26 && initialUri != null) {
            intent.putExtra("android.provider.extra.INITIAL_URI", initialUri);
         }

         // If no app can handle the tree picker, an error showing the intent is displayed.
         // Otherwise the result comes back with request code 10.
         if(intent.resolveActivity(activity.getPackageManager()) == null) {
            activity.showItemError(activity.getText(R.string.error_files_missing).toString(), intent.toString(), null, null, false);
         } else {
            activity.startActivityForResult(intent, 10);
         }
         return;
      }
      case 7: {
         activity = this.activity;
         PlayerSettings settings = activity.settings;
         // Stops asking about scope from now on and persists that choice. findNextMedia's result
         // is stored in nextFile even when it is null, and playback moves on only when a file is
         // found.
         settings.askScope = false;
         SharedPreferences.Editor editor = settings.prefs.edit();
         editor.putBoolean("askScope", false);
         editor.apply();
         if((activity.nextFile = activity.findNextMedia()) != null) {
            activity.playNextMedia();
         }
         return;
      }
      case 8: {
         activity = this.activity;
         // The player is released before the current media is deleted. Content URIs go through
         // DocumentsContract, while file URIs are deleted only when writable. Any failure is
         // printed and ignored, and the action then plays nextFile or finishes the activity if
         // nextFile is null.
         activity.releasePlayer(true);

         try {
            if("content".equals(activity.settings.mediaUri.getScheme())) {
               DocumentsContract.deleteDocument(activity.getContentResolver(), activity.settings.mediaUri);
            } else if("file".equals(activity.settings.mediaUri.getScheme())) {
               File file = new File(activity.settings.mediaUri.getSchemeSpecificPart());
               if(file.canWrite()) {
                  file.delete();
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         if(activity.nextFile == null) {
            activity.finish();
         } else {
            activity.playNextMedia();
         }
         return;
      }
      case 9:
         activity = this.activity;
         // The default preset is applied only when a player exists, the activity is not stopped,
         // the playback state is 3 and the player is not playing.
         if(PlayerActivity.player != null && !activity.stopped && PlayerActivity.player.getPlaybackState() == 3 && !PlayerActivity.player.isPlaying()) {
            PlayerActivity.player.applyPreset(PlaybackPreset.DEFAULT);
         }
         return;
      case 10:
         activity = this.activity;
         activity.releasePlayer(true);
         activity.initializePlayer();
         return;
      case 11:
         activity = this.activity;
         activity.showNotice(activity.getString(R.string.notice_track_unsupported_hint), true, R.drawable.ic_memory_24dp);
         return;
      case 12:
         activity = this.activity;
         activity.updateControls(true);
         activity.updateOverlay(true);
         return;
      case 13:
         activity = this.activity;
         activity.finish();
         return;
      case 14: {
         activity = this.activity;
         PlayerSettings settings = activity.settings;
         // The four ambient values are read and assigned back unchanged, and then all four are
         // persisted through one editor in a single apply.
         int mode = settings.ambientMode;
         int intensity = settings.ambientIntensity;
         int reach = settings.ambientReach;
         int motion = settings.ambientMotion;
         settings.ambientMode = mode;
         settings.ambientIntensity = intensity;
         settings.ambientReach = reach;
         settings.ambientMotion = motion;
         settings.prefs.edit().putInt("ambientMode", mode).putInt("ambientIntensity", intensity).putInt("ambientReach", reach).putInt("ambientMotion", motion).apply();
         return;
      }
      case 15:
         activity = this.activity;
         activity.showTogetherDialog(null);
         return;
      case 16:
         activity = this.activity;
         activity.pendingSubtitle = null;
         activity.reloadMedia(true);
         return;
      case 17:
         activity = this.activity;
         activity.showPanel(DialogHelper.MAIN_PANEL);
         return;
      case 18: {
         activity = this.activity;
         // Cases 18 to 20 set repeat mode 0, 1 or 2. The activity's field is updated even when no
         // player exists, while the player itself is changed only if it is present.
         activity.repeatMode = 0;
         PlaybackEngine player = PlayerActivity.player;
         if(player != null) {
            player.setRepeatMode(0);
         }
         return;
      }
      case 19: {
         activity = this.activity;
         activity.repeatMode = 1;
         PlaybackEngine player = PlayerActivity.player;
         if(player != null) {
            player.setRepeatMode(1);
         }
         return;
      }
      case 20: {
         activity = this.activity;
         activity.repeatMode = 2;
         PlaybackEngine player = PlayerActivity.player;
         if(player != null) {
            player.setRepeatMode(2);
         }
         return;
      }
      case 21:
         activity = this.activity;
         activity.showPanel(DialogHelper.MAIN_PANEL);
         return;
      case 22: {
         activity = this.activity;
         // Shares the session's invite link as plain text through a chooser. It falls back to
         // copying the link to the clipboard when no app accepts SEND or when starting the chooser
         // throws. Nothing happens without a session or a link.
         TogetherSession session = activity.togetherSession;
         if(session != null) {
            shareText = session.getInviteLink();
         }

         if(shareText != null) {
            Intent intent = new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", shareText);
            if(activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
               activity.copyToClipboard(shareText);
            } else {
               try {
                  activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.together_share)));
               } catch (Exception e) {
                  activity.copyToClipboard(shareText);
               }
            }
         }
         return;
      }
      case 23: {
         activity = this.activity;
         TogetherSession session = activity.togetherSession;
         if(session != null) {
            session.leaveRoom();
         }
         return;
      }
      case 24: {
         activity = this.activity;
         ContextThemeWrapper themed = DialogUtils.createThemedContext(activity);
         // Without current media JSON, no room dialog is built.
         JSONObject roomState = activity.currentMediaJson();
         if(roomState != null) {
            // Six-character room code without easily confused characters
            StringBuilder codeBuilder = new StringBuilder(6);
            for(int i = 0; i < 6; i++) {
               // The alphabet has 32 characters and nextInt(32) picks one per position, so there
               // are 32^6 = 1,073,741,824 possible codes.
               codeBuilder.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(RoomCodes.random.nextInt(32)));
            }

            String roomCode = codeBuilder.toString();
            JSONObject metadata = activity.currentMetaJson();
            // The room name is the media title when the metadata has a non-empty one; otherwise it
            // is the default name string built with the code.
            String roomName = metadata != null && !metadata.optString("title", "").isEmpty() ? metadata.optString("title") : activity.getString(R.string.together_room_default_name, roomCode);
            LinearLayout layout = DialogUtils.createPaddedLayout(themed);
            EditText nameField = DialogUtils.addTextField(layout, activity.getString(R.string.together_room_name), null);
            nameField.setText(roomName);
            nameField.setSelection(nameField.getText().length());
            EditText passwordField = DialogUtils.addTextField(layout, activity.getString(R.string.together_password), null);
            passwordField.setText(activity.settings.togetherPassword);
            CheckableView publicSwitch = new CheckableView(themed, null);
            publicSwitch.setText(R.string.together_public);
            publicSwitch.setChecked(activity.settings.togetherPublic);
            TextView hint = new TextView(themed);
            hint.setText(R.string.together_public_needs_password);
            hint.setTextAppearance(R.style.TextAppearance_Material3_BodySmall);
            hint.setTextColor(AppHelper.resolveThemeColor(themed, R.attr.colorOnSurfaceVariant, -7829368));
            hint.setPadding(0, 0, 0, LayoutUtils.dpToPx(4));
            // The value 8 is View.GONE, so the hint starts hidden. The show listener later
            // receives the switch, the password field, the hint and the dialog.
            hint.setVisibility(8);
            layout.addView(publicSwitch);
            layout.addView(hint);
            // The create listener receives the switch, the code, both fields and the captured room
            // state, so the values are read when the positive button is pressed. There is no
            // negative listener.
            PromptDialog dialog = DialogHelper.formBuilder(themed, layout).setTitle(activity.getString(R.string.together_create_title, roomCode)).setPositiveListener(new CreateRoomClickListener(activity, publicSwitch, roomCode, nameField, passwordField, roomState)).setNegativeListener(null).create();
            dialog.setOnShowListener(new CreateRoomShowListener(activity, publicSwitch, passwordField, hint, dialog));
            dialog.show();
         }
         return;
      }
      case 25:
         activity = this.activity;
         activity.showPanel(DialogHelper.MAIN_PANEL);
         return;
      case 26:
         activity = this.activity;
         // Marks the player for a full rebuild and releases it without starting a new one.
         activity.forceRebuild = true;
         activity.releasePlayer(false);
         return;
      case 27:
         activity = this.activity;
         // Re-creates the player only when none exists and the static restartPending flag is set.
         if(PlayerActivity.player == null && PlayerActivity.restartPending) {
            activity.initializePlayer();
         }
         return;
      case 28: {
         activity = this.activity;
         PlaybackEngine player = PlayerActivity.player;
         if(player != null && !activity.stopped) {
            int state = player.getPlaybackState();
            boolean hasPosition;
            // Acts as a resume watchdog. States 3 and 2 count only when a video output is attached
            // and the position is past 0, while state 1 always counts. In any counted state with
            // no rendered frame, the player is logged, flagged for rebuild, released and
            // re-created.
            if(state == 3 || state == 2) {
               PlaybackEngine current = PlayerActivity.player;
               // verifyThread is called before videoOutput and the position are read.
               current.verifyThread();
               hasPosition = current.videoOutput != null && PlayerActivity.player.getCurrentPosition() > 0L;
            } else {
               hasPosition = false;
            }

            if((state == 1 || hasPosition) && !activity.hasRenderedFrame(null)) {
               LayoutUtils.log("resume watchdog: no frame, rebuilding from state " + PlayerActivity.stateName(state));
               activity.forceRebuild = true;
               activity.releasePlayer(false);
               activity.initializePlayer();
            }
         }
         return;
      }
      // Unknown ids do the same full release and re-initialize as case 10.
      default:
         activity = this.activity;
         activity.releasePlayer(true);
         activity.initializePlayer();
         return;
      }
   }
}
