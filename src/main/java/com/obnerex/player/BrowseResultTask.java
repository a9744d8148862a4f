/*
 * Applies a finished folder listing to BrowserActivity, but only while the context overlay is
 * hidden and the listing still belongs to the folder the activity last requested, so late results
 * are dropped with no change. It copies playback positions and newly learned remote durations into
 * the activity, swaps in the new entries, and refreshes the list either row by row or in full. An
 * empty listing becomes an error dialog, a credential prompt or an empty-state message, while a
 * non-empty one restores the selection. Last, it either resumes the activity's shared media
 * scanner or starts the start item on a new thread.
 */
package com.obnerex.player;

import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hierynomus.mssmb.SMB1NotSupportedException;
import com.jcraft.jsch.JSchChangedHostKeyException;
import com.justplus.player.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ActionRunnable2;
import unnamed.AppHelper;
import unnamed.BrowseEntry;
import unnamed.BrowseWalker;
import unnamed.BrowserTask;
import unnamed.DialogUtils;
import unnamed.ErrorChecks;
import unnamed.ExceptionMaps;
import unnamed.ForgetRunnable;
import unnamed.LayoutFactory;
import unnamed.LayoutUtils;
import unnamed.MediaItemInfo;
import unnamed.MediaSource2;
import unnamed.PlaceStore;
import unnamed.PlayerSettings;
import unnamed.ScrollRunnable;
import unnamed.SwitchRunnable;

/**
 * Every field holds one value handed over at construction, and run reads each of them once.
 */
public final class BrowseResultTask implements Runnable {
	public final BrowserActivity activity;
	public final String folder;
	public final Map positions;
	public final Map durations;
	public final ArrayList entries;
	public final Throwable error;
	public final BrowseEntry preferredItem;
	public final boolean scanMedia;
	public final String mediaPath;
	public final BrowseEntry startItem;
	public final boolean autoStart;

	public BrowseResultTask(BrowserActivity activity, String folder, Map positions, Map durations, ArrayList entries, Throwable error, BrowseEntry preferredItem, boolean scanMedia, String mediaPath, BrowseEntry startItem, boolean autoStart) {
		this.activity = activity;
		this.folder = folder;
		this.positions = positions;
		this.durations = durations;
		this.entries = entries;
		this.error = error;
		this.preferredItem = preferredItem;
		this.scanMedia = scanMedia;
		this.mediaPath = mediaPath;
		this.startItem = startItem;
		this.autoStart = autoStart;
	}

