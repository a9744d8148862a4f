/*
 * Click handler for the player's controls that maps a fixed action byte to a call on the player
 * activity. The actions step back or forward, open menus and dialogs, toggle lock, fullscreen,
 * orientation and play/pause, or confirm a pending prompt. Several cases read or change static
 * state on PlayerActivity, such as player, inputBlocked, scopeAsked and resumeRequested. The
 * subtitle case builds a list of MenuItem2 rows from the activity's tracks and hands it to
 * DialogUtils, which shows it as an options sheet.
 */
package unnamed;

import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.media3.common.C;

import com.obnerex.player.PlayerActivity;
import com.justplus.player.R;

import java.util.ArrayList;

public final class PlayerMenuClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    public final byte action;

    /**
     * The byte picks the case in onClick; values above 14 or below 0 fall to the default, which
     * shows the more menu.
     */
    public PlayerMenuClickListener(PlayerActivity playerActivity, byte b) {
        this.action = b;
        this.activity = playerActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.stepBy(-1);
                return;
            case 1:
                this.activity.stepBy(1);
                return;
            case 2:
                this.activity.showOptions();
                return;
            case 3: {
                PlayerActivity activity = this.activity;
                // The subtitle menu is built only while a player exists; otherwise the click does
                // nothing.
                if (PlayerActivity.player != null) {
                    boolean subtitleEnabled = activity.subtitlesOn();
                    Uri subtitleUri = activity.externalSubtitleUri;
                    // externalLoaded is true when activity.timelineUri is set, and it decides the
                    // check state of the off row, the external file row and each track row.
                    boolean externalLoaded = activity.timelineUri != null;
                    ArrayList list = new ArrayList<>();
                    // The secondary row, a divider and a main section heading come first, and only
                    // when the activity supports a secondary subtitle.
                    if (activity.hasSecondarySubtitleSupport()) {
                        String secondaryTitle = activity.getString(R.string.subtitle_secondary_title);
                        sm0 secondaryFormat = activity.secondarySubtitle.value;
                        String secondaryLabel;
                        if (secondaryFormat != null) {
                            String language = PlayerActivity.languageDisplayName(secondaryFormat.c);
                            String name = secondaryFormat.b;
                            // Label rule: name "Forced" with language "English" gives "Forced
                            // (English)"; an empty name gives "English"; a null language gives
                            // just the name; an empty result falls back to the subtitle title
                            // string.
                            StringBuilder builder = new StringBuilder();
                            // Prefer the track name, fall back to the language
                            String first;
                            if (name != null && !name.isEmpty()) {
                                first = name;
                            } else {
                                first = language;
                            }
                            if (first != null && !first.isEmpty()) {
                                builder.append(first);
                            }
                            if (name != null && !name.isEmpty() && language != null) {
                                builder.append(" (");
                                builder.append(language);
                                builder.append(')');
                            }
                            secondaryLabel = builder.toString();
                            if (secondaryLabel.isEmpty()) {
                                secondaryLabel = activity.getString(R.string.subtitle_title);
                            }
                        } else {
                            // Without a selected secondary format, the label shows the secondary
                            // file's display name, or the off string when no file is set.
                            Uri secondaryUri = activity.secondarySubtitleUri;
                            if (secondaryUri == null) {
                                secondaryLabel = activity.getString(R.string.subtitle_off);
                            } else {
                                secondaryLabel = activity.displayName(secondaryUri);
                            }
                        }
                        PlayerActivityTask2 secondaryListener = new PlayerActivityTask2(activity, (byte) 28);
                        list.add(new MenuItem2(R.drawable.ic_subtitle_secondary_24dp, null, secondaryTitle, secondaryLabel, false, secondaryListener));
                        list.add(MenuItem2.divider());
                        String mainTitle = activity.getString(R.string.subtitle_main_title);
                        list.add(new MenuItem2(mainTitle));
                    }
                    String offTitle = activity.getString(R.string.subtitle_off);
                    // Off is checked only when subtitles are disabled and no timeline URI is set.
                    boolean offSelected = !subtitleEnabled && !externalLoaded;
                    PlayerActivityTask2 offListener = new PlayerActivityTask2(activity, (byte) 29);
                    list.add(new MenuItem2(offTitle, null, offSelected, offListener));
                    // An external subtitle file gets its own row, which is checked whenever
                    // externalLoaded is true.
                    if (subtitleUri != null) {
                        String fileName = activity.displayName(subtitleUri);
                        UriSelectListener uriListener = new UriSelectListener(activity, subtitleUri, (byte) 1);
                        list.add(new MenuItem2(fileName, null, externalLoaded, uriListener));
                    }
                    for (SubtitleEntry track : (ArrayList<SubtitleEntry>) PlayerActivity.subtitleTracks()) {
                        // The track currently used as the secondary subtitle is left out of the
                        // main list.
                        if (track.format.equals(activity.secondarySubtitle.value)) {
                            continue;
                        }
                        // Unsupported tracks get their row from createTrackItem instead of a row
                        // with a select listener.
                        if (!track.supported) {
                            list.add(activity.createTrackItem(track));
                            continue;
                        }
                        String[] labels = activity.getTrackLabels(track.format, track.details);
                        String title = labels[0];
                        String subtitle = labels[1];
                        // A track shows as selected only when subtitles are on, no timeline URI is
                        // set and the track itself is selected. A set timeline URI therefore
                        // removes the check mark from every internal track.
                        boolean selected = subtitleEnabled && !externalLoaded && track.selected;
                        TrackSelectListener trackListener = new TrackSelectListener(activity, track, (byte) 9);
                        list.add(new MenuItem2(title, subtitle, selected, trackListener));
                    }
                    list.add(MenuItem2.divider());
                    String searchTitle = activity.getString(R.string.subtitle_search_manual);
                    PlayerActionRunnable searchCallback = new PlayerActionRunnable(activity, (byte) 0);
                    list.add(new MenuItem2(R.drawable.ic_search_24dp, null, searchTitle, null, false, searchCallback));
                    // The offset row appears only while a main or secondary subtitle is active,
                    // and it shows the current offset text as its subtitle.
                    if (activity.hasActiveSubtitle() || activity.hasActiveSecondarySubtitle()) {
                        String offsetTitle = activity.getString(R.string.subtitle_offset_title);
                        String offsetText = activity.getSubtitleOffsetText();
                        PlayerActivityTask2 offsetListener = new PlayerActivityTask2(activity, (byte) 3);
                        list.add(new MenuItem2(R.drawable.ic_subtitle_offset_24dp, null, offsetTitle, offsetText, false, offsetListener));
                    }
                    // The sheet is anchored at menuAnchor and titled with the subtitle title
                    // string; a PlayerActionRunnable with action 1 is passed along with the list.
                    DialogUtils.showDefaultOptionsSheet(activity, activity.menuAnchor, new PlayerActionRunnable(activity, (byte) 1), activity.getString(R.string.subtitle_title), list);
                }
                return;
            }
            case 4:
                this.activity.openMedia(null);
                return;
            case 5: {
                PlayerActivity activity = this.activity;
                PlaybackOptions options = activity.settings.playbackOptions;
                // Without playback options no dialog opens; the dialog is told whether a player
                // exists and is currently playing.
                if (options != null) {
                    ContextThemeWrapper wrapper = DialogUtils.createThemedContext(activity);
                    OptionsChangeListener listener = new OptionsChangeListener(activity, options, (byte) 0);
                    PlayerEngine player = PlayerActivity.player;
                    OptionsDialog.show(activity, wrapper, options, listener, player != null && player.isPlaying(), null);
                }
                return;
            }
            case 6:
                this.activity.toggleLock();
                return;
            case 7:
                this.activity.toggleFullscreen();
                this.activity.resetHideTimer();
                return;
            case 8:
                // Switch between landscape and portrait
                this.activity.setRequestedOrientation(this.activity.getResources().getConfiguration().orientation != 2 ? 6 : 7);
                this.activity.resetHideTimer();
                return;
            case 9:
                this.activity.playerView.toggle();
                return;
            case 10: {
                PlayerActivity activity = this.activity;
                // Clicks are ignored while input is blocked; pendingAction selects how the prompt
                // is confirmed.
                if (!PlayerActivity.inputBlocked) {
                    int mode = activity.pendingAction;
                    if (mode == 3) {
                        activity.currentValue = activity.previousValue;
                        activity.dismissPrompt();
                    } else if (mode == 4) {
                        PlayerEngine player = PlayerActivity.player;
                        if (player != null) {
                            long savedPosition = activity.savedPositionMs;
                            // Mode 4 with a saved position restores savedValue and clears both
                            // saved fields to TIME_UNSET, so the same resume cannot run twice,
                            // then seeks there in exact mode. Without a player or a saved position
                            // it only dismisses the prompt.
                            if (savedPosition != C.TIME_UNSET) {
                                activity.currentValue = activity.savedValue;
                                activity.savedPositionMs = C.TIME_UNSET;
                                activity.savedValue = C.TIME_UNSET;
                                player.setSeekMode(PlayerState.EXACT);
                                PlayerActivity.player.seekTo(savedPosition);
                                activity.dismissPrompt();
                                return;
                            }
                        }
                        activity.dismissPrompt();
                    } else {
                        // Any other mode arms the pending item, hides the prompt rather than
                        // dismissing it and plays the item. It then calls handleEndOfItem when
                        // shouldAdvance(false) returns true. Nothing happens when there is no
                        // pending item or no player.
                        PendingSeek item = activity.pendingItem;
                        if (item != null && PlayerActivity.player != null) {
                            item.armed = true;
                            activity.hidePrompt();
                            activity.playItem(item);
                            if (activity.shouldAdvance(false)) {
                                activity.handleEndOfItem();
                            }
                        }
                    }
                }
                return;
            }
            case 11: {
                PlayerActivity activity = this.activity;
                // Confirming the delete prompt runs PlayerActionRunnable action 8; the cancel
                // button is given no runnable.
                DialogUtils.showMessageDialog(activity, null, activity.getString(R.string.delete_query), activity.getString(R.string.delete_confirmation),
                        new PlayerActionRunnable(activity, (byte) 8), activity.getString(android.R.string.cancel), null, false);
                return;
            }
            case 12: {
                PlayerActivity activity = this.activity;
                // The scope prompt appears only when it has not been asked yet and the settings
                // allow it, with the app name formatted into the message; OK runs action 6 and
                // cancel runs action 7. Otherwise the file picker opens directly.
                if (!PlayerActivity.scopeAsked && activity.settings.askScope) {
                    DialogUtils.showMessageDialog(activity, null,
                            String.format(activity.getString(R.string.request_scope), activity.getString(R.string.app_name)),
                            activity.getString(android.R.string.ok), new PlayerActionRunnable(activity, (byte) 6),
                            activity.getString(android.R.string.cancel), new PlayerActionRunnable(activity, (byte) 7), false);
                } else {
                    activity.pickFile();
                }
                return;
            }
            case 13: {
                PlayerActivity activity = this.activity;
                PlayerEngine player = PlayerActivity.player;
                if (player != null) {
                    // Toggles playback: a player that is not playing gets resumeRequested set
                    // before start, and a playing one is marked as paused by the user and stopped
                    // with false.
                    if (!PlayerActivity.isPlaying(player)) {
                        PlayerActivity.resumeRequested = true;
                        PlaybackControl.start(PlayerActivity.player);
                    } else {
                        activity.pausedByUser = true;
                        activity.stopPlayback(false);
                    }
                }
                return;
            }
            case 14:
                this.activity.showAudioMenu();
                return;
            default:
                this.activity.showMoreMenu();
                return;
        }
    }
}
