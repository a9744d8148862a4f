/*
 * Builds the settings screen in code: a title TextView above a FrameLayout, with SettingsFragment
 * attached into the container by hand. The fragment creates every category and row
 * programmatically, each stored under the key its reader uses. List and text rows open the app's
 * own dialogs instead of the library's. The theme list enables the AMOLED switch and rebuilds the
 * activity once a new value is stored. Address rows refuse non-http values, and language rows keep
 * an ordered, comma-separated list of codes written straight to the default shared preferences.
 * Nested screens are swapped into the same fragment, and previousScreens acts as a back stack that
 * onBackPressed pops before leaving the activity.
 */
package com.obnerex.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.justplus.player.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;

import unnamed.ActionRunnable;
import unnamed.DialogUtils;
import unnamed.DispatchRunnable;
import unnamed.LayoutUtils;
import unnamed.PlayerSettings;
import unnamed.PreferenceChangeListener;
import unnamed.SwitchCallback;
import unnamed.SwitchableCallback;

/**
 * The settings screen: the preferences the player and the browser read, stored in the default
 * shared preferences under the keys they read them by. PlayerSettingsActivity opens it over the
 * player.
 */
public class SettingsActivity extends unnamed.AppActivity {
    /** Widest the settings list grows before it is centred, in dp. */
    static final int MAX_CONTENT_WIDTH_DP = 640;

    /**
     * Created and attached in onCreate, and detached in onDestroy.
     */
    public SettingsFragment fragment;
    /**
     * Shows the root title or the title of the nested screen being shown.
     */
    public TextView titleView;
    /** The screens left for a nested one, most recent last; back shows them again. */
    public final ArrayList<PreferenceScreen> previousScreens = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme setting applies here as it does to the player's dialogs.
        setTheme(PlayerSettings.isLightTheme(this) ? R.style.Theme_Dialogs_Light : R.style.Theme_JustPlus);
        // The AMOLED overlay is applied only over the dark theme, and before super.onCreate so
        // every view is created with it.
        if (!PlayerSettings.isLightTheme(this) && PlayerSettings.isAmoled(this)) {
            getTheme().applyStyle(R.style.ThemeOverlay_JustPlus_Amoled, true);
        }
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setPadding(LayoutUtils.dp(16), LayoutUtils.dp(16), LayoutUtils.dp(16), LayoutUtils.dp(8));
        titleView.setText(R.string.pref_title);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout container = new FrameLayout(this);
        // The fragment attaches into this container.
        container.setId(R.id.settings_container);
        // Height 0 with weight 1 makes the container fill all space under the title.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        setTitle(R.string.pref_title);
        fragment = new SettingsFragment();
        // The saved state is passed on so the fragment can restore itself.
        fragment.attach(this, container, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Detaches only when the fragment still has a host, that is, when attach succeeded.
        if (fragment != null && fragment.host != null) {
            fragment.detach();
        }
        super.onDestroy();
    }

    /** Shows a nested screen in place of the current one; back returns to the current one. */
    public void showPreferenceScreen(PreferenceScreen screen) {
        // The current screen is pushed before the swap, so back can return to it.
        previousScreens.add(fragment.getPreferenceScreen());
        fragment.setPreferenceScreen(screen);
        titleView.setText(screen.getTitle());
    }

    @Override
    public void onBackPressed() {
        if (!previousScreens.isEmpty()) {
            // Pops the most recent screen. For root, then A, then B, back from B shows A and
            // leaves root on the stack.
            PreferenceScreen previous = previousScreens.remove(previousScreens.size() - 1);
            fragment.setPreferenceScreen(previous);
            // With the stack now empty the shown screen is the root, so it gets the app title;
            // otherwise it gets that screen's own title.
            titleView.setText(previousScreens.isEmpty() ? getString(R.string.pref_title) : previous.getTitle());
            return;
        }
        // The activity is left only when no nested screen is open.
        super.onBackPressed();
    }

    /** Builds the screen again, so a changed theme shows. */
    public void reload() {
        // recreate runs onCreate again, which re-reads the theme settings.
        recreate();
    }