	@Override
	public void run() {
		final String expectedFolder = this.folder;
		final Map positions = this.positions;
		final Map durations = this.durations;
		final List entries = this.entries;
		final Throwable error = this.error;
		final BrowseEntry preferredItem = this.preferredItem;
		final boolean scan = this.scanMedia;
		final String mediaPath = this.mediaPath;
		final BrowseEntry startItem = this.startItem;
		final boolean autoStart = this.autoStart;
		// The folder must be non-null because equals is called on it; a null requested folder
		// simply fails the match.
		if (activity.contextOverlay.getVisibility() != View.VISIBLE && expectedFolder.equals(activity.requestedFolder)) {
			activity.stopLoading();
			activity.positions = positions;
			Iterator durationIt = durations.entrySet().iterator();
			while(durationIt.hasNext()) {
				Map.Entry durationEntry = (Map.Entry)durationIt.next();
				Uri durationUri = Uri.parse((String)durationEntry.getKey());
				String timeString = (String)activity.durationTextCache.get(durationEntry.getKey());
				// A duration is stored only for remote, non-streaming URIs whose cached text is
				// missing or empty, so a duration already shown is never overwritten; a local file
				// or a streaming URI is skipped even if a value arrived.
				if (NetworkSupport.isRemote(durationUri) && !StreamingUris.isStreaming(durationUri) && (timeString == null || timeString.isEmpty())) {
					activity.durations.put((String)durationEntry.getKey(), (Long)durationEntry.getValue());
					activity.durationTextCache.put((String)durationEntry.getKey(), LayoutUtils.formatDuration((Long)durationEntry.getValue()));
				}
			}
			activity.loadedFolder = expectedFolder;
			// The folder stack is read before anything changes; its last element is the place
			// whose saved login is looked up when the listing fails.
			ArrayList oldEntries = activity.folderStack;
			// Non-zero when the new listing has the same entries in the same order
			int kept = 0;
			{
				label191: {
					// URIs are compared index by index: old [a,b] and new [a,b] give kept = 1, new
					// [a,c] stops at index 1 and gives 0, and an empty old list always gives 0, so
					// a first load redraws everything.
					if (entries.size() == activity.entries.size() && !activity.entries.isEmpty()) {
						int ix = 0;
						while(true) {
							if (ix >= entries.size()) {
								kept = 1;
								break label191;
							}
							if (!((BrowseEntry)entries.get(ix)).source.getUri().equals(((BrowseEntry)activity.entries.get(ix)).source.getUri())) {
								break;
							}
							++ix;
						}
					}
					kept = 0;
				}
			}
			// Clearing and refilling keeps the same list object rather than replacing it.
			activity.entries.clear();
			activity.entries.addAll(entries);
			if (null != activity.listView.getAdapter()) {
				if (kept != 0) {
					// Only refresh the rows whose playback position changed
					HashMap posMap = activity.shownPositions;
					for (int pix = 0; pix < activity.entries.size(); ++pix) {
						String uriStr = ((BrowseEntry)activity.entries.get(pix)).source.getUri().toString();
						Long newPos = (Long)activity.positions.get(uriStr);
						Long oldPos = (Long)posMap.get(uriStr);
						// Null-aware comparison: new 5000 against old null counts as changed, both
						// null does not, and a position that disappears is removed from the shown
						// map.
						boolean changed = newPos == null ? oldPos != null : !newPos.equals(oldPos);
						if (changed) {
							if (newPos == null) {
								posMap.remove(uriStr);
							} else {
								posMap.put(uriStr, newPos);
							}
							activity.listView.getAdapter().a_2.c(pix, 1, null);
						}
					}
				} else {
					activity.listView.getAdapter().d();
				}
			}
			boolean hasItems = !activity.entries.isEmpty();
			BrowseEntry lastItem = null;
			MediaItemInfo status = null;
			label291: {
				if (!hasItems) {
					if (error != null) {
						lastItem = oldEntries.isEmpty() ? null : (BrowseEntry)LayoutFactory.fromEnd(1, oldEntries);
						MediaItemInfo errorStatus = null;
						if (lastItem != null) {
							Uri originalUri = lastItem.source.getUri();
							if (originalUri.getHost() != null) {
								List pathSegments = originalUri.getPathSegments();
								String place = pathSegments.isEmpty() ? "" : (String)pathSegments.get(0);
								errorStatus = PlaceStore.find(activity, originalUri.getScheme(), originalUri.getHost(), place);
							}
						}
						status = errorStatus;
						if (null != errorStatus) {
							String savedUser = errorStatus.user;
							if (NetworkSupport.isAuthFailure(error)) {
								// An empty saved user means no login was ever given, so the prompt
								// asks for one; otherwise the stored password was refused. The
								// form is prefilled with the saved user, and the break skips the
								// generic error handling below.
								int code = savedUser.isEmpty() ? R.string.browse_network_needs_user : R.string.browse_place_password_refused;
								activity.showMessage(code, false);
								ContextThemeWrapper themedContext = DialogUtils.createThemedContext(activity);
								LinearLayout authForm = DialogUtils.createPaddedLayout(themedContext);
								TextView authMessage = new TextView(themedContext);
								authMessage.setText(code);
								authMessage.setTextColor(AppHelper.resolveThemeColor(themedContext, R.attr.colorOnSurfaceVariant, activity.getColor(R.color.ink_secondary)));
								authMessage.setPadding(0, 0, 0, LayoutUtils.dp(8));
								authForm.addView(authMessage, 0);
								TextView userField = DialogUtils.addTextField(authForm, activity.getString(R.string.browse_place_user), null);
								userField.setText(savedUser);
								TextView passField = DialogUtils.addTextField(authForm, activity.getString(R.string.browse_place_password), null);
								// A password field masks the input.
								passField.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
								DialogUtils.showViewDialog(activity, errorStatus.name, authForm, activity.getString(android.R.string.ok), new SwitchRunnable(activity, errorStatus, userField, passField, (byte)2));
								break label291;
							}
						}
						int errorTextRes = 0;
						// SMB1-only servers are checked first; otherwise the cause chain is walked
						// for a changed SFTP host key, and a cause pointing to itself ends the
						// walk so it cannot loop forever.
						if (!ErrorChecks.hasCause(error, SMB1NotSupportedException.class)) {
							HashMap wanderers = ExceptionMaps.mappings;
							Throwable walker = error;
							while(true) {
								if (null == walker) {
									break;
								}
								if (walker instanceof JSchChangedHostKeyException) {
									errorTextRes = R.string.browse_sftp_key_changed;
									break;
								}
								if (walker.getCause() == walker) {
									walker = null;
								} else {
									walker = walker.getCause();
								}
							}
						} else {
							errorTextRes = R.string.browse_smb1_only;
						}
						MediaItemInfo finalStatus = status;
						// For these two errors the folder stack is emptied and loadFolder(null) is
						// called before the dialog; with a saved place the confirm button offers
						// to forget it and OK becomes the secondary button, without one only OK is
						// shown.
						if (errorTextRes != 0) {
							oldEntries.clear();
							activity.loadFolder(null);
							DialogUtils.showMessageDialog(activity, finalStatus != null ? finalStatus.name : (lastItem == null ? null : lastItem.title), activity.getString(errorTextRes), activity.getString(finalStatus == null ? android.R.string.ok : R.string.browse_place_forget_confirm), finalStatus == null ? null : new ForgetRunnable(activity, finalStatus, (byte)2), finalStatus == null ? null : activity.getString(android.R.string.ok), null, false);
						} else if (error instanceof TorrFiles.StillLoading) {
							activity.showMessage(R.string.browse_torrent_loading, false);
						} else {
							activity.showMessage(R.string.browse_place_unreachable, false);
						}
					} else if (activity.browseMode == 1 && oldEntries.isEmpty() && null == activity.filterText) {
						activity.showMessageWithAction(R.string.browse_no_favorites, R.string.browse_title, new BrowserTask(activity, (byte)7));
					} else if (activity.browseMode == 3 && oldEntries.isEmpty() && null == activity.filterText) {
						activity.showMessageWithAction(R.string.browse_no_places, R.string.browse_add_network, new BrowserTask(activity, (byte)2));
						activity.hintContainer.removeAllViews();
						TextView hint = new TextView(activity);
						hint.setText("SMB · WebDAV · DLNA · TorrServer");
						hint.setTextAppearance(R.style.TextAppearance_Material3_BodyMedium);
						hint.setTextColor(AppHelper.resolveThemeColor(activity, android.R.attr.textColorSecondary, Color.GRAY));
						// TV sizes the hint to 17 sp, unit 2 being the scaled-pixel unit.
						if (activity.isTv) {
							Configuration szCfg = activity.getResources().getConfiguration();
							float spd = activity.getResources().getDisplayMetrics().density;
							int swDp = szCfg.screenWidthDp;
							hint.setTextSize(2, 17.0F);
						}
						activity.hintContainer.addView(hint);
						activity.hintContainer.setVisibility(View.VISIBLE);
					} else {
						// A filter takes precedence over subtitle picking, and a folder filter has
						// its own no-match text.
						int emptyText = R.string.browse_empty;
						if (null != activity.filterText) {
							emptyText = activity.isFolderFilter() ? R.string.browse_no_matches_folder : R.string.browse_no_matches;
						} else if (activity.pickSubtitles) {
							emptyText = R.string.browse_empty_subtitles;
						}
						activity.showMessage(emptyText, false);
					}
				} else {
					activity.messageView.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);
					// On TV, a row that already has focus is left alone so focus does not jump
					// after a refresh.
					if (activity.isTv && activity.listView.getFocusedChild() != null) {
						;
					} else {
						Uri lastUri = null;
						label159: {
							// Selection source order: the preferred item, then the saved mediaUri
							// preference, but only until a selection has been restored once;
							// otherwise nothing is selected.
							if (null != preferredItem) {
								lastUri = preferredItem.source.getUri();
								break label159;
							} else if (!activity.selectionRestored) {
								if (PlayerSettings.ready) {
									;
								}

								String savedUri = PreferenceManager.getDefaultSharedPreferences(activity).getString("mediaUri", (String)null);
								if (savedUri != null) {
									lastUri = Uri.parse(savedUri);
									break label159;
								}
							}

							lastUri = null;
						}

						// Set even when nothing matched, so the saved preference is consulted on
						// the first non-empty listing only.
						activity.selectionRestored = true;
						int selectPos = -1;
						if (null != lastUri) {
							for (int fix = 0; fix < activity.entries.size(); ++fix) {
								if (((BrowseEntry)activity.entries.get(fix)).source.getUri().equals(lastUri)) {
									selectPos = fix;
									break;
								}
							}
						}

						// On touch screens the list scrolls only for a match past row 0, which is
						// already visible; on TV the focus request is posted so it runs after
						// layout, and a missing match (-1) becomes row 0.
						if (!activity.isTv) {
							if (selectPos > 0) {
								activity.listView.g0(selectPos);
							}
						} else {
							int focusPos = Math.max(selectPos, 0);
							activity.listView.post(new ScrollRunnable(activity, focusPos, true, (byte)0));
						}
					}
				}
			}

			// The scanner is created once and kept on the activity, seeded with the URIs of the
			// current entries, the scan filter and the ignoreNoMedia preference; later listings
			// reuse it.
			if (scan) {
				BrowseWalker walker = activity.mediaScanner;
				if (null == walker) {
					HashSet existingUris = new HashSet();
					Iterator uriIt = activity.entries.iterator();
					while(uriIt.hasNext()) {
						BrowseEntry mediaSrc = (BrowseEntry)uriIt.next();
						existingUris.add(mediaSrc.source.getUri().toString());
					}
					BrowseWalker localWalker = new BrowseWalker(activity, existingUris, PlayerSettings.getScanFilter(activity), PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("ignoreNoMedia", false));
					activity.mediaScanner = localWalker;
					walker = localWalker;
				}

				// Resume the scanner
				synchronized(walker) {
					walker.paused = false;
					walker.notifyAll();
				}
				// Items the scanner has already produced are added to this folder right away.
				List pathSegments = activity.collectScanResults(activity.mediaScanner.getItems());
				activity.addSources(expectedFolder, pathSegments);
			} else if (null == mediaPath && startItem != null && autoStart) {
				MediaSource2 startSource = startItem.source;
				(new Thread(new ActionRunnable2(activity, startSource, expectedFolder, (byte)5))).start();
			}
		}
	}
}
