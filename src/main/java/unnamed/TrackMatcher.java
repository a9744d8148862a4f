package unnamed;

import java.util.List;
import java.util.Locale;

/**
 * Picks the audio or subtitle track a preference (a PlayState) asks for among the candidates of
 * the playing item. Only supported candidates are picked. After each match, reason says what
 * matched: "index", "language", "label", or null when nothing did.
 */
public final class TrackMatcher {
    /** What the last match went by; null when it found nothing. */
    public String reason;

    /**
     * The index of the candidate the preference asks for, or -1. Tried in order: the position
     * (with the label, when one is given, matching too), then each wanted language in order (a
     * track with the wanted label first, and for audio a non-commentary one before a commentary
     * one), then the label alone.
     */
    public int match(List candidates, PlayState preference, boolean subtitles) {
        reason = null;
        if (preference == null) {
            return -1;
        }
        Integer position = preference.position;
        if (position != null && position >= 0 && position < candidates.size()) {
            TrackCandidate candidate = (TrackCandidate) candidates.get(position);
            if (candidate.supported && (isEmpty(preference.label) || labelsMatch(preference.label, candidate.label))) {
                reason = "index";
                return position;
            }
        }
        if (preference.languages != null) {
            for (String language : preference.languages) {
                if (language == null) {
                    continue;
                }
                int found = -1;
                int foundRank = Integer.MAX_VALUE;
                for (int i = 0; i < candidates.size(); i++) {
                    TrackCandidate candidate = (TrackCandidate) candidates.get(i);
                    if (!candidate.supported || !language.equalsIgnoreCase(candidate.language)) {
                        continue;
                    }
                    // Lower is better: the wanted label counts most, then (for audio) no commentary.
                    int rank = (isEmpty(preference.label) || labelsMatch(preference.label, candidate.label) ? 0 : 2)
                            + (!subtitles && candidate.commentary ? 1 : 0);
                    if (rank < foundRank) {
                        found = i;
                        foundRank = rank;
                    }
                }
                if (found != -1) {
                    reason = "language";
                    return found;
                }
            }
        }
        if (!isEmpty(preference.label)) {
            for (int i = 0; i < candidates.size(); i++) {
                TrackCandidate candidate = (TrackCandidate) candidates.get(i);
                if (candidate.supported && labelsMatch(preference.label, candidate.label)) {
                    reason = "label";
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Whether a track's label is the wanted one: equal ignoring case and surrounding spaces. No
     * wanted label (null or empty) matches any label.
     */
    public boolean labelsMatch(String wanted, String label) {
        if (isEmpty(wanted)) {
            return true;
        }
        return label != null && wanted.trim().toLowerCase(Locale.ROOT).equals(label.trim().toLowerCase(Locale.ROOT));
    }

    /**
     * The first supported candidate in the language, a non-commentary one before a commentary
     * one; -1 when there is none.
     */
    public static int indexOfLanguage(String language, List candidates) {
        int commentary = -1;
        for (int i = 0; i < candidates.size(); i++) {
            TrackCandidate candidate = (TrackCandidate) candidates.get(i);
            if (candidate.supported && language != null && language.equalsIgnoreCase(candidate.language)) {
                if (!candidate.commentary) {
                    return i;
                }
                if (commentary == -1) {
                    commentary = i;
                }
            }
        }
        return commentary;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