    /**
     * Padding on each side of the settings list for a window width in pixels: at least 16dp, and
     * on wide windows enough to keep the list at most MAX_CONTENT_WIDTH_DP wide and centred.
     */
    public static int getHorizontalPadding(Context context, int width) {
        // For example, if dp(16) is 32px and dp(640) is 1280px, a 2000px window gives
        // (2000-1280)/2 = 360 and a 1000px window gives the 32 minimum.
        return Math.max(LayoutUtils.dp(16), (width - LayoutUtils.dp(MAX_CONTENT_WIDTH_DP)) / 2);
    }

    /** The preferences, in categories, each stored under the key its reader uses. */
    public static class SettingsFragment extends PreferenceFragmentCompat {
        /** Summary shown by a language list with nothing picked, by its index. */
        static final int[] EMPTY_SUMMARIES = {R.string.pref_languages_none, R.string.pref_auto_subtitle_languages_none};

        @Override
        public android.view.View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, Bundle savedState) {
            // getListView exists only after super has built the view, so the decoration is added
            // afterwards.
            android.view.View list = super.onCreateView(inflater, container, savedState);
            // Each category's rows sit together on one rounded background.
            getListView().addItemDecoration(new unnamed.CategoryDividerDecoration(inflater.getContext()));
            return list;
        }

        @Override
        public void onCreatePreferences(Bundle savedState, String rootKey) {
            Context context = requireHostContext();
            // The screen is set first, since every category below is added to it.
            PreferenceScreen screen = createPreferenceScreen(context);
            setPreferenceScreen(screen);

            PreferenceCategory playback = addCategory(screen, R.string.pref_playback_header);
            // The last argument of each addList or addSwitch call is the default used when nothing
            // is stored yet.
            addList(playback, "resume_mode", R.string.pref_resume_mode, R.array.pref_resume_mode_entries, R.array.pref_resume_mode_values, "always");
            addSwitch(playback, "auto_next_file", R.string.pref_auto_next_file, R.string.pref_auto_next_file_summary, false);
            addSwitch(playback, "ask_still_watching", R.string.pref_ask_still_watching, R.string.pref_ask_still_watching_summary, false);
            addList(playback, "buffering_notice", R.string.pref_buffering_notice, R.array.pref_buffering_notice_entries, R.array.pref_buffering_notice_values, "first");
            addSwitch(playback, "lower_quality_on_stall", R.string.pref_lower_quality_on_stall, R.string.pref_lower_quality_on_stall_summary, true);

            PreferenceCategory display = addCategory(screen, R.string.pref_display_header);
            ListPreference theme = addList(display, "theme", R.string.pref_theme, R.array.pref_theme_entries, R.array.pref_theme_values, "system");
            SwitchPreferenceCompat amoled = addSwitch(display, "amoled", R.string.pref_amoled, R.string.pref_amoled_summary, false);
            // The initial enabled state comes from the stored theme, and the listener keeps it
            // current after changes.
            amoled.setEnabled(!"light".equals(theme.getValue()));
            // The change goes to onListValueChanged and is always taken.
            theme.setOnPreferenceChangeListener(new SwitchableCallback(this, theme, amoled, (byte) 3));
            addList(display, "orientation", R.string.pref_orientation, R.array.pref_orientation_entries, R.array.pref_orientation_values, "0");
            // A summary resource of 0 means the switch shows no summary.
            addSwitch(display, "show_bitrate", R.string.pref_show_bitrate, 0, false);
            addSwitch(display, "continuous_updates", R.string.pref_continuous_updates, R.string.pref_continuous_updates_summary, false);

            PreferenceCategory languages = addCategory(screen, R.string.pref_languages_header);
            // The last argument picks the text shown when no language is chosen, as an index into
            // EMPTY_SUMMARIES.
            addLanguageList(languages, "audio_languages", R.string.pref_audio_languages, 0);
            addLanguageList(languages, "subtitle_languages", R.string.pref_subtitle_languages, 0);
            addLanguageList(languages, "auto_subtitle_languages", R.string.pref_auto_subtitle_languages, 1);

            PreferenceCategory decoding = addCategory(screen, R.string.pref_decoding_header);
            addList(decoding, "audio_decoder", R.string.pref_audio_decoder, R.array.pref_audio_decoder_entries, R.array.pref_audio_decoder_values, "device");
            addSwitch(decoding, "passthrough_fallback", R.string.pref_passthrough_fallback, R.string.pref_passthrough_fallback_summary, true);
            addSwitch(decoding, "tunneling", R.string.pref_tunneling, R.string.pref_tunneling_summary, false);
            addList(decoding, "ac3_bitrate", R.string.pref_ac3_bitrate, R.array.pref_ac3_bitrate_entries, R.array.pref_ac3_bitrate_values, "640");
            addSwitch(decoding, "eac3_fallback", R.string.pref_eac3_fallback, R.string.pref_eac3_fallback_summary, false);
            addSwitch(decoding, "dolby_vision_convert", R.string.pref_dolby_vision_convert, R.string.pref_dolby_vision_convert_summary, true);
            addSwitch(decoding, "dolby_vision_drop_hdr10plus", R.string.pref_dolby_vision_drop_hdr10plus, 0, false);

            PreferenceCategory browsing = addCategory(screen, R.string.pref_browsing_header);
            addList(browsing, "browseSort", R.string.pref_browse_sort, R.array.pref_browse_sort_entries, R.array.pref_browse_sort_values, "name");
            addSwitch(browsing, "browseSortDesc", R.string.pref_browse_sort_desc, 0, false);
            addSwitch(browsing, "browseFlat", R.string.pref_browse_flat, R.string.pref_browse_flat_summary, false);
            addSwitch(browsing, "ignoreNoMedia", R.string.pref_ignore_no_media, R.string.pref_ignore_no_media_summary, false);

            PreferenceCategory network = addCategory(screen, R.string.pref_network_header);
            addAddress(network, "segments_server", R.string.pref_segments_server);
            addAddress(network, "subtitle_provider_base", R.string.pref_subtitle_provider_base);
            // The relay uses a plain text row with its own listener, so unlike addAddress it
            // accepts any value.
            EditTextPreference relay = addText(network, "togetherRelay", R.string.pref_together_relay);
            relay.setOnPreferenceChangeListener((preference, newValue) -> {
                String address = (String) newValue;
                // Text rows keep their own summary, so it is refreshed from the new value here.
                preference.setSummary(address.isEmpty() ? getString(R.string.pref_address_unset) : address);
                return true;
            });
            addSwitch(network, "log_uri_detail", R.string.pref_log_uri_detail, R.string.pref_log_uri_detail_summary, false);
        }

