/*
 * Keeps CustomDefaultTimeBar's scrubbing flag in step with the drag gesture: it is set when
 * scrubbing starts, cleared when it stops or is canceled, and move updates are ignored.
 */
package com.obnerex.player;

import unnamed.PlaybackCallback;

public final class TimeBarScrubListener implements PlaybackCallback {
	public final CustomDefaultTimeBar timeBar;

	public TimeBarScrubListener(CustomDefaultTimeBar timeBar) {
		this.timeBar = timeBar;
	}

	@Override
	public void onScrubStart(long dragPosition) {
		CustomDefaultTimeBar field = this.timeBar;
		field.scrubbing = true;
	}

	@Override
	public void onScrubStop(long endPosition, boolean canceled) {
		CustomDefaultTimeBar field = this.timeBar;
		field.scrubbing = false;
	}

	@Override
	public void onScrubMove(long movePosition) {
	}
}
