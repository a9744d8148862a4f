/*
 * Binds the activity's browse entries into recycled list rows or grid tiles, choosing the layout
 * from the activity's viewMode. Each holder is filled from state that the activity keeps in shared
 * maps: thumbnail URIs and URLs, playback positions, folder stats and folder thumbnails.
 * onBindViewHolder first resets the views that a previous item may have changed. It then picks a
 * thumbnail and a fallback icon, and fills the subtitle and metadata by one of four cases: an
 * active filter, a source root, a folder, or a plain file. Local folder stats load lazily: the
 * first bind that finds none starts a background task.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obnerex.player.BrowserActivity;
import com.justplus.player.R;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public final class BrowseAdapter extends AdapterBase {
    public final BrowserActivity activity;

    public BrowseAdapter(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // The count follows activity.entries directly, because the adapter keeps no list of its
        // own.
        return activity.entries.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Every item gets the same type: 1 in tiles mode and 0 otherwise. onCreateViewHolder turns
        // that type into the tile or row layout and the holder's tile flag.
        return "tiles".equals(activity.viewMode) ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase viewHolderBase, int i) {
        final BrowserHolder holder = (BrowserHolder) viewHolderBase;
        BrowseEntry item = (BrowseEntry) this.activity.entries.get(i);
        String name = item.title;
        // lastDot must be above 0, so a name where the character is missing (-1) or sits only at
        // index 0 keeps its full text. The extension is cut only for files whose extension field
        // is hidden and that are media or subtitle files. With lastDot at 4, the shown name is the
        // first 4 characters.
        int lastDot = name.lastIndexOf(46);
        boolean omitExtension = !item.isDirectory && lastDot > 0 && !holder.activity.isFieldShown("extension") && (LayoutUtils.isMediaFile(item.title) || MediaUtils2.isSubtitleFile(item.title.toLowerCase(Locale.ROOT)));
        TextView textView = holder.title;
        String shownName = item.title;
        if (omitExtension) shownName = shownName.substring(0, lastDot);
        textView.setText(shownName);
        holder.itemView.setTag(item);
        // Holders are recycled, so meta and badge are emptied, hidden and given the holder's own
        // gravity again before any case below sets them. Without this, a folder's count could stay
        // on a file row.
        holder.meta.setVisibility(8);
        holder.meta.setCompoundDrawablesRelative((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
        holder.meta.setContentDescription((CharSequence) null);
        int desiredGravity = holder.metaGravity;
        FrameLayout.LayoutParams metaLp = (FrameLayout.LayoutParams) holder.meta.getLayoutParams();
        if (metaLp.gravity != desiredGravity) {
            metaLp.gravity = desiredGravity;
            holder.meta.setLayoutParams(metaLp);
        }
        holder.badge.setCompoundDrawablesRelative((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
        holder.badge.setContentDescription((CharSequence) null);
        holder.badge.setVisibility(8);
        // Guarded because folderIndicator can be null on a holder.
        if (holder.folderIndicator != null) {
            holder.folderIndicator.setVisibility(item.isDirectory ? 0 : 8);
        }
        // The favorite mark stays hidden at the top level of browseMode 1 (empty folderStack),
        // even for favorites. Elsewhere it follows AppHelper.isFavorite for the entry's URI.
        holder.favoriteIcon.setVisibility(!(holder.activity.browseMode == 1 && holder.activity.folderStack.isEmpty()) && AppHelper.isFavorite(holder.activity, item.source.getUri()) ? 0 : 8);
        Context context = holder.itemView.getContext();
        // A remote source's own thumbnail URL comes first. Otherwise the thumbnailUrls map, keyed
        // by the URI string, is used. Either one is passed on only when the thumbnail field is
        // shown.
        String remoteThumb = com.obnerex.player.RemoteSources.thumbnailUrl(item.source);
        if (remoteThumb == null) {
            remoteThumb = (String) holder.activity.thumbnailUrls.get(item.source.getUri().toString());
        }
        boolean thumb = holder.activity.isFieldShown("thumbnail");
        Uri uri = null;
        // Folders never get a local thumbnail here. A file uses its cached thumbnail URI if there
        // is one, or else its own URI, and only when thumbnails are shown. With the field hidden
        // both URIs stay null and only the icon is drawn.
        Uri cachedThumb = item.isDirectory ? null : (Uri) holder.activity.thumbnailUris.get(item.source.getUri().toString());
        FrameLayout frameLayout = holder.thumbnail;
        Uri parse = remoteThumb != null && thumb ? Uri.parse(remoteThumb) : null;
        if (!item.isDirectory && thumb) {
            uri = cachedThumb != null ? cachedThumb : item.source.getUri();
        }
        int iconRes;
        // Files always fall back to the movie icon. Folders get a type icon only when they are
        // remote source roots, tested in order smb, cloud, cast, torrent, then server or host;
        // every other folder gets the plain folder icon.
        if (!item.isDirectory) {
            iconRes = R.drawable.ic_movie_24dp;
        } else {
            Uri folderUri = item.source.getUri();
            if (!item.isSource || !com.obnerex.player.RemoteSources.isRemote(folderUri)) {
                iconRes = R.drawable.ic_folder_open_24dp;
            } else if ("smb".equals(folderUri.getScheme())) {
                iconRes = R.drawable.ic_storage_24dp;
            } else if (CloudSources.isCloud(folderUri)) {
                iconRes = R.drawable.ic_cloud_24dp;
            } else if (CastSources.isCast(folderUri)) {
                iconRes = R.drawable.ic_cast_24dp;
            } else if (com.obnerex.player.TorrentSources.isTorrent(folderUri)) {
                iconRes = R.drawable.ic_torrent_24dp;
            } else if (com.obnerex.player.ServerSources.isServer(folderUri) || HostSources.isHost(folderUri)) {
                iconRes = R.drawable.ic_dns_24dp;
            } else {
                iconRes = R.drawable.ic_folder_open_24dp;
            }
        }
        // Folder icons are drawn at 32 units and file icons at 24, both converted by toPx.
        LayoutUtils.loadThumbnail(frameLayout, parse, uri, iconRes, LayoutUtils.toPx(item.isDirectory ? 32 : 24));
        // Child 3 of the thumbnail frame is shown for non-source files that have a saved position,
        // when the progress field is on.
        if (!item.isDirectory && !item.isSource && holder.activity.isFieldShown("progress") && holder.activity.positions.containsKey(item.source.getUri().toString())) {
            holder.thumbnail.getChildAt(3).setVisibility(0);
        }
        String path = null;
        // With a filter active, the path subtitle appears only for non-source entries, outside
        // folder-filter mode, with the path field on. Files also get their details bound at once
        // and then loaded through the activity.
        if (holder.activity.filterText != null) {
            if (!item.isSource && !holder.activity.isFolderFilter() && holder.activity.isFieldShown("path")) {
                path = BrowserActivity.displayPath(item);
            }
            holder.subtitle.setText(path);
            holder.subtitle.setVisibility(path != null ? 0 : 8);
            if (!item.isDirectory) {
                holder.bindDetails(item, context);
                holder.activity.loadDetails(item, holder);
            }
        } else if (item.isSource) {
            Uri sourceUri = item.source.getUri();
            if (com.obnerex.player.RemoteSources.isRemote(sourceUri)) {
                String scheme = sourceUri.getScheme();
                boolean isSecure = "davs".equals(scheme) || "torrs".equals(scheme);
                boolean defaultPort = sourceUri.getPort() == (isSecure ? 443 : 80) && !"smb".equals(scheme);
                String authority = (sourceUri.getHost() == null ? "" : sourceUri.getHost()) + (sourceUri.getPort() > 0 && !defaultPort ? ":" + sourceUri.getPort() : "");
                if (!"dlna".equals(scheme)) {
                    authority = authority + sourceUri.getPath();
                }
                path = authority;
            }
            // The text is set even when it stays hidden. The subtitle shows only when the built
            // path differs from the title, so local sources, whose path is null, never show one.
            boolean showPath = path != null && !path.equals(item.title);
            holder.subtitle.setText(path);
            holder.subtitle.setVisibility(showPath ? 0 : 8);
        } else if (item.isDirectory) {
            String folderPath = holder.activity.isFieldShown("path") ? BrowserActivity.displayPath(item) : null;
            holder.subtitle.setText(folderPath);
            holder.subtitle.setVisibility(folderPath != null ? 0 : 8);
            final BrowserActivity activity = holder.activity;
            if (!com.obnerex.player.RemoteSources.isRemote(item.source.getUri())) {
                HashMap hashMap = activity.folderStats;
                // A null map means stats are not computed yet. The folderStatsLoading flag lets
                // only the first such bind start the background task, and this bind shows no
                // counts.
                if (hashMap == null) {
                    if (activity.folderStats == null && !activity.folderStatsLoading) {
                        activity.folderStatsLoading = true;
                        new Thread(new ActivityTask(activity, (byte) 4)).start();
                    }
                } else {
                    // counts holds the video count, the total byte size and the value shown for
                    // the total field, in that index order. Zero values leave their caption null.
                    // A folder missing from the map gets no counts and no folder thumbnail.
                    long[] counts = (long[]) hashMap.get(BrowserActivity.folderKey(item.source));
                    if (counts != null) {
                        long videoCount = counts[0];
                        String caption = activity.isFieldShown("total") && counts[2] > 0 ? LayoutUtils.formatCount(counts[2]) : null;
                        String sizeText = activity.isFieldShown("size") && counts[1] > 0 ? Formatter.formatShortFileSize(activity, counts[1]) : null;
                        // Tiles put the count in the badge and the total caption in meta. Rows put
                        // the count in meta, moved to a fixed gravity, and build a longer line
                        // through setMetaText.
                        boolean wide = holder.isTile;
                        final TextView metaView = holder.meta;
                        final View itemView = holder.itemView;
                        if (itemView.getTag() == item) {
                            // The plural form is chosen by videoCount cast to int, while the long
                            // value is the one formatted into the text.
                            String videoLabel = activity.getResources().getQuantityString(R.plurals.browse_videos, (int) videoCount, videoCount);
                            TextView leadView = wide ? holder.badge : metaView;
                            // The drawable is made once per holder and mutated before tinting, so
                            // the tint does not reach other users of the same drawable. Its side
                            // is 1.2 times the text size: 14 px text gives round(16.8) = 17 px.
                            if (holder.folderDrawable == null) {
                                Drawable drawable = ViewUtils.getDrawable(itemView.getContext(), R.drawable.ic_folder_open_24dp);
                                if (drawable != null) {
                                    (holder.folderDrawable = drawable.mutate()).setTint(leadView.getCurrentTextColor());
                                    int drawableSize = Math.round(leadView.getTextSize() * 1.2F);
                                    holder.folderDrawable.setBounds(0, 0, drawableSize, drawableSize);
                                }
                            }
                            leadView.setCompoundDrawablesRelative(holder.folderDrawable, null, null, null);
                            leadView.setCompoundDrawablePadding(LayoutUtils.toPx(3));
                            leadView.setText(String.valueOf(videoCount));
                            leadView.setContentDescription(videoLabel);
                            leadView.setVisibility(View.VISIBLE);
                            if (wide) {
                                if (caption != null) {
                                    metaView.setText(caption);
                                    metaView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                FrameLayout.LayoutParams countLp = (FrameLayout.LayoutParams) metaView.getLayoutParams();
                                if (countLp.gravity != 8388691) {
                                    countLp.gravity = 8388691;
                                    metaView.setLayoutParams(countLp);
                                }
                                holder.setMetaText(caption != null ? videoLabel + " · " + caption : videoLabel, sizeText);
                            }
                        }
                        // A stored folder thumbnail path, when the thumbnail field is on, is
                        // loaded as a file URI over the icon drawn earlier.
                        String folderThumb = (String) activity.folderThumbnails.get(BrowserActivity.folderKey(item.source));
                        if (folderThumb != null && activity.isFieldShown("thumbnail")) {
                            Uri thumbUri = Uri.fromFile(new File(folderThumb));
                            if (holder.itemView.getTag() == item && thumbUri != null) {
                                LayoutUtils.loadThumbnail(holder.thumbnail, null, thumbUri, R.drawable.ic_folder_open_24dp, LayoutUtils.toPx(32));
                            }
                        }
                    }
                }
            } else {
                // Remote folders skip the stats map: size and date come from the source itself.
                // Each is dropped when it is zero or negative or when its field is hidden.
                long size = item.source.length();
                long date = item.source.lastModified();
                holder.setMetaText((size <= 0 || !activity.isFieldShown("size")) ? null : Formatter.formatShortFileSize(activity, size), (date <= 0 || !activity.isFieldShown("date")) ? null : activity.dateFormat.format(Long.valueOf(date)));
            }
        } else {
            // Plain files show a path only when the activity shows paths and the path field is on.
            // Their details are then bound now and loaded further through the activity.
            if (holder.activity.showsPaths() && holder.activity.isFieldShown("path")) {
                path = BrowserActivity.displayPath(item);
            }
            holder.subtitle.setText(path);
            holder.subtitle.setVisibility(path != null ? 0 : 8);
            holder.bindDetails(item, context);
            holder.activity.loadDetails(item, holder);
        }
        // Listeners are made again on every bind, so they hold this item and holder instead of
        // whatever the recycled view showed before.
        holder.itemView.setOnClickListener(new ItemClickListener(holder, item, (byte) 0));
        holder.itemView.setLongClickable(true);
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(item, holder));
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 1 inflates the tile layout and marks the holder as a tile; any other value
        // gives a row.
        return new BrowserHolder(this.activity, LayoutInflater.from(viewGroup.getContext()).inflate(i == 1 ? R.layout.browse_tile : R.layout.browse_row, viewGroup, false), i == 1);
    }
}
