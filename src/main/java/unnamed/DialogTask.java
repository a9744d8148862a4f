/*
 * Runs one of four dialog actions, picked by kind, and the same generic fields hold different
 * objects for each kind. Kind 0 reads a place form from a browser activity, splits the address
 * into scheme, host, port and path, saves the place and reloads the folder list. A title search is
 * split over kinds 3, 1 and 2. Kind 3 shows a progress hint and starts a background thread that
 * runs kind 1. Kind 1 gathers local and remote matches and posts kind 2 back to the UI thread,
 * which fills the result list. The type value selects the protocol for kind 0 and carries a search
 * generation for the search kinds.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.media.audiofx.LoudnessEnhancer;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obnerex.player.BrowserActivity;
import com.obnerex.player.PlayerActivity;
import com.justplus.player.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DialogTask implements Runnable {
    /**
     * Selects the branch in run; the second and third constructors set 1 and 3 themselves, and any
     * value other than 0, 1 or 2 runs the branch that starts a search.
     */
    public final byte kind;
    public final KeyEvent.Callback dialog;
    public final Object host;
    public final Object input;
    public final Object secondInput;
    public final Object target;
    /**
     * For kind 0 it chooses the protocol and the default port; for kinds 1 to 3 it is the search
     * generation, checked against the activity's current one before results are shown.
     */
    public final int type;
    public final Object container;

    /**
     * Used for kind 0, where view, secondView, container, host and callback must be EditText
     * fields for address, path, user, password and name, and for kind 2, where they carry the
     * progress view, result layout, result list, theme and dialog. For kind 0 only secondView may
     * be null.
     */
    public DialogTask(Activity activity, int type, View view, View secondView, Object container, Object host, KeyEvent.Callback callback, byte kind) {
        this.kind = kind;
        this.target = activity;
        this.type = type;
        this.input = view;
        this.secondInput = secondView;
        this.container = container;
        this.host = host;
        this.dialog = callback;
    }

    /**
     * Builds the kind 1 background search task; query must not be null, since run trims it
     * directly.
     */
    public DialogTask(PlayerActivity playerActivity, String query, int type, View view, LinearLayout linearLayout, ContextThemeWrapper contextThemeWrapper, Dialog dialog) {
        this.kind = (byte) 1;
        this.target = playerActivity;
        this.input = query;
        this.type = type;
        this.secondInput = view;
        this.container = linearLayout;
        this.host = contextThemeWrapper;
        this.dialog = dialog;
    }

    /**
     * Builds the kind 3 task that starts a search; hintView later becomes the progress view that
     * kind 2 hides.
     */
    public DialogTask(SearchDialogHost dialogHost, ContextThemeWrapper contextThemeWrapper, String query, int type, LinearLayout linearLayout, HintView hintView, Dialog dialog) {
        this.kind = (byte) 3;
        this.target = dialogHost;
        this.input = contextThemeWrapper;
        this.secondInput = query;
        this.type = type;
        this.container = linearLayout;
        this.host = hintView;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        int i = this.type;
        Object obj = this.target;
        switch (b) {
            case 0:
                BrowserActivity browserActivity = (BrowserActivity) obj;
                EditText addressText = (EditText) this.input;
                EditText pathText = (EditText) this.secondInput;
                EditText userText = (EditText) this.container;
                EditText passwordText = (EditText) this.host;
                EditText nameText = (EditText) this.dialog;
                Set set = BrowserActivity.sharedSet;
                String address = addressText.getText().toString().trim();
                String path = "";
                if (pathText != null) {
                    path = pathText.getText().toString().trim();
                }
                String userName = userText.getText().toString().trim();
                // The password alone is not trimmed, so surrounding spaces stay part of it.
                String password = passwordText.getText().toString();
                String displayName = nameText.getText().toString().trim();
                // An empty address stops here with a message and saves nothing.
                if (address.isEmpty()) {
                    MessageUtils.showMessage(browserActivity, R.string.browse_place_needs_address, true, R.drawable.ic_dns_24dp);
                    break;
                } else {
                    // Only the scheme decides security: https, davs or torrs in any letter case
                    // mark the place secure, and the scheme text is then dropped. A leading "://"
                    // with no scheme before it stays in the address.
                    int schemeEnd = address.indexOf("://");
                    boolean secure = false;
                    if (schemeEnd > 0) {
                        secure = "https".equals(address.substring(0, schemeEnd).toLowerCase(Locale.US)) || "davs".equals(address.substring(0, schemeEnd).toLowerCase(Locale.US)) || "torrs".equals(address.substring(0, schemeEnd).toLowerCase(Locale.US));
                        address = address.substring(schemeEnd + 3);
                    }
                    int slash = address.indexOf(47);
                    if (slash >= 0) {
                        String addressPath = address.substring(slash + 1).replaceAll("^/+|/+$", "");
                        path = path.replaceAll("^/+|/+$", "");
                        if (!addressPath.isEmpty()) {
                            path = path.isEmpty() ? addressPath : addressPath + "/" + path;
                        }
                        address = address.substring(0, slash);
                    }
                    int port = 0;
                    // The last colon is taken as the port separator. If the text after it is not a
                    // number, the address is kept whole and port stays 0. In the example,
                    // "host:8443" becomes host "host" with port 8443.
                    int colon = address.lastIndexOf(58);
                    if (colon > 0) {
                        try {
                            port = Integer.parseInt(address.substring(colon + 1));
                            address = address.substring(0, colon);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                    int protocol = LayoutFactory.ordinal(i);
                    // Protocol 1 maps to dav or davs, 2 to torr or torrs, 3 to ftp, 4 to sftp, and
                    // any other value to smb; only dav and torr have a secure variant.
                    String scheme = protocol != 1 ? protocol != 2 ? protocol != 3 ? protocol != 4 ? "smb" : "sftp" : "ftp" : secure ? "torrs" : "torr" : secure ? "davs" : "dav";
                    // When type is 3, no port was given and the address is not secure, port 8090
                    // is filled in; in every other case a port of 0 is saved as it is.
                    if (i == 3 && port == 0 && !secure) {
                        port = 8090;
                    }
                    // With no name given, the label falls back to address plus path, e.g.
                    // "host/a/b/c" in the example above.
                    if (displayName.isEmpty()) {
                        displayName = path.isEmpty() ? address : address + "/" + path;
                    }
                    LazyFactory.savePlace(browserActivity, new MediaItemInfo(scheme, displayName, address, port, path, userName), password);
                    browserActivity.entries.clear();
                    browserActivity.loadFolder(null);
                    break;
                }
            // Runs on the background thread started by the default branch, so the fetch below does
            // not block the UI.
            case 1:
                PlayerActivity playerActivity = (PlayerActivity) obj;
                String query = (String) this.input;
                View view = (View) this.secondInput;
                LinearLayout linearLayout = (LinearLayout) this.container;
                ContextThemeWrapper contextThemeWrapper = (ContextThemeWrapper) this.host;
                Dialog searchDialog = (Dialog) this.dialog;
                LoudnessEnhancer loudnessEnhancer = PlayerActivity.loudnessEnhancer;
                Pattern pattern = TitleLookup.PATTERN;
                ArrayList<TitleInfo> results = new ArrayList<>();
                // A blank query skips both searches and posts an empty list, which shows the
                // no-results message.
                if (!query.trim().isEmpty()) {
                    // Local matches are added first, so they count toward the 20-item cap and come
                    // before remote results.
                    results.addAll(TitleLookup.matchLocal(query.trim()));
                    RequestBuilder3 request = TitleLookup.newRequest();
                    // With no request available, the local matches are posted alone, even if there
                    // are none.
                    if (request != null) {
                        request.addPath("search");
                        request.addPath("multi");
                        request.addQuery("query", query.trim());
                        request.addQuery("include_adult", "false");
                        JSONObject object = TitleLookup.fetchJson(request.build());
                        if (object == null && results.isEmpty()) {
                            // The search failed and nothing was found locally
                            results = null;
                        } else {
                            // If only the fetch failed, the local matches are still shown; a
                            // response without a results array adds nothing.
                            JSONArray array = object != null ? object.optJSONArray("results") : null;
                            if (array != null) {
                                // Stops once the combined list holds 20 items, so with 20 or more
                                // local matches no remote result is added; entries that parse to
                                // null are skipped.
                                for (int index = 0; index < array.length() && results.size() < 20; index++) {
                                    TitleInfo item = TitleLookup.parseResult(array.optJSONObject(index));
                                    if (item != null) {
                                        results.add(item);
                                    }
                                }
                            }
                        }
                    }
                }
                // Posts kind 2 through the general constructor: view goes to the progress slot,
                // the layout to the result slot and results, possibly null, to the list slot; the
                // generation i is passed on unchanged.
                playerActivity.runOnUiThread(new DialogTask(playerActivity, i, view, linearLayout, results, contextThemeWrapper, searchDialog, (byte) 2));
                break;
            // Runs on the UI thread; a null list means the search failed and an empty list means
            // nothing matched.
            case 2:
                PlayerActivity playerActivity2 = (PlayerActivity) obj;
                View progressView = (View) this.input;
                LinearLayout resultLayout = (LinearLayout) this.secondInput;
                List list = (List) this.container;
                ContextThemeWrapper themeWrapper = (ContextThemeWrapper) this.host;
                Dialog resultDialog = (Dialog) this.dialog;
                LoudnessEnhancer loudnessEnhancer2 = PlayerActivity.loudnessEnhancer;
                // Only show results of the latest search
                if (!playerActivity2.isFinishing() && i == playerActivity2.searchGeneration) {
                    // 4 is View.INVISIBLE, which hides the progress view that the default branch
                    // showed.
                    progressView.setVisibility(4);
                    // Old rows are removed before any of the three outcomes is drawn.
                    resultLayout.removeAllViews();
                    if (list == null) {
                        resultLayout.addView(playerActivity2.createMessageView(themeWrapper, playerActivity2.getString(R.string.subtitle_search_failed)));
                        break;
                    } else if (list.isEmpty()) {
                        resultLayout.addView(playerActivity2.createMessageView(themeWrapper, playerActivity2.getString(R.string.subtitle_search_none)));
                        break;
                    } else {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            TitleInfo item = (TitleInfo) it.next();
                            boolean movie = item.isMovie;
                            String info = item.info;
                            // Each row is labeled movie or series, with the item's info and a
                            // middle dot in front when present, giving "info · series" for
                            // example.
                            String label = playerActivity2.getString(movie ? R.string.subtitle_search_movie : R.string.subtitle_search_series);
                            if (info != null) {
                                label = info + " \u00b7 " + label;
                            }
                            // Thumbnails are sized 40 by 60 through dimensions.toPx, and tapping a
                            // row runs a kind 3 DispatchTask with the dialog and the chosen item.
                            resultLayout.addView(playerActivity2.createItemView(themeWrapper, item.imageUrl, playerActivity2.dimensions.toPx(40.0f), playerActivity2.dimensions.toPx(60.0f), item.title, label, null, new DispatchTask(playerActivity2, resultDialog, item, (byte) 3)));
                        }
                        break;
                    }
                }
                break;
            // Kind 3 and any unlisted kind land here: the hint is made visible (0 is View.VISIBLE)
            // before the search thread starts, and kind 2 hides it again.
            default:
                SearchDialogHost dialogHost = (SearchDialogHost) obj;
                ContextThemeWrapper contextThemeWrapper3 = (ContextThemeWrapper) this.input;
                String searchText = (String) this.secondInput;
                LinearLayout linearLayout3 = (LinearLayout) this.container;
                HintView hintView = (HintView) this.host;
                Dialog dialog4 = (Dialog) this.dialog;
                PlayerActivity playerActivity3 = dialogHost.activity;
                LoudnessEnhancer loudnessEnhancer3 = PlayerActivity.loudnessEnhancer;
                hintView.setVisibility(0);
                // The search runs on a separate daemon thread named TitleSearch, with the host's
                // activity and the same generation i.
                Thread thread = new Thread(new DialogTask(playerActivity3, searchText, i, hintView, linearLayout3, contextThemeWrapper3, dialog4), "TitleSearch");
                thread.setDaemon(true);
                thread.start();
                break;
        }
    }
}
