package unnamed;

import android.view.View;

import com.obnerex.player.BrowserActivity;

import java.util.ArrayList;

/**
 * A long click on a browse entry marks it as a favorite, or unmarks it when it is one; the star
 * on its thumbnail follows.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final BrowseEntry item;
    public final BrowserHolder holder;

    public ItemLongClickListener(BrowseEntry item, BrowserHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        BrowserActivity activity = holder.activity;
        ArrayList<FavoriteItem> favorites = AppHelper.loadFavorites(activity);
        String uri = item.source.getUri().toString();
        boolean removed = favorites.removeIf(f -> f.uri.toString().equals(uri));
        if (!removed) {
            favorites.add(new FavoriteItem(item.title, item.source.getUri(), !item.isDirectory,
                    BrowserActivity.displayPath(item), item.source.length(), item.source.lastModified()));
        }
        AppHelper.saveFavorites(activity, favorites);
        if (holder.itemView.getTag() == item) {
            holder.favoriteIcon.setVisibility(removed ? View.GONE : View.VISIBLE);
        }
        return true;
    }
}
