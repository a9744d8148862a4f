package unnamed;

import android.net.Uri;

import com.obnerex.player.PlayerActivity;

import java.util.ArrayList;

/**
 * Loads a subtitle file lying next to the playing file on its own: of the sibling files whose name
 * gives a language of the "auto subtitle languages" setting, the one whose language comes first.
 * Each item is looked at once, and only while no subtitle file is loaded for it.
 */
public final class SubtitleAutoLoader {
    public final PlayerActivity activity;

    public SubtitleAutoLoader(PlayerActivity activity) {
        this.activity = activity;
    }

    /** Forgets which item was looked at, so the next item is looked at afresh. */
    public void reset() {
        this.activity.autoSubtitleCheckedUri = null;
    }

    /** Looks for a sibling subtitle file of the current item and loads it; returns it, or null. */
    public Uri check() {
        PlayerActivity activity = this.activity;
        Uri mediaUri = activity.settings.mediaUri;
        if (mediaUri == null || mediaUri.equals(activity.autoSubtitleCheckedUri) || activity.subtitleAlreadyLoaded()
                || !activity.autoSubtitlesAllowed()) {
            return null;
        }
        ArrayList languages = LayoutUtils.splitList(activity.settings.autoSubtitleLanguages);
        Uri best = null;
        int bestPosition = languages.size();
        for (Object o : activity.siblingSubtitleFiles()) {
            Uri file = (Uri) o;
            String language = LanguageCodes.languageOfFileName(file.getLastPathSegment());
            int position = language == null ? -1 : languages.indexOf(language);
            if (position >= 0 && position < bestPosition) {
                best = file;
                bestPosition = position;
            }
        }
        if (best != null) {
            activity.autoSubtitleCheckedUri = mediaUri;
            activity.loadExternalSubtitle(best);
        }
        return best;
    }
}