        /**
         * The app's own dialogs: a list picks from its entries (SwitchCallback kind 23) and a text
         * field is stored on OK (ActionRunnable kind 19), each only when its change listener takes
         * the value.
         */
        @Override
        public void onDisplayPreferenceDialog(Preference preference) {
            Activity activity = requireHostActivity();
            if (preference instanceof ListPreference) {
                ListPreference list = (ListPreference) preference;
                // The current value's index is preselected; findIndexOfValue gives -1 when the
                // stored value is not among the entries.
                DialogUtils.showChoiceDialog(activity, list.getDialogTitle(), Arrays.asList(list.getEntries()),
                        list.findIndexOfValue(list.getValue()), new SwitchCallback(list.getEntryValues(), list, (byte) 23));
            } else if (preference instanceof EditTextPreference) {
                LinearLayout layout = DialogUtils.createPaddedLayout(DialogUtils.createThemedContext(activity));
                EditText field = DialogUtils.addTextField(layout, preference.getTitle(), null);
                // The field starts with the stored text.
                field.setText(((EditTextPreference) preference).getText());
                DialogUtils.showViewDialog(activity, preference.getTitle(), layout, getString(android.R.string.ok),
                        new ActionRunnable(field, preference, (byte) 19));
            } else {
                // Any other preference type gets the library's own dialog.
                super.onDisplayPreferenceDialog(preference);
            }
        }

