/*
 * Sorts chapter titles into intro, recap, credits or preview by normalizing them and matching them
 * against patterns and English, Russian and Ukrainian title sets. It also pulls the timed chapters
 * out of media metadata and works out where each chapter ends. classifyTitle stands alone, while
 * getChapterDuration expects a list like the one getTimedChapters returns.
 */
package unnamed;

import androidx.media3.common.C;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public abstract class ChapterTitles {
    /**
     * Cuts everything from a space-surrounded dash, or from a colon, bracket, pipe or slash, to
     * the end, so "Opening: Blue Sky" becomes "opening".
     */
    public static final Pattern suffixPattern = Pattern.compile("(\\s+[-–—]\\s.*|\\s*[:(\\[|/].*)$");
    /**
     * Matches bare or "nc"-prefixed op tags with an optional number, such as "op", "ncop", "op2"
     * or "op 2".
     */
    public static final Pattern opPattern = Pattern.compile("^(nc)?op\\s*\\d*$");
    public static final Pattern edPattern = Pattern.compile("^(nc)?ed\\s*\\d*$");
    /**
     * Strips a space-separated trailing number so "ending 2" is looked up as "ending".
     */
    public static final Pattern trailingNumberPattern = Pattern.compile("\\s+\\d+$");

    public static final HashSet<String> introTitles = new HashSet<>(Arrays.asList(
            "intro", "opening", "opening credits", "opening titles",
            "opening theme", "opening song", "theme song",
            "title sequence", "вступление", "заставка",
            "интро", "опенинг", "начальные титры",

            "вступ", "інтро", "опенінг", "початкові титри"
    ));

    public static final HashSet<String> recapTitles = new HashSet<>(Arrays.asList(
            "recap", "previously", "previously on", "ранее",
            "ранее в сериале", "в предыдущих сериях", "в предыдущей серии",
            "краткое содержание",

            "раніше", "раніше в серіалі", "у попередніх серіях", "у попередній серії"
    ));

    public static final HashSet<String> creditsTitles = new HashSet<>(Arrays.asList(
            "credits", "end credits", "ending credits", "closing credits",
            "ending", "ending theme", "ending song",

            "outro", "титры", "финальные титры", "конечные титры",
            "эндинг",

            "титри", "фінальні титри", "кінцеві титри",
            "ендінг"
    ));

    public static final HashSet<String> previewTitles = new HashSet<>(Arrays.asList(
            "preview", "next episode", "next episode preview",
            "next time", "анонс", "анонс следующей серии",
            "в следующей серии", "превью",

            "анонс наступної серії", "у наступній серії"
    ));

    /**
     * Returns null for a null or unrecognized title. The op/ed patterns run before the trailing
     * number is stripped, and the sets are then checked in a fixed order, with the first hit
     * winning.
     */
    public static ChapterType classifyTitle(String title) {
        if (title == null) {
            return null;
        }

        title = title.trim().toLowerCase(Locale.ROOT);
        // Folds ё into е so spellings with either letter match the sets, which are written with е.
        String normalized = title.replace('ё', 'е');
        // Suffixes are cut before dashes become spaces, so "Opening - Theme" is cut to "opening"
        // while "end-credits" survives as "end credits".
        normalized = suffixPattern.matcher(normalized).replaceFirst("");
        normalized = normalized
                .replace('_', ' ')
                .replace('.', ' ')
                .replace('-', ' ')
                .replaceAll("\\s+", " ")
                .trim();

        if (opPattern.matcher(normalized).matches()) {
            return ChapterType.INTRO;
        }

        if (edPattern.matcher(normalized).matches()) {
            return ChapterType.CREDITS;
        }

        normalized = trailingNumberPattern.matcher(normalized).replaceFirst("");
        if (introTitles.contains(normalized))
            return ChapterType.INTRO;
        if (recapTitles.contains(normalized))
            return ChapterType.RECAP;
        if (creditsTitles.contains(normalized))
            return ChapterType.CREDITS;
        if (previewTitles.contains(normalized))
            return ChapterType.PREVIEW;

        return null;
    }

    /**
     * Walks the entries of mediaFile.a in order and returns the chapters from the first segment
     * whose metadata holds any chapter with a non-negative start.
     */
    public static List getTimedChapters(ws2 mediaFile) {
        java.util.ListIterator it = mediaFile.a.listIterator(0);

        while (it.hasNext()) {
            vs2 item = (vs2) it.next();

            for (int i = 0; i < item.a; ++i) {
                Metadata segment = item.a(i).metadata;
                // A fresh list for each segment, so a result never mixes chapters from different
                // segments.
                ArrayList chapters = new ArrayList();

                for (int j = 0; segment != null && j < segment.elements.length; ++j) {
                    Element e = segment.elements[j];

                    if (e instanceof Chapter) {
                        Chapter chapter = (Chapter) e;
                        if (chapter.getStartTime() >= 0L)
                            chapters.add(chapter);
                    }
                }

                if (!chapters.isEmpty()) {
                    return chapters;
                }
            }
        }

        // Collections.EMPTY_LIST is immutable, so callers must not add to the result.
        return Collections.EMPTY_LIST;
    }

    /**
     * Returns the chapter's end position in seconds, not its length, from millisecond times. For
     * example, a start of 90000 with no end time and a next start of 180000 gives 180.0.
     */
    public static double getChapterDuration(int idx, ArrayList list) {
        Chapter chapter = (Chapter) list.get(idx);

        long endTime = chapter.getEndTime();
        // The stored end is used only when it is set and lies after the start.
        if (endTime != C.TIME_UNSET && endTime > chapter.getStartTime()) {
            return endTime / 1000.0;
        } else {
            // Later chapters that start at or before this one are skipped.
            for (int j = idx + 1; j < list.size(); ++j) {
                if (((Chapter) list.get(j)).getStartTime() > chapter.getStartTime())
                    return ((Chapter) list.get(j)).getStartTime() / 1000.0;
            }

            // Returned when no later chapter starts after this one.
            return 99999.0;
        }
    }
}
