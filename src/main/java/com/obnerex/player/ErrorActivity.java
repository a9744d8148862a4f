package com.obnerex.player;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.justplus.player.R;

/**
 * Shows a report handed over by the player: the "title" extra as the heading, the "summary" extra
 * (may be null) under it, and the "report" extra as selectable monospace text. The report can be
 * shared as plain text, and the screen closed.
 */
public class ErrorActivity extends Activity {
    /** How many reports were opened in this process. */
    public static int launchCount;

    /**
     * A one-line description of an error: the message of its innermost cause that has one, with
     * that cause's class name in front; the class name alone when no cause has a message.
     */
    public static String describe(Throwable error) {
        Throwable root = error;
        String message = null;
        for (Throwable t = error; t != null; t = t.getCause()) {
            root = t;
            if (t.getMessage() != null && !t.getMessage().isEmpty()) {
                message = t.getClass().getSimpleName() + ": " + t.getMessage();
            }
            if (t == t.getCause()) {
                break;
            }
        }
        return message != null ? message : root.getClass().getSimpleName();
    }

    public TextView titleView;
    public TextView summaryView;
    public TextView reportView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchCount++;
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        final String report = intent.getStringExtra("report");
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(titleView);
        if (title != null) {
            setTitle(title);
        }

        summaryView = new TextView(this);
        summaryView.setText(summary);
        summaryView.setPadding(0, pad / 2, 0, pad / 2);
        if (summary == null) {
            summaryView.setVisibility(TextView.GONE);
        }
        root.addView(summaryView);

        ScrollView scroll = new ScrollView(this);
        reportView = new TextView(this);
        reportView.setText(report);
        reportView.setTypeface(Typeface.MONOSPACE);
        reportView.setTextIsSelectable(true);
        scroll.addView(reportView);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button share = new Button(this);
        share.setText(R.string.error_share);
        share.setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, title)
                    .putExtra(Intent.EXTRA_TEXT, summary == null ? report : summary + "\n\n" + report);
            startActivity(Intent.createChooser(send, getString(R.string.error_share)));
        });
        buttons.addView(share);
        Button close = new Button(this);
        close.setText(R.string.error_close);
        close.setOnClickListener(v -> finish());
        buttons.addView(close);
        root.addView(buttons);

        setContentView(root);
    }
}
