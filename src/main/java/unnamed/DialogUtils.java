/*
 * Builds and shows the app's dialogs and sheets, and wraps a few newer platform calls for windows,
 * surfaces, editors and accessibility nodes. Most show methods choose a path by screen width:
 * below 600dp they build a content column and pass it to createAlertDialog, which adds a header, a
 * scroll view and a button row and hands the result to showSheet; at 600dp and above they use
 * AlertBuilder. configureSheetWindow places the card inside a full-height FrameLayout root and
 * sizes the dialog window for one of three modes: a bottom sheet on phones, an end-docked sheet
 * over PlayerActivity, or a centered modal. Every path themes its views through
 * createThemedContext. Initial focus is moved by posting to the chosen view after show(), and the
 * static currentDialog tracks the one options sheet opened through showOptionsSheet.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obnerex.player.BrowserActivity;
import com.obnerex.player.PlayerActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.justplus.player.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members and is declared abstract, so callers use it through its static methods
 * and never create an instance of this class directly.
 */
public abstract class DialogUtils {
    /**
     * The sheet last opened by showOptionsSheet, which dismisses it before replacing it, so that
     * path keeps one options sheet on screen at a time. It is public and mutable, and nothing in
     * this class sets it back to null after the dialog closes.
     */
    public static Dialog currentDialog;

    /**
     * Passing true clears SYSTEM_UI_FLAG_LAYOUT_STABLE and makes the decor fit the system windows;
     * passing false sets the flag and lets content draw under the bars. The flag is read, changed
     * and written back, so the other visibility flags on the decor view are kept.
     */
    public static void setFullscreen(Window window, boolean fullscreen) {
        View decorView = window.getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();
        if (fullscreen)
            uiOptions &= ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        else
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(uiOptions);
        // The same boolean goes to setDecorFitsWindows, which calls an API 30 method.
        setDecorFitsWindows(window, fullscreen);
    }

    /**
     * Window.setDecorFitsSystemWindows exists only from API level 30, and this wrapper does not
     * check the version, so callers must do that before calling it.
     */
    public static void setDecorFitsWindows(Window window, boolean fitsWindows) {
        window.setDecorFitsSystemWindows(fitsWindows);
    }

    /**
     * Offset 0 tells the editor that the given text starts at the first character of the field's
     * content, so the IME reads the whole sequence as the text around the cursor. The method
     * exists from API level 30.
     */
    public static void setInitialSurroundingText(EditorInfo outAttrs, CharSequence surroundingText) {
        outAttrs.setInitialSurroundingSubText(surroundingText, 0);
    }

    /**
     * AccessibilityNodeInfo.setStateDescription exists from API level 30; the description is what
     * accessibility services read as the node's current state.
     */
    public static void setStateDescription(AccessibilityNodeInfo node, CharSequence stateDescription) {
        node.setStateDescription(stateDescription);
    }

    /**
     * A rate of 0 is sent with the DEFAULT compatibility, which clears any earlier preference; any
     * other rate is marked FIXED_SOURCE, the value meant for content with its own fixed rate, such
     * as video. For example, 0f gives DEFAULT and 23.976f gives FIXED_SOURCE.
     */
    public static void setSurfaceFrameRate(Surface surface, float frameRate) {
        int compatibility =
                frameRate == 0
                        ? Surface.FRAME_RATE_COMPATIBILITY_DEFAULT
                        : Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE;
        // An IllegalStateException from setFrameRate is logged under the given tag and not
        // rethrown, so a refused request does not stop the caller.
        try {
            surface.setFrameRate(frameRate, compatibility);
        } catch (IllegalStateException e) {
            AppHelper.logErrorThrowable("VideoFrameReleaseHelper", "Failed to call Surface.setFrameRate", e);
        }
    }

    /**
     * Builds a vertical card holding an optional title header, optional content inside a scroll
     * view and an optional button row, shows it as a sheet, then moves focus. When createOutArr is
     * non-null its slot 0 receives a runnable that dismisses the dialog, which callers use to
     * close it from their own views. Returns a DialogHolder with the dialog and the title view,
     * which is null when there is no title.
     */
    public static DialogHolder createAlertDialog(Activity activity,
                                                 CharSequence title, View v,
                                                 CharSequence positiveText,
                                                 Runnable positive,
                                                 CharSequence negativeText,
                                                 Runnable negative,
                                                 Runnable[] createOutArr, boolean scrollable) {
        // Child views get the themed wrapper, while the Dialog itself is built on the activity
        // with a translucent no-title theme; the card's background is drawn by
        // configureSheetWindow, not by the window.
        ContextThemeWrapper context = createThemedContext(activity);

        boolean isLandscape = LayoutUtils.isLandscape(activity);
        // LayoutScale supplies the text sizes, item height and sheet width for this orientation;
        // the same instance goes to showSheet so the card and its contents use one scale.
        final LayoutScale layoutScale = new LayoutScale(activity, isLandscape);

        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);

        LinearLayout rootLayout = LayoutFactory.createLinearLayout(context, LinearLayout.VERTICAL);
        int pad = LayoutUtils.dpToPx(10);
        rootLayout.setPadding(pad, pad, pad, pad);

        TextView tvTitle = null;
        // Without a title no header is added at all, so the close button that createHeader would
        // add, and that configureSheetWindow wires to the dialog, is absent too.
        if (title != null) {
            tvTitle = new TextView(context);
            tvTitle.setText(title);
            Caches.setAccessibilityHeading(tvTitle, true);
            tvTitle.setTextColor(AppHelper.resolveColor(context, R.attr.colorOnSurface, Color.WHITE));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, layoutScale.titleTextSize());
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            int headerPad = LayoutUtils.dpToPx(10);
            int headerHPad = LayoutUtils.dpToPx(6);
            tvTitle.setPadding(headerHPad, headerPad, headerHPad, headerPad);

