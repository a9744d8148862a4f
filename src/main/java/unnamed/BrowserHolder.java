package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obnerex.player.BrowserActivity;
import com.justplus.player.R;

/** One browse row or tile (layouts browse_row and browse_tile), bound by BrowseAdapter. */
public final class BrowserHolder extends ViewHolderBase {
    public final BrowserActivity activity;
    /** Whether this is a tile (browse_tile) rather than a row. */
    public final boolean isTile;
    public final FrameLayout thumbnail;
    public final TextView title;
    public final TextView subtitle;
    public final TextView meta;
    /** The type badge on the thumbnail (child 2). */
    public final TextView badge;
    public final View favoriteIcon;
    /** The chevron on folder rows; tiles have none. */
    public final View folderIndicator;
    /** The gravity the layout gives meta, restored on every bind. */
    public final int metaGravity;
    /** The tinted folder icon beside a folder's count, made on first use. */
    public Drawable folderDrawable;

    public BrowserHolder(BrowserActivity activity, View itemView, boolean isTile) {
        super(itemView);
        this.activity = activity;
        this.isTile = isTile;
        this.thumbnail = itemView.findViewById(R.id.browse_thumbnail);
        this.title = itemView.findViewById(R.id.browse_title);
        this.subtitle = itemView.findViewById(R.id.browse_subtitle);
        this.meta = itemView.findViewById(R.id.browse_meta);
        this.badge = itemView.findViewById(R.id.browse_badge);
        this.favoriteIcon = itemView.findViewById(R.id.browse_favorite);
        this.folderIndicator = itemView.findViewById(R.id.browse_folder_indicator);
        this.metaGravity = ((FrameLayout.LayoutParams) meta.getLayoutParams()).gravity;
    }

    /** Shows first and second joined by " · " in meta; with neither, meta is hidden. */
    public final void setMetaText(String first, String second) {
        String text = first == null ? second : (second == null ? first : first + " · " + second);
        meta.setText(text);
        meta.setVisibility(text != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows details the metadata loader found for source: the duration text and the video height
     * ("1080p") in the badge, and size and date in meta when given (null leaves them as they are).
     */
    public final void bind(MediaSource source, String duration, String size, String date, int[] videoSize) {
        String height = videoSize != null && videoSize[1] > 0 ? Math.min(videoSize[0], videoSize[1]) + "p" : null;
        String badgeText = duration == null ? height : (height == null ? duration : height + " · " + duration);
        if (badgeText != null && activity.isFieldShown("duration")) {
            badge.setText(badgeText);
            badge.setVisibility(View.VISIBLE);
        }
        if (size != null || date != null) {
            setMetaText(size, date);
        }
    }

    /** Shows source's known details again (meta, duration and watched part). */
    public final void refresh(MediaSource source, Context context) {
        if (source instanceof BrowseEntry) {
            bindDetails((BrowseEntry) source, context);
        }
    }

    /**
     * A file's details as far as they are known: size and change date in meta, the duration in
     * the badge and the watched part in the progress bar, each where its field is shown.
     */
    public final void bindDetails(BrowseEntry item, Context context) {
        String key = item.source.getUri().toString();
        long size = item.source.length();
        long date = item.source.lastModified();
        setMetaText(size > 0 && activity.isFieldShown("size") ? Formatter.formatShortFileSize(context, size) : null,
                date > 0 && activity.isFieldShown("date") ? activity.dateFormat.format(Long.valueOf(date)) : null);
        Long duration = (Long) activity.durations.get(key);
        if (duration != null && duration > 0 && activity.isFieldShown("duration")) {
            badge.setText(android.text.format.DateUtils.formatElapsedTime(duration / 1000));
            badge.setVisibility(View.VISIBLE);
        }
        Long position = (Long) activity.positions.get(key);
        ProgressBar progress = (ProgressBar) thumbnail.getChildAt(3);
        progress.setProgress(position != null && duration != null && duration > 0 ? (int) Math.min(1000, position * 1000 / duration) : 0);
    }
}
