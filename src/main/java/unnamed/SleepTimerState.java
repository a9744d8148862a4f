/*
 * Each run repaints the dialog's views from a snapshot taken at construction (time left in ms, end
 * time, chosen minutes, end-of-item flag). It also reads two one-element arrays that the dialog's
 * other listeners share: pending[0] is read live, so a step button can change it and run this
 * again. updating[0] is raised only while the checked states are written.
 */
package unnamed;

import android.text.format.DateFormat;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.justplus.player.R;
import com.obnerex.player.PlayerActivity;

import java.util.Locale;

/**
 * Shows the sleep timer dialog's state: the minutes set with the step buttons (pending), or else
 * the time left of a running timer; when it stops; and which preset or end-of-item choice is on.
 */
public final class SleepTimerState implements Runnable {
    public final int[] pending;
    public final long remaining;
    public final TextView minutesView;
    public final TextView secondsView;
    public final int secondaryColor;
    public final int accentColor;
    public final MaterialButton lessButton;
    public final long endTime;
    public final TextView statusView;
    public final PlayerActivity activity;
    public final MaterialButton startButton;
    public final boolean[] updating;
    public final int selectedMinutes;
    public final boolean endOfItem;
    public final MaterialButtonToggleGroup presetGroup;
    public final MaterialButton[] presetButtons;
    public final MaterialButtonToggleGroup endGroup;
    public final MaterialButton endButton;

    public SleepTimerState(int[] pending, long remaining, TextView minutesView, TextView secondsView, int secondaryColor, int accentColor,
            MaterialButton lessButton, long endTime, TextView statusView, PlayerActivity activity, MaterialButton startButton,
            boolean[] updating, int selectedMinutes, boolean endOfItem, MaterialButtonToggleGroup presetGroup,
            MaterialButton[] presetButtons, MaterialButtonToggleGroup endGroup, MaterialButton endButton) {
        this.pending = pending;
        this.remaining = remaining;
        this.minutesView = minutesView;
        this.secondsView = secondsView;
        this.secondaryColor = secondaryColor;
        this.accentColor = accentColor;
        this.lessButton = lessButton;
        this.endTime = endTime;
        this.statusView = statusView;
        this.activity = activity;
        this.startButton = startButton;
        this.updating = updating;
        this.selectedMinutes = selectedMinutes;
        this.endOfItem = endOfItem;
        this.presetGroup = presetGroup;
        this.presetButtons = presetButtons;
        this.endGroup = endGroup;
        this.endButton = endButton;
    }

    @Override
    public void run() {
        // A timer counts as running only when time is left and it is not set to end of item, so
        // end of item shows as stopped.
        boolean running = remaining > 0 && !endOfItem;
        long minutes;
        long seconds;
        int color;
        // Pending minutes take the clock over from the countdown; with neither, it reads 00:00 in
        // the secondary colour.
        if (pending[0] > 0 || !running) {
            minutes = pending[0];
            seconds = 0;
            color = pending[0] > 0 ? accentColor : secondaryColor;
        } else {
            // Rounds up to whole seconds so the clock never reads 00:00 while time remains: 61001
            // ms gives 62 s, shown as 01:02. Minutes are capped at 99 to fit two digits.
            long totalSeconds = (remaining + 999) / 1000;
            minutes = Math.min(99, totalSeconds / 60);
            seconds = totalSeconds % 60;
            color = accentColor;
        }
        minutesView.setText(String.format(Locale.US, "%02d", minutes));
        secondsView.setText(String.format(Locale.US, "%02d", seconds));
        minutesView.setTextColor(color);
        secondsView.setTextColor(color);
        // Less and start act only on pending minutes, so both are disabled while pending[0] is
        // zero.
        lessButton.setEnabled(pending[0] > 0);
        startButton.setEnabled(pending[0] > 0);
        statusView.setText(running
                ? activity.getString(R.string.sleep_timer_stops_at, DateFormat.getTimeFormat(activity).format(new java.util.Date(endTime)))
                : activity.getString(R.string.sleep_timer_stopped));
        // The buttons are set while updating is on, so their listeners take it for no choice.
        updating[0] = true;
        for (int i = 0; i < presetButtons.length; i++) {
            // A preset is checked only for a running timer with no pending change whose chosen
            // minutes equal that preset; Assertions.sleepPresets needs at least as many entries as
            // presetButtons.
            presetButtons[i].setChecked(running && pending[0] == 0 && Assertions.sleepPresets[i] == selectedMinutes);
        }
        endButton.setChecked(endOfItem && pending[0] == 0);
        updating[0] = false;
    }
}