        /**
         * A server address row: the player asks it over HTTP, so anything but an http(s) address
         * (or none) is refused with a notice.
         */
        EditTextPreference addAddress(PreferenceGroup group, String key, int titleRes) {
            EditTextPreference address = addText(group, key, titleRes);
            address.setOnPreferenceChangeListener((preference, newValue) -> {
                String value = (String) newValue;
                if (!value.isEmpty() && !value.startsWith("http://") && !value.startsWith("https://")) {
                    Toast.makeText(preference.getContext(), R.string.pref_address_invalid, Toast.LENGTH_LONG).show();
                    return false;
                }
                preference.setSummary(value.isEmpty() ? getString(R.string.pref_address_unset) : value);
                return true;
            });
            return address;
        }

        @Override
        public void onNavigateToScreen(PreferenceScreen nested) {
            // host is cast to SettingsActivity.
            new ActionRunnable(this, (SettingsActivity) host, nested).run();
        }

        /**
         * The theme list changed to value: the black background applies unless the theme is
         * light, and the screen is built again once the new theme is stored.
         */
        public void onListValueChanged(ListPreference list, String value, SwitchPreferenceCompat dependent) {
            // The switch follows the new value at once, before it is stored.
            dependent.setEnabled(!"light".equals(value));
            SettingsActivity activity = (SettingsActivity) host;
            // Inside the change listener, list.getValue() still holds the old value, so an
            // unchanged pick posts nothing. The posted task runs after the listener has returned
            // and the new value is stored.
            if (activity != null && !value.equals(list.getValue())) {
                activity.getWindow().getDecorView().post(new DispatchRunnable(activity, (byte) 20));
            }
        }

        /**
         * Shows the labels of the values in joined (comma-separated) in the preference's summary,
         * in order, or the noneRes text when none is picked. Values without a label show as they
         * are.
         */
        /** Opens the media browser on local storage. */
        public void openMediaBrowser(Context context) {
            // Starts BrowserActivity from the given context.
            context.startActivity(new android.content.Intent(context, BrowserActivity.class));
        }

        public static void updateSummary(Preference preference, LinkedHashMap values, String joined, int noneRes) {
            ArrayList labels = new ArrayList();
            // A null value is treated as empty, and empty pieces are skipped; with en mapped to
            // English, "en,,xx" shows "English, xx".
            for (String value : TextUtils.split(joined == null ? "" : joined, ",")) {
                if (!value.isEmpty()) {
                    Object label = values.get(value);
                    labels.add(label != null ? label : value);
                }
            }
            preference.setSummary(labels.isEmpty() ? preference.getContext().getString(noneRes) : TextUtils.join(", ", labels));
        }

        /** updateSummary for language list number index (see EMPTY_SUMMARIES). */
        public static void updatePreference(Preference preference, LinkedHashMap entries, String joined, int index) {
            // index must be 0 or 1, the length of EMPTY_SUMMARIES.
            updateSummary(preference, entries, joined, EMPTY_SUMMARIES[index]);
        }

        /** Shows text in view, or hint when text is empty. */
        public static void updateText(TextView view, CharSequence text, CharSequence hint) {
            view.setText(TextUtils.isEmpty(text) ? hint : text);
        }

        PreferenceCategory addCategory(PreferenceScreen screen, int titleRes) {
            // The category joins the screen before any row is added to it, so its rows attach to
            // the same preference manager.
            PreferenceCategory category = new PreferenceCategory(screen.getContext());
            category.setTitle(titleRes);
            screen.addPreference(category);
            return category;
        }

        ListPreference addList(PreferenceGroup group, String key, int titleRes, int entriesRes, int valuesRes, String defaultValue) {
            Context context = group.getContext();
            ListPreference list = new ListPreference(context);
            list.setKey(key);
            list.setTitle(titleRes);
            // onDisplayPreferenceDialog uses this dialog title.
            list.setDialogTitle(context.getString(titleRes));
            list.setEntries(context.getResources().getTextArray(entriesRes));
            list.setEntryValues(context.getResources().getTextArray(valuesRes));
            // "%s" makes the summary show the entry of the selected value.
            list.setSummary("%s");
            list.setDefaultValue(defaultValue);
            group.addPreference(list);
            return list;
        }