            // hideAction is null here, so the header has no back button; it holds the title, which
            // takes the spare width, and the close button at the end.
            LinearLayout header = createHeader(context, layoutScale, tvTitle, null);
            rootLayout.addView(header);
        }

        // Null content leaves a card with only the header and the buttons.
        if (v != null) {
            // Scrollable content uses the touch-aware ScrollView
            ScrollView sv;
            // Both branches wrap the content in a ScrollView, so long content can scroll either
            // way; scrollable only picks the touch-aware class and adds the bottom scroll
            // indicator.
            if (scrollable) {
                sv = new TouchScrollView(context);
            } else {
                sv = new ScrollView(context);
            }

            if (scrollable) {
                sv.setScrollIndicators(View.SCROLL_INDICATOR_BOTTOM);
            }
            sv.addView(v);
            // Weight 1 lets the scroll view take the height left over after the header and button
            // row are measured, which keeps the buttons below the content instead of pushing them
            // out of the card.
            rootLayout.addView(sv, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1
            ));
        }

        // The slot is filled before show(), so listeners built by the caller beforehand, such as
        // the choice rows, find a dismiss runnable when they are clicked.
        if (createOutArr != null) {
            createOutArr[0] = () -> dialog.dismiss();
        }

        // The cancel listener is built from the same runnable as the negative button; when
        // negative is null no cancel listener is registered here, so a cancel by back or outside
        // touch runs nothing from this method.
        if (negative != null) {
            dialog.setOnCancelListener(new CancelListener(negative, (byte) 0));
        }

        // Button Row
        ButtonRow buttonRow = new ButtonRow(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        int footerPadV = LayoutUtils.dpToPx(8);
        int footerPadH = LayoutUtils.dpToPx(6);
        int footerPadBottom = LayoutUtils.dpToPx(4); // Lift buttons up from edge
        // The bottom padding is smaller than the top so the buttons sit closer to the card's lower
        // edge.
        buttonRow.setPadding(footerPadH, footerPadV, footerPadH, footerPadBottom);

        View firstFocusView = null;

        MaterialButton btnNegative = null;
        // The negative button is added first, at the start side, and becomes the default focus
        // target; the positive button takes focus only when there is no negative one.
        if (negativeText != null) {
            btnNegative = createDialogButton(context, layoutScale, negativeText,
                    false, new ButtonClickListener(dialog, negative, (byte) 0));
            buttonRow.addView(btnNegative);
            firstFocusView = btnNegative;
            // The spacer is 8dp wide and one pixel tall and is added only when both buttons exist;
            // since createDialogButton gives each button width 0 and weight 1, the two buttons
            // split the rest of the row evenly.
            if (positiveText != null) {
                View spacer = new View(context);
                buttonRow.addView(spacer, new LinearLayout.LayoutParams(
                        LayoutUtils.dpToPx(8), 1));
            }
        }

        MaterialButton btnPositive = null;
        if (positiveText != null) {
            // filled is true only for the positive button, so it keeps the themed filled look
            // while the negative one is outlined.
            btnPositive = createDialogButton(context, layoutScale, positiveText,
                    true, new ButtonClickListener(dialog, positive, (byte) 1));
            buttonRow.addView(btnPositive);
            if (firstFocusView == null)
                firstFocusView = btnPositive;
        }

        // The row is attached only when it has at least one button, and its button fields are set
        // at the same time; with neither text given the card ends after the content.
        if (buttonRow.getChildCount() > 0) {
            rootLayout.addView(buttonRow);
            buttonRow.negativeButton = btnNegative;
            buttonRow.positiveButton = btnPositive;
        }

        // showSheet sets the content view and the window layout, which must happen before show()
        // so the window first appears with its final size, gravity and background.
        showSheet(activity, layoutScale, dialog, rootLayout);
        dialog.show();

        // Focus Management
        View viewToFocus = findFocusableView(v);
        if (viewToFocus != null) {
            firstFocusView = viewToFocus;
        }

        if (firstFocusView != null) {
            final View finalFocusView = firstFocusView;
            // The focus request is posted so it runs after show() has attached the views; the view
            // is captured in a final local for the runnable.
            finalFocusView.post(new FocusRunnable(finalFocusView, (byte) 1));
        }

        return new DialogHolder(dialog, tvTitle, (byte) 28);
    }

    /**
     * Uses a fixed display time of 1200 ms.
     */
    public static void showMessage(PlayerView2 playerView, String text, int bottomOffsetDp) {
        showDelayedMessage(playerView, text, bottomOffsetDp, 1200L);
    }

    /**
     * Removing the pending hide first makes each message restart the timer: a message at 0 ms and
     * another at 1000 ms, both with 1200 ms, hide at 2200 ms instead of 1200 ms.
     */
    public static void showDelayedMessage(PlayerView2 playerView, CharSequence text, int bottomPadding, long delay) {
        playerView.removeCallbacks(playerView.hideMessageRunnable);
        playerView.showMessageText(bottomPadding, text);
        playerView.postDelayed(playerView.hideMessageRunnable, delay);
    }

    /**
     * Inflates a TextInputLayout with attachToRoot false, sets its hint and placeholder, adds it
     * to the container and returns its EditText, which TextInputLayout can report as null when the
     * layout holds none.
     */
    public static EditText addTextField(LinearLayout container, CharSequence hint, String suffix) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        TextInputLayout inputLayout = (TextInputLayout) inflater.inflate(R.layout.dialog_text_field, container, false);
        inputLayout.setHint(hint);
        inputLayout.setPlaceholderText(suffix);
        // The surface colour is resolved and tested for lightness; only on a dark surface is the
        // hint colour replaced by the colorPrimaryInverse colour, and on a light surface the
        // themed hint colour stays.
        int colorSurface = Bytes.resolveAttribute(inputLayout, R.attr.colorSurface);
        if (!AppHelper.isColorLight(AppHelper.getColor(inputLayout.getContext(),
                colorSurface))) {
            int inverseColor = Bytes.resolveAttribute(inputLayout, R.attr.colorPrimaryInverse);
            inputLayout.setHintTextColor(ColorStateList.valueOf(AppHelper.getColor(inputLayout.getContext(),
                    inverseColor)));
        }
        EditText editText = inputLayout.getEditText();
        container.addView(inputLayout);
        return editText;
    }

    /**
     * Width 0 with weight 1 makes every button in a horizontal row share the width equally. Filled
     * buttons keep the MaterialButton default look from the theme; others get a transparent fill,
     * a 1dp outlineRest stroke and colorOnSurface text.
     */
    public static MaterialButton createDialogButton(ContextThemeWrapper ctxThemeWrapper, LayoutScale scale, CharSequence text, boolean filled, Runnable listener) {
        MaterialButton btn = new MaterialButton(ctxThemeWrapper, null);
        btn.setText(text);
        btn.setAllCaps(false);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, scale.buttonTextSize());
        btn.setMinHeight(scale.itemHeight());
        btn.setCornerRadius(LayoutUtils.dpToPx(20));
        // Zero top and bottom insets make the visible button match its minimum height, without the
        // extra space MaterialButton leaves above and below its background.
        btn.setInsetTop(0);
        btn.setInsetBottom(0);

        if (!filled) {
            btn.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            btn.setStrokeWidth(LayoutUtils.dpToPx(1));
            btn.setStrokeColor(ColorStateList.valueOf(AppHelper.resolveColor(ctxThemeWrapper, R.attr.outlineRest, Color.GRAY)));
            btn.setTextColor(AppHelper.resolveColor(ctxThemeWrapper, R.attr.colorOnSurface, Color.WHITE));
        }
        LayoutUtils.applyFocusStyle(btn);

        // The click goes through ClickRunnable, built from the given runnable, rather than a
        // listener written here.
        btn.setOnClickListener(new ClickRunnable(listener, (byte) 3));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1);
        btn.setLayoutParams(lp);

        return btn;
    }

    /**
     * The 600dp width threshold decides between the sheet path and the AlertBuilder path elsewhere
     * in this class: a 411dp-wide phone counts as narrow, an 800dp-wide tablet does not.
     */
    public static boolean isNarrowScreen(Context context) {
        return context.getResources().getConfiguration().screenWidthDp < 600;
    }

    /**
     * Shows one checkable row per value and hands the clicked index to callback through
     * ChoiceClickListener. Every element of values must be a CharSequence because each is cast to
     * one. Only the row whose index equals defalt is checked, so -1 or an index past the end
     * checks none.
     */
    public static void showChoiceDialog(Activity context, CharSequence title, List values, int defalt, ChoiceCallback callback) {
        final ContextThemeWrapper ctx = createThemedContext(context);

        // The one-element array is given to every row listener and filled only afterwards, by
        // createAlertDialog on narrow screens or by the wide branch below, so it holds the dismiss
        // runnable of whichever dialog is actually shown.
        Runnable[] createOutArr = new Runnable[1];

        boolean isLandscape = LayoutUtils.isLandscape(context);
        final LayoutScale layoutScale = new LayoutScale(context, isLandscape);

        LinearLayout choiceList = LayoutFactory.createLinearLayout(ctx, LinearLayout.VERTICAL);

        for (int i = 0; i < values.size(); i++) {
            final int index = i;
            CheckableTextView ctv = new CheckableTextView(ctx, null);
            ctv.setText((CharSequence) values.get(i));
            ctv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            ctv.setChecked(i == defalt);
            ctv.setTextColor(AppHelper.resolveColor(ctx, R.attr.colorOnSurface, Color.WHITE));
            ctv.setTextSize(TypedValue.COMPLEX_UNIT_SP, layoutScale.bodyTextSize());
            ctv.setMinHeight(layoutScale.itemHeight());
            // A transparent, outline-free ripple background gives each row touch and focus
            // feedback without a fill of its own.
            ctv.setBackground(createRippleBackground(ctx, Color.TRANSPARENT, false));

            Drawable originalIcon = ctv.getButtonDrawable();
            if (originalIcon != null) {
                // Wrapping the check drawable in a single-layer LayerDrawable lets a 12dp start
                // inset move it away from the row edge without changing the drawable itself.
                LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{originalIcon});
                layerDrawable.setLayerInsetStart(0, LayoutUtils.dpToPx(12)); // + margin from start
                ctv.setButtonDrawable(layerDrawable);
                ctv.setMinHeight(layoutScale.itemHeight());
            }

            int pad = LayoutUtils.dpToPx(12);
            int verticalPad = LayoutUtils.dpToPx(8);
            ctv.setPadding(pad, verticalPad, pad, verticalPad);

            ctv.setOnClickListener(new ChoiceClickListener(choiceList, createOutArr, callback, index));

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            choiceList.addView(ctv, lp);
        }

        // A negative defalt is clamped to row 0; an index beyond the last row makes getChildAt
        // return null, and then no focus request is posted.
        View viewToFocus = choiceList.getChildAt(Math.max(defalt, 0));
        if (viewToFocus != null) {
            viewToFocus.post(new FocusRunnable(viewToFocus, (byte) 1));
        }

        // Narrow screens get a sheet with only a cancel button and a null negative runnable, so
        // closing it runs nothing from here; choosing happens by tapping a row.
        if (isNarrowScreen(ctx)) {
            createAlertDialog(context, title, choiceList, null, null,
                    context.getString(android.R.string.cancel), null, createOutArr, false);
        } else {
            // Wide screens use the alert dialog builder
            int pad = LayoutUtils.dpToPx(10);
            // Padding goes on the list here because AlertBuilder, unlike the sheet card, adds none
            // around a custom view.
            choiceList.setPadding(pad, LayoutUtils.dpToPx(8), pad, LayoutUtils.dpToPx(8));

            ScrollView sv = new TouchScrollView(ctx);
            sv.addView(choiceList);

            Dialog dialog = new AlertBuilder(ctx)
                    .setTitle(title)
                    .setView(sv)
                    .setBackground(null)
                    .create();
            dialog.show();

            // The slot is filled after show(), so the rows that were built earlier call this
            // dismiss when clicked.
            createOutArr[0] = () -> dialog.dismiss();
        }
    }

    /**
     * On wide screens the text goes into an AlertBuilder message; on narrow screens it becomes a
     * TextView inside a sheet built by createAlertDialog. The scrollable flag only affects the
     * wide branch, where it selects the button handed to the posted LayoutRunnable; the narrow
     * branch passes false.
     */
    public static void showMessageDialog(Activity context, String title, String text, String positiveText, Runnable positive, String negativeText, Runnable negative, boolean scrollable) {
        ContextThemeWrapper ctx = createThemedContext(context);
        if (!isNarrowScreen(ctx)) {
            AlertBuilder builder = new AlertBuilder(ctx);
            if (title != null) {
                builder.setTitle(title);
            }
            if (text != null) {
                // The message is written straight into the builder's params field rather than
                // through a setter.
                builder.params.message = text;
            }
            builder.setPositiveButton(positiveText, new ButtonListener(positive, (byte) 0));
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, new ButtonListener(negative, (byte) 1));
            }
            SimpleAlertDialog dialogHolder = builder.create();
            dialogHolder.show();

            // The positive button is chosen when the dialog is scrollable or has no negative
            // button; a non-scrollable dialog with both buttons gets the negative one.
            int buttonId = (scrollable || negativeText == null) ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
            View button = dialogHolder.getButton(buttonId);
            // getButton can return null when the dialog has no button of that type, so nothing is
            // posted then.
            if (button != null) {
                button.post(new LayoutRunnable(button, (byte) 21));
            }
        } else {
            // 1. Prepare Content View (Message)
            TextView msgView = null;
            if (text != null) {
                boolean isLandscape = LayoutUtils.isLandscape(context);

                Configuration cfg = context.getResources().getConfiguration();
                final float dpi = context.getResources().getDisplayMetrics().density;
                int screenWidthDp = cfg.screenWidthDp;
                int sl;
                // Size class: landscape always gives 4; in portrait the smallest width picks it,
                // for example 720dp or more gives 3, 600 to 719dp gives 2 and a 411dp phone gives
                // 1.
                if (isLandscape) {
                    sl = 4;
                } else {
                    int smallestScreenWidthDp = cfg.smallestScreenWidthDp;
                    sl = smallestScreenWidthDp >= 720 ? 3 : smallestScreenWidthDp >= 600 ? 2 : 1;
                }

                msgView = new TextView(ctx);
                msgView.setText(text);
                msgView.setTextColor(AppHelper.resolveColor(ctx, R.attr.colorOnSurfaceVariant, Color.WHITE));
                // The ordinal from LayoutFactory.sizeClassOrdinal sets the message size: 1 gives
                // 17sp, 2 gives 18sp, 3 gives 20sp and any other value 16sp.
                int sizeOrdinal = LayoutFactory.sizeClassOrdinal(sl);
                msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        sizeOrdinal != 1 ? sizeOrdinal != 2 ? sizeOrdinal != 3 ? 16f : 20f : 18f : 17f);

                int hpad = LayoutUtils.dpToPx(16);
                // No top padding, because the header above already adds vertical space; the 8dp
                // below separates the text from the buttons.
                msgView.setPadding(hpad, 0, hpad, LayoutUtils.dpToPx(8));
            }

            // 2. Render using the sheet card
            createAlertDialog(context, title, msgView, positiveText, positive, negativeText, negative, null, false);
        }
    }

    /**
     * Each call makes a new wrapper: the light or dark dialog theme is the base, the accent style
     * is applied over it with force set, so its attributes replace the base ones, and in dark mode
     * with AMOLED on a further overlay is applied last and wins where both set an attribute.
     */
    public static ContextThemeWrapper createThemedContext(Context context) {
        boolean isLight = PlayerSettings.isLightTheme(context);
        int base = isLight ? R.style.Theme_Dialogs_Light : R.style.Theme_Dialogs_Dark;

        ContextThemeWrapper baseCtx = new ContextThemeWrapper(context, base);
        int accent = PlayerSettings.getAccentStyle(context, isLight);
        baseCtx.getTheme().applyStyle(accent, true);

        if (!isLight && PlayerSettings.isAmoled(context)) {
            baseCtx.getTheme().applyStyle(R.style.ThemeOverlay_JustPlus_Amoled, true);
        }

        return baseCtx;
    }

    /**
     * Narrow screens get 6dp of side padding and wide ones 24dp; top and bottom padding are zero.
     */
    public static LinearLayout createPaddedLayout(ContextThemeWrapper ctx) {
        LinearLayout wrap = LayoutFactory.createLinearLayout(ctx, LinearLayout.VERTICAL);
        int side = isNarrowScreen(ctx) ? 6 : 24;
        wrap.setPadding(LayoutUtils.dpToPx(side), 0, LayoutUtils.dpToPx(side), 0);
        return wrap;
    }

    /**
     * Returns the builder rather than a dialog, so callers can add a title and buttons before
     * create(). The 24dp top and bottom background insets set how far the dialog background is
     * drawn in from the window edges, and the scroll indicators appear at both ends when the
     * content overflows.
     */
    public static AlertBuilder createScrollableDialog(ContextThemeWrapper context, View msgView) {
        ScrollView scroll = new ScrollView(context);
        scroll.setScrollIndicators(View.SCROLL_INDICATOR_TOP | View.SCROLL_INDICATOR_BOTTOM);
        scroll.addView(msgView);

        AlertBuilder builder = new AlertBuilder(context)
                .setView(scroll);
        builder.backgroundInsets.top = LayoutUtils.dpToPx(24);
        builder.backgroundInsets.bottom = LayoutUtils.dpToPx(24);

        return builder;
    }

    /**
     * Wide screens use a scrolling AlertBuilder dialog with only the positive button, whose window
     * is placed by adjustDialogWindow before show(); narrow screens use a sheet that also has a
     * cancel button with a null runnable.
     */
    public static void showViewDialog(Activity context, CharSequence title, View msgView, String positiveText, Runnable positive) {
        ContextThemeWrapper ctx = createThemedContext(context);
        if (!isNarrowScreen(ctx)) {
            AlertBuilder builder = createScrollableDialog(ctx, msgView)
                    .setTitle(title);

            builder.setPositiveButton(positiveText, new ButtonListener(positive, (byte) 2));
            Dialog dialog = builder
                    .setBackground(null)
                    .create();
            adjustDialogWindow(dialog);
            dialog.show();
        } else {
            createAlertDialog(context, title, msgView, positiveText, positive, context.getString(android.R.string.cancel), null, null, false);
        }
    }

    /**
     * Depth-first, pre-order search that returns the first view that is focusable and VISIBLE,
     * checking each view before its children. Visibility is tested on each view alone, so a group
     * that is not itself focusable is searched even when it is hidden. Returns null for null input
     * or when nothing matches.
     */
    public static View findFocusableView(View v) {
        if (v == null) return null;
        if (v.isFocusable() && v.getVisibility() == View.VISIBLE) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup vg = (android.view.ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = findFocusableView(vg.getChildAt(i));
                if (child != null) return child;
            }
        }
        return null;
    }

    /**
     * On sizeClass 4 without a touchscreen, each text becomes a single line with an endless
     * marquee (repeat limit -1) and a fading edge, and the row gets a FocusChangeListener over the
     * same views; otherwise texts wrap to at most two lines with an end ellipsis. Null views are
     * skipped, which allows an absent description.
     */
    public static void configureTextViews(Activity context, LayoutScale scale, LinearLayout layItem, TextView... views) {
        boolean forceMarqueeInLayout = (scale.sizeClass == 4 && !LayoutUtils.isTouchDevice(context));
        for (TextView tv : views) {
            if (tv == null) continue;
            if (forceMarqueeInLayout) {
                tv.setSingleLine(true);
                tv.setEllipsize(android.text.TextUtils.TruncateAt.MARQUEE);
                tv.setMarqueeRepeatLimit(-1);
                tv.setHorizontalFadingEdgeEnabled(true);
            } else {
                tv.setMaxLines(2);
                tv.setEllipsize(android.text.TextUtils.TruncateAt.END);
            }
        }
        if (forceMarqueeInLayout) {
            layItem.setOnFocusChangeListener(new FocusChangeListener(views, (byte) 2));
        }
    }

    /**
     * WindowManager.getCurrentWindowMetrics exists from API level 30; the bounds are those of the
     * current window in pixels.
     */
    public static Rect getWindowBounds(WindowManager windowManager) {
        return windowManager.getCurrentWindowMetrics().getBounds();
    }

    public static CharSequence getStateDescription(AccessibilityNodeInfo node) {
        return node.getStateDescription();
    }

    /**
     * Note that filled true selects the outlined icon button style. The icon gets an equal padding
     * of half the gap between target and icon size: if scaledPx(24) is 36 and scaledPx(48) is 72,
     * the padding is 18 on each side.
     */
    public static MaterialButton createIconButton(Context ctx, LayoutScale s, int icon, String desc, boolean filled) {
        MaterialButton btn = new MaterialButton(ctx, null,
                filled ? R.attr.materialIconButtonOutlinedStyle
                        : R.attr.materialIconButtonStyle);
        // 48dp touch target with a 24dp icon
        int iconSizePx = s.scaledPx(24);
        int minSizePx = s.scaledPx(48);

        btn.setIconResource(icon);
        btn.setIconSize(iconSizePx);
        btn.setIconTint(ColorStateList.valueOf(
                AppHelper.resolveColor(ctx, R.attr.colorOnSurfaceVariant,
                        ctx.getColor(R.color.ink_secondary))));
        btn.setContentDescription(desc);
        btn.setInsetTop(0);
        btn.setInsetBottom(0);
        int p = (minSizePx - iconSizePx) / 2;
        btn.setPadding(p, p, p, p);
        // Both the TextView minimums and the View minimums are set, because they are separate
        // values and measurement uses both.
        btn.setMinWidth(minSizePx);
        btn.setMinHeight(minSizePx);
        btn.setMinimumWidth(minSizePx);
        btn.setMinimumHeight(minSizePx);

        if (filled) {
            // Outlined variant keeps the standard focus styling
            LayoutUtils.applyFocusStyle(btn);
            return btn;
        }

        // Other buttons draw a pill-shaped focus ring inside a ripple foreground
        int ringWidth = ctx.getResources().getDimensionPixelSize(R.dimen.focus_ring_width);
        // The ring is drawn for a 40-unit pill centred in the 48-unit target: with scaledPx(48) at
        // 72 and scaledPx(40) at 60, each side is inset by 6.
        int ringPad = (minSizePx - s.scaledPx(40)) / 2;

        GradientDrawable ringOuter = new GradientDrawable();
        // A radius far larger than any button side turns both shapes into a pill or circle
        // whatever the final size.
        ringOuter.setCornerRadius(10000);
        int ringColor = ColorResources.getColor(ctx, R.color.focus_ring);
        ringOuter.setStroke(ringWidth, ringColor);

        // The white mask uses the same shape and inset as the ring, so the ripple is clipped to
        // that pill.
        GradientDrawable mask = new GradientDrawable();
        mask.setCornerRadius(10000);
        mask.setColor(Color.WHITE);

        // The MaterialButton stroke and ripple are turned off so only the foreground ripple and
        // ring below give feedback.
        btn.setStrokeWidth(0);
        btn.setRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));
        int rippleEffect = AppHelper.resolveColor(ctx, R.attr.colorControlHighlight,
                ctx.getColor(R.color.ripple_chrome));
        RippleDrawable ripple = new RippleBackground(LayoutUtils.toRippleColors(rippleEffect),
                new InsetDrawable(ringOuter, ringPad),
                new InsetDrawable(mask, ringPad));
        // PADDING_MODE_STACK adds the layers' paddings together instead of nesting them, so the
        // insets set above stay as given.
        ripple.setPaddingMode(RippleDrawable.PADDING_MODE_STACK);
        btn.setForeground(ripple);

        return btn;
    }

    /**
     * Puts the dialog window at the top centre when no gravity or plain CENTER is set, and resizes
     * it for the soft keyboard. On API 30 and above the IME is added to the insets the window
     * fits, and bar visibility is ignored, so the window leaves the same room whether or not the
     * bars are shown. Returns at once when the dialog has no window.
     */
    public static void adjustDialogWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) return;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Keep the dialog at the top
        if (lp.gravity == Gravity.NO_GRAVITY || lp.gravity == Gravity.CENTER) {
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        }

        // Fit the IME inset as well, regardless of bar visibility
        if (Build.VERSION.SDK_INT >= 30) {
            lp.setFitInsetsTypes(lp.getFitInsetsTypes() | WindowInsets.Type.ime());
            lp.setFitInsetsIgnoringVisibility(true);
        }

        window.setAttributes(lp);
    }

    /**
     * Returns the cutout's safe insets on the left, top and right, with bottom always 0. Below API
     * 28, or when there is no cutout, the rectangle stays empty.
     */
    public static Rect getCutoutInsets(WindowInsets windowInsets) {
        Rect rect = new Rect();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && windowInsets.getDisplayCutout() != null) {
            rect.set(windowInsets.getDisplayCutout().getSafeInsetLeft(),
                    windowInsets.getDisplayCutout().getSafeInsetTop(),
                    windowInsets.getDisplayCutout().getSafeInsetRight(), 0);
        }
        return rect;
    }

    /**
     * Uses an 8dp corner radius.
     */
    public static RippleBackground createRippleBackground(Context context, int color, boolean hasOutline) {
        return createRippleBackground(context, color, hasOutline, LayoutUtils.dpToPx(8));
    }

    /**
     * The focus ring width comes from the focus_ring_width dimension resource.
     */
    public static RippleBackground createRippleBackground(Context ctx, int bgColor, boolean addOutline, int cornerRadius) {
        return createRippleDrawable(ctx, bgColor, addOutline, cornerRadius,
                ctx.getResources().getDimensionPixelSize(R.dimen.focus_ring_width));
    }

    /**
     * The ripple colour comes from colorControlHighlight, with ripple_chrome as fallback. The
     * content drawable is a rounded fill in bgColor with a focus-ring stroke; with addOutline it
     * becomes a state list instead. The white mask shares the corner radius, which confines the
     * ripple to the rounded shape.
     */
    public static RippleBackground createRippleDrawable(Context ctx, int bgColor, boolean addOutline, int cornerRadius, int focusRingWidth) {
        int rippleEffect = AppHelper.resolveColor(ctx, R.attr.colorControlHighlight,
                ctx.getColor(R.color.ripple_chrome));
        GradientDrawable focusedBg = new GradientDrawable();
        focusedBg.setCornerRadius(cornerRadius);
        focusedBg.setColor(bgColor);
        int focusRingColor = ColorResources.getColor(ctx, R.color.focus_ring);
        focusedBg.setStroke(focusRingWidth, focusRingColor);
        Drawable itemBackground = focusedBg;
        if (addOutline) {
            // With a transparent background the focused fill becomes the onSurface colour at alpha
            // 41 of 255, about 16%: white 0xFFFFFFFF turns into 0x29FFFFFF.
            if (Color.alpha(bgColor) == 0) {
                int textColor = AppHelper.resolveColor(ctx, R.attr.colorOnSurface, Color.WHITE);
                int maskedColor = ColorUtils2.setAlphaComponent(textColor, 41);
                focusedBg.setColor(maskedColor);
            }
            GradientDrawable outlineBg = new GradientDrawable();
            outlineBg.setCornerRadius(cornerRadius);
            outlineBg.setColor(bgColor);
            int outlineStrokeColor = ColorResources.getColor(ctx, R.color.focus_ring_outlined);
            outlineBg.setStroke(LayoutUtils.dpToPx(1), outlineStrokeColor);

            StateListDrawable sld = new StateListDrawable();
            // StateListDrawable picks the first state set that matches, so the focused entry must
            // come before the wildcard, which matches every state and gives unfocused rows a 1dp
            // outline.
            sld.addState(new int[]{android.R.attr.state_focused}, focusedBg);
            sld.addState(StateSet.WILD_CARD, outlineBg);
            itemBackground = sld;
        }
        GradientDrawable mask = new GradientDrawable();
        mask.setCornerRadius(cornerRadius);
        mask.setColor(Color.WHITE);
        RippleBackground rd = new RippleBackground(LayoutUtils.toRippleColors(rippleEffect),
                itemBackground, mask);
        rd.setPaddingMode(RippleDrawable.PADDING_MODE_STACK);
        return rd;
    }

    /**
     * Shows the card with the default width for the screen and no extra width.
     */
    public static void showSheet(Activity context, LayoutScale layoutScale, Dialog dialog, ViewGroup container) {
        configureSheetWindow(context, layoutScale, dialog, container, false, 0);
    }

    /**
     * @param fullWidth  true for full width
     * @param extraWidth max extra width over the default sheet width on wide screens
     */
    public static void configureSheetWindow(Activity context, LayoutScale layoutScale, Dialog dialog, ViewGroup container, boolean fullWidth, int extraWidth) {
        // While the sheet is attached, the overlay host's contextOverlay is hidden; it is made
        // visible again when the dialog's decor view detaches, and that listener removes itself
        // after its one run.
        if (context instanceof OverlayHost) {
            BrowserActivity borrowedBrowser = (BrowserActivity) context;
            // Hide contextual overlay while the sheet is shown
            View ctxOv = borrowedBrowser.contextOverlay;
            if (ctxOv != null) ctxOv.setVisibility(View.INVISIBLE);

            BrowserActivity finalBorrowedBrowser = borrowedBrowser;
            dialog.getWindow().getDecorView().addOnAttachStateChangeListener(new android.view.View.OnAttachStateChangeListener() {
                @Override public void onViewAttachedToWindow(android.view.View v) {}
                @Override public void onViewDetachedFromWindow(android.view.View v) {
                    v.removeOnAttachStateChangeListener(this);
                    View m = finalBorrowedBrowser.contextOverlay;
                    if (m != null) m.setVisibility(View.VISIBLE);
                }
            });
        }

        Configuration configuration = context.getResources().getConfiguration();
        // fullWidth forces phone mode even on wide screens. Player mode applies only when not in
        // phone mode and the activity is a PlayerActivity, so the three modes are phone bottom
        // sheet, end-docked player sheet and centered modal.
        boolean isPhone = fullWidth || configuration.screenWidthDp < 600;
        boolean isPlayerActivity = !isPhone && (context instanceof PlayerActivity);

        // Centered sheets pad the root by the system insets
        boolean edgeToEdge = !isPhone && !isPlayerActivity;
        Resources res = context.getResources();
        int screenWidth = res.getDisplayMetrics().widthPixels;

        // Calculate final desired width
        int finalWidth = layoutScale.sheetWidth(configuration);
        if (fullWidth) {
            finalWidth = screenWidth - LayoutUtils.dpToPx(8);
        } else if (configuration.screenWidthDp >= 600) {
            // Expansion for empty space in sheets
            int expandedWidth = layoutScale.widthPx(configuration.screenWidthDp - 56);
            finalWidth = Math.max(finalWidth, Math.min(finalWidth + extraWidth, expandedWidth));
        }

        // Kept at 8dp or more; used as the phone sheet's top margin.
        final int sheetSideMarginPx = Math.max(LayoutUtils.dpToPx(8), layoutScale.verticalMargin());

        // Capture hardware insets
        int hwInsetTop = 0;
        int hwInsetBottom = 0;
        int hwInsetRight = 0;

        // Insets come from the activity's decor view and stay 0 when it is not attached. On API 30
        // and above the larger of cutout and navigation bar insets is used, ignoring visibility so
        // hidden bars still reserve room, and the end side follows the layout direction; below
        // that, the bottom comes from the system window insets and the top and end from the
        // cutout.
        WindowInsets insets = context.getWindow().getDecorView().getRootWindowInsets();
        if (insets != null) {
            if (Build.VERSION.SDK_INT >= 30) {
                Insets bars = Insets.max(
                        insets.getInsetsIgnoringVisibility(WindowInsets.Type.displayCutout()),
                        insets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars()));

                hwInsetTop = bars.top;
                hwInsetBottom = bars.bottom;
                int dir = res.getConfiguration().getLayoutDirection();
                hwInsetRight = (dir == View.LAYOUT_DIRECTION_RTL) ? bars.left : bars.right;
            } else {
                hwInsetBottom = insets.getSystemWindowInsetBottom();
                Rect cutout = getCutoutInsets(insets);
                hwInsetTop = cutout.top;
                int dir = res.getConfiguration().getLayoutDirection();
                hwInsetRight = (dir == View.LAYOUT_DIRECTION_RTL) ? cutout.left : cutout.right;
            }
        }

        // The player sheet uses 16dp corners and the other modes 28dp.
        int cornerRadius = LayoutUtils.dpToPx(isPlayerActivity ? 16 : 28);
        boolean isRtl = configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        // Mobile phones (Phone mode)
        int phoneHeight = LayoutUtils.dpToPx(56);

        // Shape configuration
        CornerStyle topLeftCorner = new CornerStyle();
        CornerStyle topRightCorner = new CornerStyle();
        CornerStyle bottomRightCorner = new CornerStyle();
        CornerStyle bottomLeftCorner = new CornerStyle();
        EdgeStyle topEdge = new EdgeStyle((byte) 0);
        EdgeStyle rightEdge = new EdgeStyle((byte) 0);
        EdgeStyle bottomEdge = new EdgeStyle((byte) 0);
        EdgeStyle leftEdge = new EdgeStyle((byte) 0);
        // All four corners use the same fixed radius, and all four edges use the default
        // EdgeStyle.
        float radius = cornerRadius;
        FixedCornerSize topLeftSize = new FixedCornerSize(radius);
        FixedCornerSize topRightSize = new FixedCornerSize(radius);
        FixedCornerSize bottomRightSize = new FixedCornerSize(radius);
        FixedCornerSize bottomLeftSize = new FixedCornerSize(radius);

        // Both margins are at least 16dp and grow with the scale's own margins.
        int verticalMarginPx = Math.max(LayoutUtils.dpToPx(16), layoutScale.verticalMargin());
        int horizontalMarginPx = Math.max(LayoutUtils.dpToPx(16), layoutScale.horizontalMargin());

        // The width given to SheetWidthListener adds the end margin and the end-side hardware
        // inset to the sheet width.
        if (isPlayerActivity) {
            // Landscape player sheets shrink the window itself to the sheet's width
            dialog.getWindow().getDecorView().addOnAttachStateChangeListener(
                    new SheetWidthListener(finalWidth + horizontalMarginPx + hwInsetRight));
        }

        // Container design
        ShapeModel shapeModel = new ShapeModel(0);
        shapeModel.topLeftCorner = topLeftCorner;
        shapeModel.topRightCorner = topRightCorner;
        shapeModel.bottomRightCorner = bottomRightCorner;
        shapeModel.bottomLeftCorner = bottomLeftCorner;
        shapeModel.topLeftSize = topLeftSize;
        shapeModel.topRightSize = topRightSize;
        shapeModel.bottomRightSize = bottomRightSize;
        shapeModel.bottomLeftSize = bottomLeftSize;
        shapeModel.topEdge = topEdge;
        shapeModel.rightEdge = rightEdge;
        shapeModel.bottomEdge = bottomEdge;
        shapeModel.leftEdge = leftEdge;
        SheetBackground shapeDrawable = new SheetBackground(shapeModel);
        // Over PlayerActivity the card uses colorSurface, elsewhere colorSurfaceContainerHigh,
        // falling back to sheet_surface. The colour is resolved against the container's themed
        // context, so the dialog theme applies rather than the activity's.
        int colorSurfaceAttr = context instanceof PlayerActivity ? R.attr.colorSurface : R.attr.colorSurfaceContainerHigh;
        int fallback = context.getColor(R.color.sheet_surface);
        int resolvedColor = AppHelper.resolveColor(container.getContext(), colorSurfaceAttr, fallback);
        int bgColor = resolvedColor;
        shapeDrawable.setFillColor(ColorStateList.valueOf(bgColor));
        container.setBackground(shapeDrawable);
        // Clipping to the outline keeps children inside the rounded background shape.
        container.setClipToOutline(true);

        FrameLayout advRoot = new FrameLayout(context);
        // Phone mode pads the top to the larger of the top inset and 56dp; for example a 63px
        // inset against 154px gives 154. Centered modals pad the top and bottom to the larger of
        // inset and vertical margin; the player sheet uses margins instead and gets no root
        // padding.
        int paddingTop = isPhone ? Math.max(hwInsetTop, phoneHeight) : (edgeToEdge ? Math.max(hwInsetTop, verticalMarginPx) : 0);
        int paddingBottom = edgeToEdge ? Math.max(hwInsetBottom, verticalMarginPx) : 0;

        advRoot.setPadding(0, paddingTop, 0, paddingBottom);

        // Extra end padding for player sheets so content clears the system insets
        if (isPlayerActivity) {
            // The inset from getSystemInset is never below the scale's horizontal margin, so only
            // the part beyond horizontalMarginPx is added: a 120px inset with a 48px margin adds
            // 72px to the end-side padding (right in LTR, left in RTL), while a smaller inset adds
            // nothing.
            int systemHInset = getSystemInset(context, layoutScale);

            int overlap = Math.max(0, systemHInset - horizontalMarginPx);

            int currentPadLeft = container.getPaddingLeft();
            int currentPadRight = container.getPaddingRight();

            int finalPadLeft = currentPadLeft + (isRtl ? overlap : 0);
            int finalPadRight = currentPadRight + (!isRtl ? overlap : 0);
            container.setPadding(finalPadLeft, container.getPaddingTop(), finalPadRight, container.getPaddingBottom());
        }

        // In phone mode the side margins come out of the width, so the card keeps its margins
        // inside the window. The player sheet fills the height and docks at the top end; the
        // others wrap their height.
        int widthForParams = isPhone ? finalWidth - (horizontalMarginPx * 2) : finalWidth;
        int heightForParams = isPlayerActivity ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        int paramsGravity = isPhone ? (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                : isPlayerActivity ? (Gravity.TOP | Gravity.END) : Gravity.CENTER;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthForParams, heightForParams, paramsGravity);
        if (isPhone) {
            // Bottom Sheet margins
            params.setMargins(horizontalMarginPx, sheetSideMarginPx, horizontalMarginPx, verticalMarginPx + hwInsetBottom);
        } else if (isPlayerActivity) {
            // Landscape player sheet margins
            int top = Math.max(verticalMarginPx, hwInsetTop);
            int bottom = Math.max(verticalMarginPx, hwInsetBottom);
            params.setMargins(0, top, horizontalMarginPx, bottom);
        } else {
            // Center modals margins
            params.setMargins(horizontalMarginPx, verticalMarginPx, horizontalMarginPx, verticalMarginPx);
        }

        advRoot.addView(container, params);

        // createHeader gives its close button this id, so any card with a header gets a close
        // button that is wired to this dialog here.
        View btnClose = container.findViewById(R.id.picker_close);
        if (btnClose != null) {
            btnClose.setOnClickListener(new DelayedClickListener(dialog, (byte) 2));
        }

        // When the activity's decor view detaches, the dialog is dismissed so it does not outlive
        // its window. Exceptions during that dismiss are ignored, and the listener removes itself
        // after one run. It is on the activity's decor view only while the dialog's own is
        // attached, so closed dialogs are not kept.
        View decorView = (context.getWindow() == null) ? null : context.getWindow().getDecorView();
        if (decorView != null) {
            final View.OnAttachStateChangeListener dismissOnDetach = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {}
                @Override
                public void onViewDetachedFromWindow(View v) {
                    try {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } catch (Exception ignored) {
                    }
                    v.removeOnAttachStateChangeListener(this);
                }
            };
            dialog.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    decorView.addOnAttachStateChangeListener(dismissOnDetach);
                }
                @Override
                public void onViewDetachedFromWindow(View v) {
                    decorView.removeOnAttachStateChangeListener(dismissOnDetach);
                }
            });
        }

        dialog.setContentView(advRoot);
        dialog.setCanceledOnTouchOutside(true);

        // The window covers the full height, so taps beside the card land on advRoot, whose
        // TouchListener is given both the card and the dialog.
        advRoot.setOnTouchListener(new TouchListener(container, dialog));

        Window window = dialog.getWindow();
        if (window == null) return;

        // Phone and centered windows span the screen width minus 8dp; the player window is the
        // sheet width plus its end margin, capped at the screen width.
        int dialogWidth = isPhone ? (screenWidth - LayoutUtils.dpToPx(8)) :
                (isPlayerActivity ? Math.min(screenWidth, finalWidth + horizontalMarginPx) : screenWidth - LayoutUtils.dpToPx(8));

        int heightThreshold = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setLayout(dialogWidth, heightThreshold);

        int gravity;
        if (isPhone) {
            gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else if (isPlayerActivity) {
            gravity = Gravity.END;
        } else {
            gravity = Gravity.CENTER;
        }
        window.setGravity(gravity);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Only in phone mode does advRoot get an ApplyInsetsListener built with the bottom
        // hardware inset, and requestApplyInsets asks for a dispatch so it receives insets right
        // away.
        if (isPhone) {
            Objects2.setDecorFitsSystemWindows(window, false);
            ApplyInsetsListener listener = new ApplyInsetsListener(hwInsetBottom, (byte) 1);
            ViewInsetsCompat.setOnApplyWindowInsetsListener(advRoot, listener);
            ViewCompatHelper.requestApplyInsets(advRoot);
        }

        // The pre-draw listener is given the container and the mode flags, so it runs each frame
        // just before the card is drawn.
        container.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(container, isPhone, isPlayerActivity, isRtl));
        // System bar backgrounds are drawn by the window but made transparent, and the decor no
        // longer fits the system windows, so the dim and the sheet extend under the bars in every
        // mode.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        Objects2.setDecorFitsSystemWindows(window, false);
        // A surface with luminance above 0.5 counts as light; the flag is passed to
        // SystemBarListener, which runs when the container attaches or detaches.
        boolean isSurfaceLight = ColorUtils2.calculateLuminance(bgColor) > 0.5;
        container.addOnAttachStateChangeListener(new SystemBarListener(window, isSurfaceLight, context));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Dims the activity behind the sheet to 40%.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(0.4f);
    }

    /**
     * Builds a scrolling options list with a header, section labels, dividers and rows, and shows
     * it as the single currentDialog sheet. An empty item list returns at once, and the open sheet
     * is left as it is. The one-element arrays are mutable holders for focus targets set inside
     * the item loop.
     */
    public static void showOptionsSheet(Activity context, LayoutScale layoutScale, Runnable showAction, CharSequence title, ArrayList<MenuItem2> items, int icWidthDp, int icHeightDp, Runnable hideAction) {
        if (items.isEmpty())
            return;

        View[] scrollTarget = new View[1];
        View[] firstFocusable = new View[1];
        View[] fallbackFocus = new View[1];
        ArrayList<ItemBinder> binders = new ArrayList<>();

        ContextThemeWrapper ctx = createThemedContext(context);

        // The colours are resolved once and shared by every row; onSecurityColor is the
        // on-secondary-container colour used for the inline icon of a selected row.
        int surfaceColor = AppHelper.resolveColor(ctx, R.attr.colorOnSurface, Color.WHITE);
        int secondaryColor = AppHelper.resolveColor(ctx, R.attr.colorSecondaryContainer, ctx.getColor(R.color.brand_container));
        int onSecurityColor = AppHelper.resolveColor(ctx, R.attr.colorOnSecondaryContainer, Color.WHITE);
        int primaryColor = AppHelper.resolveColor(ctx, R.attr.colorPrimary, ctx.getColor(R.color.brand));

        LinearLayout list = LayoutFactory.createLinearLayout(ctx, LinearLayout.VERTICAL);
        int pad = LayoutUtils.dpToPx(10);
        list.setPadding(pad, pad, pad, pad);

        TextView tvTitle = null;
        if (title != null) {
            tvTitle = new TextView(ctx);
            tvTitle.setText(title);
            tvTitle.setTextColor(surfaceColor);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, layoutScale.titleTextSize());
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            pad = LayoutUtils.dpToPx(12);
            tvTitle.setPadding(pad, LayoutUtils.dpToPx(10), pad, LayoutUtils.dpToPx(10));
        }

        // The header is always added, even without a title: a blank filler takes its place, the
        // close button is always present and a back button appears only when hideAction is given.
        list.addView(createHeader(ctx, layoutScale, tvTitle, hideAction));

        // Track previous row to decide visibility of the divider
        final boolean[] hasPriorRow = {false};

        // hasDisabled becomes true when any item has selected set; it then switches the row text
        // colour from colorPrimary to colorOnSurfaceVariant.
        boolean hasDisabled = false;
        for (MenuItem2 item : items) {
            if (item.selected) {
                hasDisabled = true;
                break;
            }
        }
        final int itemTextColor = hasDisabled
                ? AppHelper.resolveColor(ctx, R.attr.colorOnSurfaceVariant, ctx.getColor(R.color.ink_secondary))
                : AppHelper.resolveColor(ctx, R.attr.colorPrimary, ctx.getColor(R.color.brand));

        for (MenuItem2 entry : items) {
            // Section entries add either a label or a divider and then skip the row code, so they
            // never become focus targets.
            boolean isSect = entry.isSection;
            CharSequence desc = entry.description;
            CharSequence text = entry.text;
            int icon = entry.icon;
            String imageUrl = entry.imageUrl;

            if (isSect) {
                if (text != null) {
                    TextView tvHeader = new TextView(ctx);
                    tvHeader.setText(text);
                    tvHeader.setTextColor(AppHelper.resolveColor(ctx, R.attr.colorPrimary, ctx.getColor(R.color.brand)));
                    tvHeader.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                    tvHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, layoutScale.sectionTextSize());
                    int hPad = LayoutUtils.dpToPx(12);
                    tvHeader.setPadding(hPad, LayoutUtils.dpToPx(16), hPad, LayoutUtils.dpToPx(8));
                    list.addView(tvHeader);
                } else {
                    // Only add divider if we have content above (prevents divider at very top)
                    if (hasPriorRow[0]) {
                        View divider = new View(ctx);
                        divider.setBackgroundColor(AppHelper.resolveColor(ctx, R.attr.colorOutlineVariant, ctx.getColor(R.color.divider)));
                        LinearLayout.LayoutParams dLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, LayoutUtils.dpToPx(1)));
                        dLp.setMargins(LayoutUtils.dpToPx(6), LayoutUtils.dpToPx(8), LayoutUtils.dpToPx(6), LayoutUtils.dpToPx(8));
                        divider.setLayoutParams(dLp);
                        list.addView(divider);
                    }
                }
                continue;
            }

            boolean isSelected = entry.selected;

            LinearLayout layItem = new LinearLayout(ctx);
            layItem.setOrientation(LinearLayout.HORIZONTAL);
            layItem.setGravity(Gravity.CENTER_VERTICAL);
            int pHoriz = LayoutUtils.dpToPx(12);
            int pVert = LayoutUtils.dpToPx(10);
            layItem.setPadding(pHoriz, pVert, LayoutUtils.dpToPx(12), pVert);
            layItem.setClickable(true);
            layItem.setFocusable(true);

            // Rows with an icon or image are taller
            int minH = layoutScale.itemHeight();
            boolean hasImage = (imageUrl != null && !imageUrl.isEmpty());
            boolean hasIcon = (icon != 0 || hasImage);
            if (hasIcon)
                minH = layoutScale.scaledPx(56);

            layItem.setMinimumHeight(minH);

            // Inner padding grows on tall rows
            int itemPad = LayoutUtils.dpToPx((minH >= LayoutUtils.dpToPx(72)) ? 12 : 8);

            // Selected item gets the initial focus
            if (isSelected) {
                // Later selected rows overwrite earlier ones, so the last selected row wins; it
                // takes focus only when no row is marked default.
                scrollTarget[0] = layItem;
            }

            // Check if this is the default option
            if (entry.isDefault) {
                fallbackFocus[0] = layItem;
            }

            // Remember the first item
            if (firstFocusable[0] == null) {
                firstFocusable[0] = layItem;
            }

            ImageView imageView = null;
            if (hasImage) {
                imageView = new ImageView(ctx);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundColor(AppHelper.resolveColor(ctx, R.attr.colorSurfaceContainerHighest, ctx.getColor(R.color.placeholder_card)));
                int radius = LayoutUtils.dpToPx(4);

                imageView.setClipToOutline(true);
                imageView.setOutlineProvider(new android.view.ViewOutlineProvider() {
                    @Override
                    public void getOutline(android.view.View view, android.graphics.Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                    }
                });
                LinearLayout.LayoutParams ivLp = new LinearLayout.LayoutParams(
                        layoutScale.scaledPx(icWidthDp), layoutScale.scaledPx(icHeightDp));
                ivLp.setMarginEnd(LayoutUtils.dpToPx(16));
                imageView.setLayoutParams(ivLp);
                layItem.addView(imageView);

                // Glide is tied to the application context, so the request follows the
                // application's lifecycle, not this activity's.
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context.getApplicationContext());
                requestManager.load(imageUrl).into(imageView);
            }

            // Only show icon if no image is available
            ImageView ivIcon = null;
            // A drawable icon is shown on its own only when there is no image; with an image, the
            // icon moves inline into the title below.
            if (!hasImage && icon != 0) {
                ivIcon = new ImageView(ctx);
                ivIcon.setImageResource(icon);
                int size = layoutScale.scaledPx(24);
                LinearLayout.LayoutParams ivLp = new LinearLayout.LayoutParams(size, size);
                ivLp.setMarginEnd(LayoutUtils.dpToPx(16));
                ivIcon.setLayoutParams(ivLp);
                layItem.addView(ivIcon);
            }

            // Text Column
            LinearLayout layText = LayoutFactory.createLinearLayout(ctx, LinearLayout.VERTICAL);
            LinearLayout.LayoutParams lpText = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            lpText.gravity = Gravity.CENTER_VERTICAL;
            layText.setLayoutParams(lpText);

            TextView tvTitleRow = new TextView(ctx);
            tvTitleRow.setText(text);
            tvTitleRow.setTextSize(TypedValue.COMPLEX_UNIT_SP, layoutScale.bodyTextSize());

            // Add small icon inline if an image is present
            if (hasImage && icon != 0) {
                Drawable smallIcon = context.getDrawable(icon);
                if (smallIcon != null) {
                    // The inline icon is sized to the title's text size in pixels, rounded, and
                    // tinted by selection state.
                    int iconSize = Math.round(tvTitleRow.getTextSize());
                    smallIcon.setBounds(0, 0, iconSize, iconSize);
                    smallIcon.setTintList(ColorStateList.valueOf(
                            isSelected ? onSecurityColor : primaryColor));
                    tvTitleRow.setCompoundDrawablesRelative(smallIcon, null, null, null);
                    tvTitleRow.setCompoundDrawablePadding(LayoutUtils.dpToPx(6));
                }
            }

            layText.addView(tvTitleRow);

            TextView tvDesc = null;
            // The description view exists only for non-empty text, so tvDesc can be null for the
            // binder and configureTextViews.
            if (desc != null && desc.length() > 0) {
                tvDesc = new TextView(ctx);
                tvDesc.setText(desc);
                tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, layoutScale.captionTextSize());
                layText.addView(tvDesc);
            }
            layItem.addView(layText);

            // Disabled state: blocker icon + dimmed text
            if (entry.disabled) {
                layText.setAlpha(0.38f);

                ImageView ivBlock = new ImageView(ctx);
                ivBlock.setImageResource(R.drawable.ic_block_24dp);
                ivBlock.setImageTintList(ColorStateList.valueOf(
                        AppHelper.resolveColor(ctx, R.attr.colorOnSurfaceVariant, ctx.getColor(R.color.ink_secondary))));
                ivBlock.setAlpha(0.38f);
                int blockSize = layoutScale.scaledPx(24);
                LinearLayout.LayoutParams lpBlock = new LinearLayout.LayoutParams(blockSize, blockSize);
                lpBlock.setMarginStart(LayoutUtils.dpToPx(16));
                lpBlock.gravity = Gravity.CENTER_VERTICAL;
                ivBlock.setLayoutParams(lpBlock);
                layItem.addView(ivBlock);
            }

            int iconColor = AppHelper.resolveColor(ctx, R.attr.colorOnSurfaceVariant, ctx.getColor(R.color.ink_secondary));
            Typeface baseTypeface = tvTitleRow.getTypeface();

            ItemBinder binder = new ItemBinder(
                    layItem, ctx, secondaryColor, itemPad,
                    ivIcon, onSecurityColor, itemTextColor,
                    tvTitleRow, surfaceColor, baseTypeface,
                    tvDesc, iconColor);

            // Apply initial state
            binder.accept(isSelected);
            binders.add(binder);

            configureTextViews(context, layoutScale, layItem, tvTitleRow, tvDesc);

            // Click Action
            layItem.setOnClickListener(new ItemClickListener(entry, binders, binder, (byte) 0));

            list.addView(layItem);
            // Marks that a row now exists, so later text-less sections may add a divider.
            hasPriorRow[0] = true;
        }

        ScrollView scrollList = new ScrollView(ctx);
        scrollList.addView(list);
        scrollList.setPadding(0, LayoutUtils.dpToPx(8), 0, 0);

        // A frame to hold the list and the fade effect
        FrameLayout frameLayout = new FrameLayout(ctx);
        frameLayout.addView(scrollList, new FrameLayout.LayoutParams(-1, -2));

        View fadeView = new View(ctx);
        // The fade runs from transparent to colorSurface and sits over the bottom 28 scaled units
        // of the list; it starts hidden.
        fadeView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                Color.TRANSPARENT, AppHelper.resolveColor(ctx, R.attr.colorSurface, ctx.getColor(R.color.sheet_surface))
        }));
        fadeView.setVisibility(View.GONE); // Initially hidden
        frameLayout.addView(fadeView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, layoutScale.scaledPx(28), Gravity.BOTTOM));

        // One ScrollRunnable is run on every scroll change of the list and once more after the
        // first layout through post, so the fade is updated for the initial position too.
        ScrollRunnable scrollListener = new ScrollRunnable(fadeView, scrollList, (byte) 1);

        scrollList.getViewTreeObserver().addOnScrollChangedListener(new ScrollListener(scrollListener, (byte) 2));
        scrollList.post(scrollListener);

        // Only one options sheet is shown at a time
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        // The new dialog uses the translucent no-title theme; the card is drawn by
        // configureSheetWindow.
        currentDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);

        // showSheet must run before the sheet is shown so the window layout is ready when it
        // appears.
        showSheet(context, layoutScale, currentDialog, frameLayout);
        if (hideAction != null) {
            LayoutUtils.setBackAction(currentDialog, hideAction);
        }
        // When showAction is given this method does not call show(); the runnable runs instead and
        // is left to show currentDialog.
        if (showAction != null) {
            showAction.run();
        } else {
            currentDialog.show();
        }

        // Focus Management: default item, then selected item, then first item
        View focusCandidate = fallbackFocus[0];
        if (focusCandidate == null) {
            focusCandidate = scrollTarget[0];
            if (focusCandidate == null) {
                focusCandidate = firstFocusable[0];
            }
        }

        // The focus request is posted so it runs after the sheet's views are attached.
        if (focusCandidate != null) {
            focusCandidate.post(new FocusRunnable(focusCandidate, (byte) 1));
        }
    }

    public static void showDefaultOptionsSheet(Activity context, LayoutScale layoutScale, Runnable showAction, String title, ArrayList<MenuItem2> choices) {
        // Images are 34 by 48 scaled units, and with no hide action the header gets no back
        // button.
        showOptionsSheet(context, layoutScale, showAction, title, choices, 34, 48, null);
    }

    /**
     * Returns the end-side inset (in px) from the display cutout and navigation
     * bars, but at least the layout's horizontal margin.
     */
    public static int getSystemInset(Activity context, LayoutScale layoutScale) {
        int gestureInset = layoutScale.horizontalMargin();

        int sysInsetPx = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets insets = context.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                Insets uiCutout = insets.getInsetsIgnoringVisibility(WindowInsets.Type.displayCutout());
                Insets navIcons = insets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars());

                // Take whichever is larger at the sides
                Insets max = Insets.max(uiCutout, navIcons);

                int dir = context.getResources().getConfiguration().getLayoutDirection();
                boolean isRtl = dir == View.LAYOUT_DIRECTION_RTL;

                sysInsetPx = isRtl ? max.left : max.right;
            }
        } else {
            android.view.WindowInsets insets = context.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                android.graphics.Rect cutout = getCutoutInsets(insets);
                int dir = context.getResources().getConfiguration().getLayoutDirection();
                boolean isRtl = dir == View.LAYOUT_DIRECTION_RTL;
                sysInsetPx = isRtl ? cutout.left : cutout.right;
            }
        }

        // Return the larger of hardware inset and the layout's horizontal margin
        return Math.max(sysInsetPx, gestureInset);
    }

    /**
     * Lays out an optional back button, then the title or a blank filler with weight 1, then a
     * close button; the weighted middle pushes the close button to the end.
     */
    public static LinearLayout createHeader(ContextThemeWrapper context, LayoutScale layoutScale, TextView titleView, Runnable hideAction) {
        LinearLayout tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setGravity(Gravity.CENTER_VERTICAL);

        if (hideAction != null) {
            MaterialButton btnBack = createIconButton(context, layoutScale, R.drawable.ic_arrow_back_24dp,
                    context.getString(R.string.back), false);

            btnBack.setOnClickListener(new ClickRunnable(hideAction, (byte) 4));
            tabContainer.addView(btnBack);
        }

        // Without a title a 1px-high blank view keeps the weight, so the close button stays at the
        // end even with no text.
        View v = titleView == null ? new View(context) : titleView;
        tabContainer.addView(v, new LinearLayout.LayoutParams(
                0,
                titleView == null ? 1 : ViewGroup.LayoutParams.WRAP_CONTENT,
                1
        ));

        MaterialButton btnClose = createIconButton(context, layoutScale, R.drawable.ic_close_24dp,
                context.getString(R.string.error_close), false);
        // configureSheetWindow looks up this id to wire the button to the dialog.
        btnClose.setId(R.id.picker_close);
        tabContainer.addView(btnClose);
        return tabContainer;
    }

    /**
     * Always uses the sheet path, whatever the screen width. The message text, when given, sits
     * above msgView, which is centred horizontally at its own size; msgView must be non-null,
     * because ViewGroup.addView rejects null. createAlertDialog then wraps the whole container in
     * a scroll view.
     */
    public static void showViewMessageDialog(Activity context, CharSequence title, CharSequence text, View msgView, String positiveText, Runnable positive, String negativeText, Runnable negative) {
        ContextThemeWrapper ctx = createThemedContext(context);

        {
            boolean isLandscape = LayoutUtils.isLandscape(context);

            Configuration cfg = context.getResources().getConfiguration();

            final float dpi = context.getResources().getDisplayMetrics().density;

            int screenWidthDp = cfg.screenWidthDp;
            int sl;
            // Same size-class rule as showMessageDialog: landscape gives 4, otherwise a smallest
            // width of 720dp or more gives 3, 600 to 719dp gives 2 and anything smaller gives 1.
            if (isLandscape) {
                sl = 4;
            } else {
                int smallestScreenWidthDp = cfg.smallestScreenWidthDp;
                sl = smallestScreenWidthDp >= 720 ? 3 : smallestScreenWidthDp >= 600 ? 2 : 1;
            }

            // Build a container with the message text and the provided view
            LinearLayout container = LayoutFactory.createLinearLayout(ctx, LinearLayout.VERTICAL);
            int pad = LayoutUtils.dpToPx(16);

            if (text != null) {
                TextView tvMsg = new TextView(ctx);
                tvMsg.setText(text);
                tvMsg.setTextColor(AppHelper.resolveColor(ctx,
                        R.attr.colorOnSurfaceVariant, Color.WHITE));
                // Ordinal 1 maps to 17sp, 2 to 18sp, 3 to 20sp, and anything else to 16sp.
                int sizeOrdinal = LayoutFactory.sizeClassOrdinal(sl);
                tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        sizeOrdinal != 1 ? sizeOrdinal != 2 ? sizeOrdinal != 3 ? 16f : 20f : 18f : 17f);
                tvMsg.setPadding(pad, 0, pad, LayoutUtils.dpToPx(8));
                container.addView(tvMsg);
            }

            // Center the provided view horizontally
            LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            vlp.gravity = Gravity.CENTER_HORIZONTAL;

            container.addView(msgView, vlp);

            createAlertDialog(context, title, container, positiveText, positive, negativeText, negative, null, false);
        }
    }
}
