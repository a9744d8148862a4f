/*
 * Builds lookup tables from language names and codes to three-letter ISO 639 codes for the
 * platform's language list. One shared instance is rebuilt whenever the default locale changes.
 * For each two-letter code, isoToIso3 maps the three-letter code to itself, and it maps
 * lower-case, letters-only names of the language to that code. Those names come in English, in the
 * language itself, in the default locale, in Russian and in Ukrainian. iso2ToIso3 maps the
 * two-letter code. prefixIndex groups longer names, minus their last two letters, under their
 * first four letters. A few fixed abbreviations and the code "ua" are added last.
 */
package unnamed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

public final class IsoLanguageMap {
    public static volatile IsoLanguageMap instance;
    public final HashMap isoToIso3;
    public final HashMap iso2ToIso3;
    public final Locale locale;
    public static final Locale RUSSIAN = new Locale("ru");
    public static final Locale UKRAINIAN = new Locale("uk");

    public final HashMap prefixIndex = new HashMap();

    public IsoLanguageMap(Locale defaultLocale) {
        isoToIso3 = new HashMap();
        iso2ToIso3 = new HashMap();
        locale = defaultLocale;
        var displayLocales = new Locale[]{Locale.ENGLISH, null, defaultLocale, RUSSIAN, UKRAINIAN};
        for (var language : Locale.getISOLanguages()) {
            if (language.length() == 2) {
                String languageInIso3 = null;
                Locale isoLanguage = new Locale(language);
                try {
                    languageInIso3 = isoLanguage.getISO3Language();
                } catch (MissingResourceException ignored) {
                    continue;
                }
                // Skips three-letter codes that are empty or already present, so the first
                // two-letter code that reaches a three-letter code wins and its names are indexed
                // once.
                if (!languageInIso3.isEmpty() && !isoToIso3.containsKey(languageInIso3)) {
                    isoToIso3.put(languageInIso3, languageInIso3);
                    iso2ToIso3.put(language, languageInIso3);
                    // Slot 1 is refilled for each language so that every language is also named in
                    // its own language.
                    displayLocales[1] = isoLanguage;
                    for (Locale displayLocale : displayLocales) {
                        var isoLanguageInDisplayLang = isoLanguage.getDisplayLanguage(displayLocale).toLowerCase(displayLocale);
                        // Skips results that are empty or just the bare two-letter code.
                        if (isoLanguageInDisplayLang.equals(language) || isoLanguageInDisplayLang.isEmpty()) continue;
                        int pos = 0;
                        while (pos < isoLanguageInDisplayLang.length()) {
                            if (!Character.isLetter(isoLanguageInDisplayLang.charAt(pos))) {
                                break;
                            }
                            ++pos;
                        }
                        // only names made of letters alone are indexed
                        if (pos < isoLanguageInDisplayLang.length()) continue;
                        if (!isoToIso3.containsKey(isoLanguageInDisplayLang)) {
                            isoToIso3.put(isoLanguageInDisplayLang, languageInIso3);
                        }
                        // Names under six letters get no prefix entry. For example, "english"
                        // becomes the word "engli" under the prefix "engl".
                        if (isoLanguageInDisplayLang.length() < 6) continue;
                        var word = isoLanguageInDisplayLang.substring(0, isoLanguageInDisplayLang.length() - 2);
                        var prefix = word.substring(0, 4);
                        var values = (Map) prefixIndex.get(prefix);
                        if (values == null) {
                            values = new HashMap<>();
                            prefixIndex.put(prefix, values);
                        }
                        if (values.containsKey(word)) continue;
                        values.put(word, languageInIso3);
                    }
                }
            }
        }
        isoToIso3.put("рус", "rus");
        isoToIso3.put("укр", "ukr");
        isoToIso3.put("англ", "eng");
        iso2ToIso3.put("ua", "ukr");
    }

    public static synchronized IsoLanguageMap getInstance() {
        var newLocale = Locale.getDefault();
        // The tables contain names in the default locale, so a locale change needs a fresh
        // instance rather than the cached one.
        if (instance == null || !instance.locale.equals(newLocale)) {
            instance = new IsoLanguageMap(newLocale);
        }
        return instance;
    }
}