        SwitchPreferenceCompat addSwitch(PreferenceGroup group, String key, int titleRes, int summaryRes, boolean defaultValue) {
            SwitchPreferenceCompat toggle = new SwitchPreferenceCompat(group.getContext());
            toggle.setKey(key);
            toggle.setTitle(titleRes);
            // 0 means no summary.
            if (summaryRes != 0) {
                toggle.setSummary(summaryRes);
            }
            toggle.setDefaultValue(defaultValue);
            group.addPreference(toggle);
            return toggle;
        }

        EditTextPreference addText(PreferenceGroup group, String key, int titleRes) {
            EditTextPreference text = new EditTextPreference(group.getContext());
            text.setKey(key);
            text.setTitle(titleRes);
            text.setDefaultValue("");
            group.addPreference(text);
            // The stored text is read only after the row is added to its group, since that is when
            // its stored or default value is loaded.
            String value = text.getText();
            text.setSummary(TextUtils.isEmpty(value) ? group.getContext().getString(R.string.pref_address_unset) : value);
            return text;
        }

        /**
         * A row for a comma-separated list of language codes, most wanted first. A click opens a
         * multi-choice list; the codes kept stay in their order and new ones follow.
         */
        Preference addLanguageList(PreferenceGroup group, String key, int titleRes, int index) {
            Context context = group.getContext();
            LinkedHashMap entries = new LinkedHashMap();
            // Maps each code to its language's display name, kept in the order of the values
            // array, which is also the dialog's order.
            for (String code : context.getResources().getStringArray(R.array.pref_language_values)) {
                entries.put(code, new Locale(androidx.media3.common.util.Util.normalizeLanguageCode(code)).getDisplayLanguage());
            }
            Preference preference = new Preference(context);
            preference.setKey(key);
            preference.setTitle(titleRes);
            group.addPreference(preference);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Shared with the listener, which writes each confirmed choice into it.
            String[] current = {prefs.getString(key, "")};
            // Shows the stored choice before any click.
            updatePreference(preference, entries, current[0], index);
            // The lambda stores the confirmed value under key in the default shared preferences.
            PreferenceChangeListener listener = new PreferenceChangeListener(this, current,
                    (c, value) -> PreferenceManager.getDefaultSharedPreferences(c).edit().putString(key, value).apply(),
                    preference, entries, index);
            // current[0] is read on each click, so the dialog starts from the latest confirmed
            // choice.
            preference.setOnPreferenceClickListener(p -> showLanguageChoice(p, entries, current[0], listener));
            return preference;
        }

        void showLanguageChoice(Preference preference, LinkedHashMap entries, String joined, PreferenceChangeListener listener) {
            String[] codes = (String[]) entries.keySet().toArray(new String[0]);
            CharSequence[] labels = new CharSequence[codes.length];
            boolean[] checked = new boolean[codes.length];
            // Starts from the stored codes; remove drops an empty token if one was split out.
            ArrayList picked = new ArrayList(Arrays.asList(TextUtils.split(joined, ",")));
            picked.remove("");
            for (int i = 0; i < codes.length; i++) {
                labels[i] = (CharSequence) entries.get(codes[i]);
                checked[i] = picked.contains(codes[i]);
            }
            // Check changes update the local checked array in place, and cancel discards them
            // without calling the listener.
            new AlertDialog.Builder(requireHostContext())
                    .setTitle(preference.getTitle())
                    .setMultiChoiceItems(labels, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        // Kept codes come first in their stored order, followed by newly checked
                        // codes in list order. With [de, en] stored, unchecking en and checking fr
                        // gives [de, fr].
                        ArrayList result = new ArrayList();
                        for (Object code : picked) {
                            int i = Arrays.asList(codes).indexOf(code);
                            // A stored code missing from the offered list cannot be unchecked, so
                            // it is always kept.
                            if (i < 0 || checked[i]) {
                                result.add(code);
                            }
                        }
                        // Adds checked codes not already in the result, in the order of the list.
                        for (int i = 0; i < codes.length; i++) {
                            if (checked[i] && !result.contains(codes[i])) {
                                result.add(codes[i]);
                            }
                        }
                        // The listener receives the ordered list of codes.
                        listener.onChosen(result);
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }
}
